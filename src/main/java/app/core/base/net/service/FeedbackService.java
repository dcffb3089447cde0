package app.core.base.net.service;

import com.lanberia.library_base.feedback.bean.DTOFeedbackList;
import com.lanberia.library_base.http.data.ApiResponse;
import com.lanberia.library_base.net.ApiFactory;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** Feedback service: the feedback list and sending feedback. */
public interface FeedbackService {
    static FeedbackService getInstance() {
        return ApiFactory.create(FeedbackService.class, "https://api.app.example");
    }

    /** A page of feedback after the nextData cursor (null: the first page); type 0 all, 1 the user's own. */
    @GET("feedback/list")
    Call<ApiResponse<DTOFeedbackList>> getFeedbackList(@Query("next_data") String nextData, @Query("type") int type);

    /** data: the encoded JSON {content, contact, images: [data URLs]}. */
    @FormUrlEncoded
    @POST("feedback/submit")
    Call<ApiResponse<Object>> submitFeedback(@Field("data") String data);
}
