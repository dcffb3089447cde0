/*
 * Backs a grid of tool shortcuts: each Item is inflated from one layout and shown as an icon plus
 * a label. On tap, the item's numeric id picks an action. The action goes through ARouter by path,
 * starts an activity directly with an optional arg_from extra, shows a dialog, or chains two
 * constellation pickers before opening the match screen.
 */
package com.lanberia.library_weather.mine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.dialog.WeekFirstDayDialog
import app.modules.weather.calendar.module.common.picker.ConstellationPicker
import com.alibaba.android.arouter.launcher.ARouter
import com.lanberia.library_base.feedback.FeedbackActivity
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.appwidget.AppWidgetListActivity
import com.lanberia.library_weather.weather.style.AppStyleActivity
import com.lanberia.library_weather.wnl.module.blood.BloodCharacterActivity
import com.lanberia.library_weather.wnl.module.blood.BloodSelectActivity
import com.lanberia.library_weather.wnl.module.calendar.FestivalActivity
import com.lanberia.library_weather.wnl.module.clocked.ClockInActivity
import com.lanberia.library_weather.wnl.module.constellation.ConstellationCompareResultActivity
import com.lanberia.library_weather.wnl.module.constellation.ConstellationQueryActivity
import com.lanberia.library_weather.wnl.module.constellation.ConstellationTabActivity
import com.lanberia.library_weather.wnl.module.datecalculate.CalculateDateActivity
import com.lanberia.library_weather.wnl.module.dream.DreamActivity
import com.lanberia.library_weather.wnl.module.menstruation.ui.MenstruationActivity
import com.lanberia.library_weather.wnl.module.qian.LingQianActivity
import com.lanberia.library_weather.wnl.module.zodiac.page.ZodiacCharacterActivity
import com.lanberia.library_weather.wnl.module.zodiac.page.ZodiacCompareActivity
import com.lanberia.library_weather.wnl.module.zodiac.page.ZodiacConstellationActivity

/** One grid section of the Mine tab; a tap opens the screen the tool's name says. */
class MineTabToolsAdapter : BaseRecyclerAdapter() {

    /**
     * id only drives the click dispatch in onItemClick. icon is a drawable resource id fed to
     * setImageResource, and name is the label text.
     */
    class Item(val id: Int, val name: String, val icon: Int)

    /**
     * viewType is ignored, so every cell uses the same layout. Inflating against parent without
     * attaching lets RecyclerView add the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ToolViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.mine_view_holder_tool, parent, false))

    class ToolViewHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * The !! makes a layout without img_icon or tv_label fail as soon as the holder is
         * created, not at first bind.
         */
        private val icon: ImageView = itemView.findViewById(R.id.img_icon)!!
        private val name: TextView = itemView.findViewById(R.id.tv_label)!!

        override fun bindData(data: Any?, position: Int) {
            // data must be an Item; anything else throws ClassCastException here, and again on
            // click.
            val item = data as Item
            icon.setImageResource(item.icon)
            name.text = item.name
        }

        override fun onItemClick(data: Any?, position: Int) {
            val context = itemView.context
            // Ids fall into blocks of a thousand. An id with no branch, such as 1005, does nothing
            // on tap.
            when ((data as Item).id) {
                1000 -> route("/pray/godList")
                1001 -> route("/pray/lightList")
                1002 -> route("/pray/ranking")
                1003 -> route("/vip/orderHistory")
                1004 -> open(context, LingQianActivity::class.java)
                2000 -> route("/notepad/notepadList")
                2001 -> open(context, FestivalActivity::class.java)
                2002 -> route("/notepad/toDoList")
                2003 -> open(context, MenstruationActivity::class.java)
                3000 -> context.startActivity(Intent(context, FeedbackActivity::class.java))
                3001 -> route("/wnl/almanacCompass")
                // arg_from 2 puts the 节气 tab first
                3002 -> open(context, FestivalActivity::class.java, 2)
                3003 -> route("/wnl/yiJiDetail")
                3004 -> open(context, CalculateDateActivity::class.java)
                3005 -> open(context, AppWidgetListActivity::class.java)
                3006 -> open(context, DreamActivity::class.java)
                3007 -> context.startActivity(Intent(context, AppStyleActivity::class.java))
                3008 -> WeekFirstDayDialog(context).show()
                3009 -> open(context, ClockInActivity::class.java)
                4000 -> open(context, ZodiacConstellationActivity::class.java)
                // The item view's context must be an Activity, otherwise this cast throws.
                4001 -> pickPair(context as Activity)
                4002 -> open(context, ConstellationQueryActivity::class.java)
                4003 -> open(context, ConstellationTabActivity::class.java)
                4004 -> open(context, ZodiacCharacterActivity::class.java)
                4005 -> open(context, ZodiacCompareActivity::class.java)
                4006 -> open(context, BloodSelectActivity::class.java)
                4007 -> open(context, BloodCharacterActivity::class.java)
            }
        }

        /** 星座配对: the man's sign, then the woman's, then their match. */
        private fun pickPair(activity: Activity) {
            // The same picker serves both picks. The second pick is opened only inside the first
            // pick's callback, and the result screen only inside the second's, so both extras
            // carry the values those callbacks delivered.
            val picker = ConstellationPicker()
            picker.pick(activity, "选择男方星座") { man ->
                picker.pick(activity, "选择女方星座") { woman ->
                    activity.startActivity(Intent(activity, ConstellationCompareResultActivity::class.java)
                        .putExtra("arg_constellation_man", man).putExtra("arg_constellation_woman", woman))
                }
            }
        }

        private fun route(path: String) {
            // Uses the item view's context as the navigation origin, like the direct starts.
            ARouter.getInstance().build(path).navigation(itemView.context)
        }

        /**
         * from defaults to null, in which case no arg_from extra is added. For example, 3002
         * passes 2 and 2001 passes nothing to the same FestivalActivity.
         */
        private fun open(context: Context, screen: Class<*>, from: Int? = null) {
            val intent = Intent(context, screen)
            from?.let { intent.putExtra("arg_from", it) }
            context.startActivity(intent)
        }
    }
}
