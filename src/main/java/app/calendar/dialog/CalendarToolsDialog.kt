/*
 * Shows a full-screen tools panel. onCreate inflates the layout, checks every required view and
 * builds the binding by hand. It then fills a four-column grid with item ids 1 to 4 and wires the
 * click handlers. Grid taps go to ToolSelectListener, which opens a page and dismisses this
 * dialog. The clock-in area starts ClockInActivity, and both icons dismiss the dialog.
 */
package app.calendar.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.DialogCalendarToolsBinding
import com.lanberia.library_weather.wnl.module.calendar.dialog.CalendarToolsDialogAdapter
import com.lanberia.library_weather.wnl.module.clocked.ClockInActivity

class CalendarToolsDialog(
    context: Context
) : Dialog(context, R.style.full_screen_dialog) {

    /**
     * Set once in onCreate and null before the dialog is first created, so later accesses use safe
     * calls.
     */
    var binding: DialogCalendarToolsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.dialog_calendar_tools, null, false)
        // Each lookup fails fast with the resource name in the message, so a layout missing an id
        // crashes here rather than later at a null binding field.
        val clockedImg = view.findViewById<ImageView>(R.id.img_clocked)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.img_clocked)
            )
        val dismissImg = view.findViewById<ImageView>(R.id.img_dismiss)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.img_dismiss)
            )
        val contentLayout = view.findViewById<LinearLayout>(R.id.linear_content)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.linear_content)
            )
        val toolsRv = view.findViewById<RecyclerView>(R.id.recycler_tools)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.recycler_tools)
            )
        // The cast throws if the layout's root is not a RelativeLayout. The same root is passed
        // twice to the binding constructor.
        val rootLayout = view as RelativeLayout
        val bind = DialogCalendarToolsBinding(rootLayout, clockedImg, dismissImg, contentLayout, toolsRv, rootLayout)
        binding = bind
        setContentView(bind.dialogToolsRootLayout)

        val adapter = CalendarToolsDialogAdapter()
        binding?.dialogToolsRv?.let {
            it.adapter = adapter
            it.layoutManager = GridLayoutManager(it.context, 4)
        }
        // The listener is given this dialog so it can dismiss it after handling a tap.
        adapter.setOnItemClickListener(ToolSelectListener(this@CalendarToolsDialog))
        // These values must match the cases in ToolSelectListener.onItemClick, which opens nothing
        // for any other value.
        adapter.setData(listOf(1, 2, 3, 4))

        binding?.run {
            dialogToolsBackImg.setOnClickListener {
                this@CalendarToolsDialog.onBackClick(it)
            }

            dialogToolsCloseImg.setOnClickListener {
                this@CalendarToolsDialog.onCloseClick(it)
            }

            dialogToolsClockedLayout.setOnClickListener {
                this@CalendarToolsDialog.onClockInClick(it)
            }
            // The handler is empty; setting it makes the content area clickable, so taps on it are
            // consumed there.
            dialogToolsContentLayout.setOnClickListener {
                this@CalendarToolsDialog.onEmptyClick(it)
            }
        }

        // The attributes are changed during onCreate, before the window is added, so the dialog
        // appears at full screen size.
        window?.attributes?.let {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * 返回点击
     */
    private fun onBackClick(view: View) {
        dismiss()
    }

    /**
     * 关闭点击
     */
    private fun onCloseClick(view: View) {
        dismiss()
    }


    /**
     * 打卡触发
     */
    private fun onClockInClick(view: View) {
        context?.let {
            val intent = Intent(it, ClockInActivity::class.java)
            // Starting an activity from a non-Activity context requires a new task, otherwise
            // startActivity throws.
            if (it !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            it.startActivity(intent)
        }
        // Dismisses whether or not an activity was started.
        dismiss()
    }

    /**
     * 内容区域点击，不做处理
     */
    private fun onEmptyClick(view: View) {

    }

    override fun show() {
        super.show()
        // Set after super.show(), so it is applied again on every call to show.
        window?.setWindowAnimations(R.style.BottomDialog_Animation)
    }
}
