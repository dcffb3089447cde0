/*
 * Gson shape of one dream's detail: its text, its lock flag and the price fields of the pay offer.
 */
package com.lanberia.library_weather.wnl.module.dream.dto;

import com.google.gson.annotations.SerializedName;
import com.lanberia.library_base.http.data.BaseDTO;

import java.util.List;

/** One dream's text; is_lock 1 = only a teaser until paid. */
public class DTODreamDetail extends BaseDTO {
    @SerializedName("dream_id") private long dreamId;
    @SerializedName("is_lock") private int isLock;
    private String content;
    @SerializedName("pay_type") private int payType;
    /**
     * Both prices stay 0.0 when the JSON leaves them out.
     */
    @SerializedName("pay_price") private double payPrice;
    @SerializedName("pay_origin_price") private double payOriginPrice;
    /**
     * Null when the JSON has no pay_platform list.
     */
    @SerializedName("pay_platform") private List<String> payPlatform;

    public long getDreamId() { return dreamId; }

    /**
     * Returns the raw int, not a boolean; a missing is_lock reads as 0.
     */
    public int isLocked() { return isLock; }

    public String getContent() { return content; }

    public int getPayType() { return payType; }

    public double getPayPrice() { return payPrice; }

    public double getPayOriginPrice() { return payOriginPrice; }

    public List<String> getPayPlatform() { return payPlatform; }
}
