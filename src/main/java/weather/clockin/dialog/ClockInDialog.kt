/*
 * Full-screen dialog shown after a clock-in: it fills in the day and time from the given record,
 * loads a template ad into the ad frame, and closes on the close button or a tap on the
 * background. All setup runs in onCreate, so binding stays null until the dialog is first shown.
 * The ad listener gets this dialog and reaches the ad card through that public binding field.
 */
package weather.clockin.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager

import androidx.fragment.app.FragmentActivity

import app.startup.AppBase

import com.lanberia.library_weather.databinding.DialogClockInBinding
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockIn

import com.blankj.utilcode.util.ScreenUtils

import com.lanberia.library_ad.core.AdManager
import com.lanberia.library_ad.core.AdRequest

import com.lanberia.library_weather.R

class ClockInDialog(
    val activity: FragmentActivity,
    private val clockIn: DTOClockIn?
) : Dialog(activity, R.style.full_screen_dialog) {

    var binding: DialogClockInBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogClockInBinding.inflate(layoutInflater)
        binding?.root?.let {
            setContentView(it) //以binding的根节点作为参数
        }
        window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        //初始打卡成功UI
        clockIn?.let { c ->
            binding?.tvDay?.text = c.day
            // A null record leaves both text views as inflated.
            binding?.tvTime?.text = c.time
        }
        //广告部分
        val adManager = AdManager()
        val adRequest = AdRequest()
        adRequest.container = binding?.frameAd
        // The ad is the screen width less 80dp; at the fallback density of 3 that is 240.5 less.
        adRequest.width = ScreenUtils.getScreenWidth() - 80f.dp2px()
        adRequest.templateId = "10021template89UZ"
        // binding is assigned above, before the ad request is made, so the listener can reach
        // cardAd through it.
        adManager.loadAd(activity, adRequest, ClockInAdListener(this))
        //关闭按钮
        binding?.imgClose?.setOnClickListener {
            dismiss()
        }
        //点击空白处关闭
        binding?.relRoot?.setOnClickListener {
            dismiss()
        }
        //忽略点击，不进行事件的传递
        binding?.relContent?.setOnClickListener {
            //忽略点击
        }
    }
}

/**
 * dp 转 px，取不到屏幕密度时按 3 倍计算
 */
private fun Float.dp2px(): Float {
    // Zero returns 0 with no 0.5 added. Otherwise, 80dp at density 2.75 gives 220.5. The factor 3
    // is used when there is no app instance or the density reads 0.
    if (this == 0f) return 0f
    val resources = AppBase.instance?.resources ?: return this * 3.0f + 0.5f
    val density = resources.displayMetrics.density
    return if (density == 0f) this * 3.0f + 0.5f else density * this + 0.5f
}
