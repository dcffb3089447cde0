/*
 * Lists the 24 solar terms in calendar-year order, starting at 小寒, and highlights one of them.
 * newInstance stores a year and an optional term name in the arguments. onViewCreated reads them
 * back; a year of 0 becomes the current year, and an empty term becomes today's term from
 * SolarTermUtils. It then builds a SolarListAdapter for that year, fills it with the fixed names,
 * and selects and scrolls to the matching name.
 */
package com.lanberia.library_weather.wnl.module.calendar

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_weather.wnl.module.calendar.adapter.SolarListAdapter
import com.lanberia.library_weather.R
import app.modules.weather.calendar.lunar.term.SolarTermUtils
import java.util.Calendar

class SolarListFragment : Fragment() {

    var recyclerView: RecyclerView? = null

    var adapter: SolarListAdapter? = null

    /**
     * 0 means no year was given, and it is replaced by the current year in onViewCreated.
     */
    var year: Int = 0

    var solarTerm: String? = null

    companion object {

        @JvmStatic
        fun newInstance(year: Int, solarTerm: String?): SolarListFragment {
            val bundle = Bundle()
            bundle.putInt("arg_year", year)
            // A null term leaves the key out, so getString later returns null and the fallback to
            // today's term applies.
            if (solarTerm != null) {
                bundle.putString("arg_solar", solarTerm)
            }
            val fragment = SolarListFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_solar_list, container, false)
        recyclerView = rootView.findViewById(R.id.recycler_solar_list)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments nothing here runs: year stays 0, solarTerm stays null, and no row ends
        // up selected.
        arguments?.let {
            try {
                year = it.getInt("arg_year")
                // getInt yields 0 for a missing key, so a missing year and an explicit 0 both
                // become the current year.
                if (year == 0) {
                    year = Calendar.getInstance().get(Calendar.YEAR)
                }
                solarTerm = it.getString("arg_solar")
                // isEmpty is true for both null and "", and either one falls back to the term for
                // today's date.
                if (TextUtils.isEmpty(solarTerm)) {
                    solarTerm = SolarTermUtils.getSolarTerm(Calendar.getInstance())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        adapter = SolarListAdapter(year)
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.adapter = adapter
        // A term's index in this list is the row it occupies; for example, 清明 is index 6.
        val solarTerms = arrayListOf(
            "小寒",
            "大寒",
            "立春",
            "雨水",
            "惊蛰",
            "春分",
            "清明",
            "谷雨",
            "立夏",
            "小满",
            "芒种",
            "夏至",
            "小暑",
            "大暑",
            "立秋",
            "处暑",
            "白露",
            "秋分",
            "寒露",
            "霜降",
            "立冬",
            "小雪",
            "大雪",
            "冬至"
        )
        // Matching goes by exact text. If the name is not found, the index is -1, and the
        // selection block below is skipped.
        val targetIndex =
            solarTerms.indexOfFirst { TextUtils.equals(it, solarTerm) }
        adapter?.setData(solarTerms)
        // Selection and scrolling apply when the name is found (小寒 is 0); otherwise the list shows
        // with the adapter's default selection.
        if (targetIndex >= 0) {
            adapter?.selectedPosition = targetIndex
            // selectedPosition is set after setData, so the rows are rebound to draw the new
            // selection.
            adapter?.notifyDataSetChanged()
            recyclerView?.scrollToPosition(targetIndex)
        }
    }

}
