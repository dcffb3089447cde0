/*
 * newInstance puts the notice lines into the arguments, and initView later joins them one per line
 * into the notice text and sends the invite button to the god list route.
 */
package com.lanberia.library_weather.wnl.module.pray.god

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.lanberia.library_base.base.mvp.BaseOldFragment
import com.lanberia.library_weather.R

/** The last page of the invite pager: the notice lines and the way to invite another god. */
class PrayNoGodInviteFragment : BaseOldFragment() {
    override fun getLayoutId() = R.layout.pray_fragment_no_god

    override fun initView(view: View) {
        view.findViewById<TextView>(R.id.tv_notice)!!.text =
            arguments?.getStringArrayList(ARG_NOTICE)?.joinToString("\n").orEmpty()
        view.findViewById<View>(R.id.tv_invite)!!.setOnClickListener {
            ARouter.getInstance().build("/pray/godList").navigation()
        }
    }

    companion object {
        private const val ARG_NOTICE = "arg_notice"

        @JvmStatic
        fun newInstance(notice: List<String>?): Fragment = PrayNoGodInviteFragment().apply {
            // Copied into an ArrayList because the Bundle takes only that type; a null list is
            // stored as null.
            arguments = Bundle().apply { putStringArrayList(ARG_NOTICE, notice?.let { ArrayList(it) }) }
        }
    }
}
