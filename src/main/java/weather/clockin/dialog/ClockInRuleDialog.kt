/*
 * Full-screen dialog that lists clock-in rule strings in a vertical RecyclerView and closes on a
 * background tap or the dismiss button, while taps on the content panel are swallowed. The binding
 * is inflated and set as content first, because the click handlers, the adapter and the layout
 * manager all attach to its views.
 */
package weather.clockin.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_weather.databinding.DialogClockInRuleBinding
import com.lanberia.library_weather.wnl.module.clocked.adapter.ClockInRuleAdapter
import com.lanberia.library_weather.wnl.module.clocked.adapter.ClockInRuleViewHolder

import com.lanberia.library_weather.R

class ClockInRuleDialog(
    context: Context,
    private val rules: List<String>?
) : Dialog(context, R.style.full_screen_dialog) {

    var binding: DialogClockInRuleBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogClockInRuleBinding.inflate(layoutInflater)
        // The !! throws if binding is null, so everything after this line runs only with a binding
        // in place.
        setContentView(binding!!.root)

        // 点击空白处关闭
        binding?.root?.setOnClickListener {
            onCloseClick(it)
        }
        // 关闭按钮
        binding?.btDismiss?.setOnClickListener {
            onDismissClick(it)
        }
        //忽略点击，不进行事件的传递
        binding?.linearContent?.setOnClickListener {
            //忽略点击
        }
        // rules may be null and is handed to setData unchanged.
        val adapter: BaseRecyclerAdapter = ClockInRuleAdapter()
        binding?.recycler?.adapter = adapter
        // The layout manager is built from the RecyclerView's own context.
        binding?.recycler?.layoutManager = binding?.recycler?.context?.let { LinearLayoutManager(it) }
        adapter.setData(rules)
        // Width and height both match the parent, so the background view covers the whole screen
        // and catches taps outside the content.
        window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
    }

    /**
     * 空白处点击事件
     */
    fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * 关闭按钮点击事件
     */
    fun onDismissClick(view: View) {
        dismiss()
    }
}
