/*
 * Lets the user pick Sunday or Monday as the first day of the week, stored in default MMKV under
 * cache_week_first_day as 0 or 1. onCreate inflates and binds the views, reads the stored value to
 * mark the current choice and wires the handlers. Picking a row writes the value and dismisses at
 * once. Other code sees the choice only by reading that key after this dialog closes.
 */
package app.calendar.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.DialogWeekFirstDayBinding
import com.tencent.mmkv.MMKV

class WeekFirstDayDialog(
    context: Context
) : Dialog(context, R.style.full_screen_dialog) {

    /**
     * Assigned in onCreate and null until the dialog has been created.
     */
    var binding: DialogWeekFirstDayBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.dialog_week_first_day, null, false)
        // Every required view is checked up front, and a missing id throws with its resource name.
        val monImg = view.findViewById<ImageView>(R.id.img_check_mon)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.img_check_mon)
            )
        val sunImg = view.findViewById<ImageView>(R.id.img_check_sun)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.img_check_sun)
            )
        val closeImg = view.findViewById<ImageView>(R.id.img_close)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.img_close)
            )
        val contentLayout = view.findViewById<LinearLayout>(R.id.linear_content)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.linear_content)
            )
        val monLayout = view.findViewById<RelativeLayout>(R.id.rel_mon)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rel_mon)
            )
        val sunLayout = view.findViewById<RelativeLayout>(R.id.rel_sun)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rel_sun)
            )
        // The view cast fails if the layout root is not a RelativeLayout.
        val bind = DialogWeekFirstDayBinding(
            view as RelativeLayout, monImg, sunImg, closeImg, contentLayout, monLayout, sunLayout
        )
        binding = bind
        setContentView(bind.weekFirstDayRootLayout)

        // Defaults to 0 (Sunday) both when nothing is stored and when reading MMKV throws.
        var firstDay = 0
        try {
            firstDay = MMKV.defaultMMKV().decodeInt("cache_week_first_day", 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A stored value other than 0 or 1 matches neither branch, so both check icons stay as the
        // layout defines them.
        if (firstDay == 0) {
            // 以周日为第一天
            binding?.weekFirstDayMonImg?.setImageResource(
                R.drawable.ic_checked_circle_default
            )
            binding?.weekFirstDaySunImg?.setImageResource(
                R.drawable.ic_checked_circle
            )
        } else if (firstDay == 1) {
            // 以周一为第一天
            binding?.weekFirstDayMonImg?.setImageResource(
                R.drawable.ic_checked_circle
            )
            binding?.weekFirstDaySunImg?.setImageResource(
                R.drawable.ic_checked_circle_default
            )
        }

        binding?.run {
            // Tapping the root dismisses the dialog without changing the stored value.
            weekFirstDayRootLayout.setOnClickListener {
                this@WeekFirstDayDialog.onDismissClick(it)
            }

            weekFirstDayMonLayout.setOnClickListener {
                this@WeekFirstDayDialog.onMondayClick(it)
            }

            weekFirstDaySunLayout.setOnClickListener {
                this@WeekFirstDayDialog.onSundayClick(it)
            }

            weekFirstDayCloseImg.setOnClickListener {
                this@WeekFirstDayDialog.onCloseClick(it)
            }
        }

        window?.attributes?.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * 退出点击
     */
    private fun onDismissClick(view: View) {
        dismiss()
    }

    /**
     * 周一点击
     */
    private fun onMondayClick(view: View) {
        // Writes 1 before dismissing, so the value is already stored by the time the dismissal is
        // handled.
        MMKV.defaultMMKV().encode("cache_week_first_day", 1)
        dismiss()
    }

    /**
     * 周日点击
     */
    private fun onSundayClick(view: View) {
        // Writes 0, the same value the read falls back to.
        MMKV.defaultMMKV().encode("cache_week_first_day", 0)
        dismiss()
    }

    /**
     * 关闭点击
     */
    private fun onCloseClick(view: View) {
        // Closes without writing, so the previous choice is kept.
        dismiss()
    }
}
