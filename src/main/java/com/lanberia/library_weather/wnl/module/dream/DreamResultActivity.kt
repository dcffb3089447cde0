/*
 * Shows a dream-interpretation detail screen that either renders the full text or locks it behind
 * a video ad or a paid order. onCreate reads the dream id and name from the intent, wires the
 * views, registers for payment results and enqueues the detail request; observeDetail handles
 * values posted by the view model's dreamDetail and stores them in detail. A locked detail shows a
 * two-line preview plus either the video bar or a price card with a 15-minute countdown and
 * payment options. onPayClick leads to requestPay, which posts an encrypted order and hands the
 * reply to PayManager. PayManager's callbacks, and orders that need no payment, end in
 * showContentOnly, which cancels the countdown and shows the full text.
 */
package com.lanberia.library_weather.wnl.module.dream

import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_ad.core.AdManager
import com.lanberia.library_ad.core.AdRequest
import com.lanberia.library_ad.core.config.AdConfigManager
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_base.encrypt.CryptoUtils as EncryptUtils
import com.lanberia.library_base.http.callback.QueryResultCallback
import com.lanberia.library_base.sdk.pay.PayCallback
import com.lanberia.library_base.sdk.pay.PayManager
import com.lanberia.library_base.sdk.pay.PayRequest
import com.lanberia.library_weather.R
import com.lanberia.library_weather.api.ApiServiceHolder
import com.lanberia.library_weather.databinding.WnlActivityDreamResultBinding
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamDetail
import com.lanberia.library_weather.wnl.module.dream.viewmodel.DreamDetailViewModel
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianPayOrder
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

/**
 * @description 解梦-详情
 */
class DreamResultActivity : BaseActivity(), PayCallback {
    /**
     * Intent extra keys read in onCreate; a missing id defaults to 0 and a missing name to null.
     */
    companion object {
        private const val ARG_DREAM_ID = "arg_dream_id"
        private const val ARG_DREAM_NAME = "arg_dream_name"
    }

    /**
     * viewmodel
     */
    var viewModel: DreamDetailViewModel? = null

    /**
     * 解梦id
     */
    private var dreamId: Long = 0

    /**
     * 解梦名称
     */
    private var dreamName: String? = null

    /**
     * 内容详情
     */
    private var detail: DTODreamDetail? = null

    /**
     * 视频广告是否在请求中
     */
    var isVideoLoading = false

    /**
     * 视频广告是否已展示
     */
    var videoAdShown = false

    /**
     * 倒计时任务
     */
    private var countDownJob: Job? = null

    /* viewbinding */
    private var binding: WnlActivityDreamResultBinding? = null

    /**
     * The extras must be read before the title is set and before the detail request is built,
     * because both use dreamId and dreamName; without an id extra the request is sent for "0".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            dreamId = it.getLongExtra(ARG_DREAM_ID, 0)
            dreamName = it.getStringExtra(ARG_DREAM_NAME)
        }
        // The binding is kept in a nullable field, so every later view access goes through
        // binding?.
        val newBinding = WnlActivityDreamResultBinding.inflate(layoutInflater)
        binding = newBinding
        setContentView(newBinding.root)
        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.status_bar_view))
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()
        // 初始化ViewModel
        viewModel = ViewModelProvider(this)[DreamDetailViewModel::class.java]
        binding?.titleBarDreamDetail?.setTitle(dreamName)
        binding?.titleBarDreamDetail?.setLeftButtonClickListener(LeftClickListener(this))
        // The observer is tied to this activity's lifecycle; null values are dropped in
        // observeDetail.
        viewModel?.dreamDetail?.observe(this) {
            observeDetail(it)
        }
        // Method references stand in for the listener interfaces, so each handler's signature must
        // match the interface it replaces.
        binding?.relAliPay?.setOnClickListener(this@DreamResultActivity::onAgreeAliClick)
        binding?.relWxPay?.setOnClickListener(this@DreamResultActivity::onAgreeWxClick)
        binding?.cbAli?.setOnCheckedChangeListener(this@DreamResultActivity::onAliCheckedChanged)
        binding?.cbWx?.setOnCheckedChangeListener(this@DreamResultActivity::onWxCheckedChanged)
        binding?.imgPriceNext?.setOnClickListener(this@DreamResultActivity::onPayClick)
        binding?.imgVideoNext?.setOnClickListener(this@DreamResultActivity::onVideoClick)
        /* 初始解梦内容流程 */
        val mWnlAppService = ApiServiceHolder.getService()
        // 获取解梦内容
        mWnlAppService.getDreamDetail(dreamId.toString()).enqueue(
            DreamDetailCallback(
                this@DreamResultActivity,
            ),
        )
        // Registration routes onPaySuccess and onPayFailure to this activity; it is paired with
        // the unregister in onDestroy.
        PayManager.getInstance().register(this@DreamResultActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
        PayManager.getInstance().unregister(this@DreamResultActivity)
    }

    /**
     * 视频点击
     */
    private fun onVideoClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Blocks repeated ad loads while a load is marked in progress; nothing in this class sets
        // isVideoLoading back to false.
        if (isVideoLoading) {
            ToastUtils.showShort("视频加载中……")
            return
        }
        // 加载广告
        val mAdManager = AdManager()
        // videoAdShown is reset and isVideoLoading set before the load starts, so a second tap
        // during the load only shows the toast.
        val mAdRequest = AdRequest()
        mAdRequest.templateId = ""
        // 视频状态置为false
        videoAdShown = false
        // 已经加载视频
        isVideoLoading = true
        ToastUtils.showShort("视频加载中……")
        mAdManager.loadVideoAd(
            this@DreamResultActivity,
            "ling_qian",
            mAdRequest,
            VideoAdCallback(this@DreamResultActivity),
        )
    }

    /**
     * 点击微信支付
     */
    private fun onAgreeWxClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Checking cbWx fires onWxCheckedChanged, which unchecks cbAli, so a row tap alone keeps
        // the two choices exclusive.
        binding?.cbWx?.isChecked = true
    }

    /**
     * 点击支付宝支付
     */
    private fun onAgreeAliClick(@Suppress("UNUSED_PARAMETER") view: View) {
        binding?.cbAli?.isChecked = true
    }

    /**
     * 选择支付宝
     */
    private fun onAliCheckedChanged(
        @Suppress("UNUSED_PARAMETER") compoundButton: CompoundButton,
        isChecked: Boolean,
    ) {
        // Only a check clears the other box; unchecking does not re-check anything, so both boxes
        // can end up unchecked.
        if (isChecked) {
            binding?.cbWx?.isChecked = false
        }
    }

    /**
     * 选择微信
     */
    private fun onWxCheckedChanged(
        @Suppress("UNUSED_PARAMETER") compoundButton: CompoundButton,
        isChecked: Boolean,
    ) {
        if (isChecked) {
            binding?.cbAli?.isChecked = false
        }
    }

    /**
     * 立即支付按钮
     */
    private fun onPayClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Does nothing until a detail has arrived or when neither box is checked; either checked
        // box leads to requestPay with pay tag 2.
        detail?.let {
            if (binding?.cbAli?.isChecked == true) {
                // 支付宝支付
                requestPay(2, payType = "")
            } else if (binding?.cbWx?.isChecked == true) {
                // 微信支付
                requestPay(2, payType = "")
            }
        }
    }

    /**
     * 数据回调
     */
    private fun observeDetail(it: DTODreamDetail?) {
        // A null value leaves the previously stored detail in place.
        if (it == null) return
        detail = it
        // Only isLocked() == 1 counts as locked; any other value shows the full text.
        if (it.isLocked() == 1) {
            // 已上锁
            binding?.relBottom?.visibility = View.VISIBLE
            binding?.relLock?.visibility = View.VISIBLE
            binding?.scrollUnlock?.visibility = View.GONE
            // 解析内容
            val contentStr: String = it.getContent() ?: ""
            // Splits on newlines and drops empty lines, e.g. "a\n\nb\nc\nd\ne" becomes [a, b, c,
            // d, e].
            val lineStringList: ArrayList<String> = contentStr.split("\n")
                .filterTo(ArrayList()) { it.isNotEmpty() }
            // Locked content with fewer than five non-empty lines is shown in full without a lock.
            if (lineStringList.size >= 5) {
                // 试读内容只取前两行
                val newLineStringBuilder = StringBuilder()
                // Empty lines were filtered out, so the loop stops after the second line; lines
                // are joined with no separator, e.g. [a, b, c, d, e] gives "ab".
                for ((count, line) in lineStringList.withIndex()) {
                    newLineStringBuilder.append(line)
                    if (line.isNotEmpty() && count + 1 >= 2) {
                        break
                    }
                }
                if (lineStringList.isNotEmpty()) {
                    binding?.tvContentLock?.text =
                        Html.fromHtml(newLineStringBuilder.toString(), Html.FROM_HTML_MODE_LEGACY)
                }
                // Pay type 1 offers video unlocking; any other value goes straight to the price
                // card.
                if (it.getPayType() == 1) {
                    // 视频解锁
                    val adConfig = AdConfigManager.getAdConfig("")
                    // With an ad config the video bar replaces the price card and no countdown
                    // starts; without one the price card is shown instead.
                    if (adConfig != null) {
                        // 有广告内容
                        binding?.cardViewPrice?.visibility = View.GONE
                        binding?.relVideoBottom?.visibility = View.VISIBLE
                    } else {
                        // 没有广告，默认显示付费框
                        showLockedDetail(it)
                    }
                } else {
                    // 直接付费
                    showLockedDetail(it)
                }
            } else {
                showContentOnly()
            }
        } else {
            showContentOnly()
        }
    }

    /**
     * 支付成功
     */
    override fun onPaySuccess(tag: String?) {
        // Shows the full text for any tag.
        showContentOnly()
    }

    /**
     * 支付失败
     */
    override fun onPayFailure(tag: String?) {
        ToastUtils.showShort("支付失败")
    }

    /**
     * 发起付款请求
     * @param payTag pay_tag值
     * @param payType pay_type值
     */
    private fun requestPay(payTag: Int, payType: String?) {
        // A local dreamId taken from detail shadows the field read from the intent.
        val dreamId = detail?.getDreamId()
        // pay_type is added only when payTag is 2.
        val infoObject = JSONObject().apply {
            put("divination_code", "zhougongjiemeng")
            put("divination_id", dreamId)
            put("pay_tag", payTag)
            if (payTag == 2) {
                put("pay_type", payType)
            }
        }
        // The JSON text is encrypted and the result is sent as the order body.
        val body = EncryptUtils.encrypt(infoObject.toString())
        ApiServiceHolder.getService().createPayOrder(body)
            .enqueue(object : QueryResultCallback<DTOLingQianPayOrder> {
                override fun onSuccess(
                    order: DTOLingQianPayOrder?,
                    statusCode: Int,
                    headers: String?,
                ) {
                    // A null order is ignored and the screen stays locked.
                    if (order != null) {
                        // needPay false means the order needs no payment, so the content is shown
                        // directly.
                        if (order.needPay) {
                            val payStyle = order.type
                            // order.type selects the branch: one passes payment.param as the order
                            // info, the other copies the payment fields into a PayRequest.
                            if (payStyle == "") {
                                // 支付宝支付
                                val param = order.payment?.param
                                val request = PayRequest()
                                request.tag = ""
                                request.orderInfo = param
                                PayManager.getInstance().aliPay(this@DreamResultActivity, request)
                            } else if (payStyle == "") {
                                // 微信支付
                                val wx = order.payment
                                // Without payment data nothing is launched.
                                if (wx != null) {
                                    val req = PayRequest()
                                    // The app id is produced by decrypting a constant at each
                                    // request.
                                    req.appId = EncryptUtils.decrypt("")
                                    req.partnerId = wx.partnerId
                                    req.prepayId = wx.prepayId
                                    req.packageValue = wx.packageStr
                                    req.nonceStr = wx.nonceStr
                                    req.timeStamp = wx.timestamp
                                    req.tag = ""
                                    req.sign = wx.sign
                                    PayManager.getInstance().wxPay(this@DreamResultActivity, req)
                                }
                            }
                        } else {
                            // 无需付款，显示详情
                            showContentOnly()
                        }
                    }
                }

                // Both handlers are empty: a failed request shows no message and leaves the screen
                // locked.
                override fun onFailure(call: Call<*>, throwable: Throwable) {
                }

                override fun onResponse(response: Response<*>) {
                }
            })
    }

    /**
     * 显示内容详情
     */
    fun showContentOnly() {
        // 关闭倒计时
        countDownJob?.cancel()
        // The countdown is cancelled even when detail is null, and in that case no views change.
        detail?.let {
            binding?.relLock?.visibility = View.GONE
            binding?.scrollUnlock?.visibility = View.VISIBLE
            binding?.tvContent?.text = Html.fromHtml(it.getContent(), Html.FROM_HTML_MODE_LEGACY)
        }
    }

    /**
     * 显示锁定详情
     */
    private fun showLockedDetail(content: DTODreamDetail) {
        // 计算时间
        val scope = lifecycleScope
        // Emits 900000 ms down to 0 in 1000 ms steps (901 values, about 15 minutes); the Job is
        // kept so showContentOnly can cancel it, and lifecycleScope cancels it when the activity
        // is destroyed.
        countDownJob = flow {
            // 每秒发射一次剩余毫秒数
            for (remaining in 15 * 60 * 1000L downTo 0L step 1000L) {
                emit(remaining)
                delay(1000L)
            }
        }
            .flowOn(Dispatchers.Main)
            .onStart {
                binding?.tvRightTitle?.visibility = View.VISIBLE
                binding?.tvCountDown?.visibility = View.VISIBLE
            }
            .onCompletion {
                binding?.tvRightTitle?.visibility = View.GONE
                binding?.tvCountDown?.visibility = View.GONE
            }
            .onEach {
                updateCountdown(it)
            }
            .launchIn(scope)
        // The price card and the video bar swap visibility, the reverse of the video branch in
        // observeDetail.
        binding?.cardViewPrice?.visibility = View.VISIBLE
        binding?.relVideoBottom?.visibility = View.GONE

        binding?.tvPrice?.text = content.getPayPrice().toString()
        // Assigning flags replaces any paint flags already set, keeping only strike-through and
        // anti-aliasing.
        binding?.tvPriceOrigin?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        binding?.tvPriceOrigin?.text = "" + content.getPayOriginPrice()

        // 获取支付方式
        val payPlatform = content.getPayPlatform()
        // A null or empty platform list makes no row visible and selects no default.
        if (!payPlatform.isNullOrEmpty()) {
            // Each matching entry makes its row visible; unmatched entries are skipped.
            payPlatform.forEach {
                when (it) {
                    "" -> {
                        binding?.relWxPay?.visibility = View.VISIBLE
                    }

                    "" -> {
                        binding?.relAliPay?.visibility = View.VISIBLE
                    }
                }
            }
            // Only the first entry decides which box starts checked.
            if (payPlatform[0] == "") {
                binding?.cbWx?.isChecked = true
            } else if (payPlatform[0] == "") {
                binding?.cbAli?.isChecked = true
            }
        }
    }

    /**
     * 更新倒计时
     */
    private fun updateCountdown(it: Long) {
        // Example: 754000 ms gives 754 s, so minute 12 and second 34 show as "12:34"; 900000 shows
        // "15:00" and 0 shows "00:00".
        val second = it / 1000 % 60
        val minute = it / 1000 / 60
        val curTimeStringBuilder = StringBuilder()
        curTimeStringBuilder
            .append(if (minute < 10) "0$minute" else minute.toString())
            .append(":")
            .append(if (second < 10) "0$second" else second.toString())
        binding?.tvCountDown?.text = curTimeStringBuilder.toString()
    }
}
