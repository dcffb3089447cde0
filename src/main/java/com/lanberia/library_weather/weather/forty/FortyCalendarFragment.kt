/*
 * Shows the forty-day calendar as a seven-column grid filled from the serialized "arg_list"
 * argument. Tapping a cell stores it as the adapter's selection and rebinds every cell so the
 * highlight moves, then forwards the item to onItemSelected. The host must assign onItemSelected,
 * since the fragment only invokes it.
 */
package com.lanberia.library_weather.weather.forty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lanberia.library_base.base.BaseFragment
import com.lanberia.library_weather.databinding.FragmentFortyCalendarBinding
import com.lanberia.library_weather.weather.forty.dto.DTOForty.DTOFortyItem

/**
 * @description: 40天日曆
 */
class FortyCalendarFragment : BaseFragment() {

    private var binding: FragmentFortyCalendarBinding? = null
    var adapter: FortyCalendarItemAdapter? = null

    /**
     * Invoked only for non-null clicked items; when it is left null, taps still move the
     * highlight.
     */
    var onItemSelected: ((DTOFortyItem) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFortyCalendarBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = FortyCalendarItemAdapter()
        binding?.recyclerFortyCalendar?.run {
            this.adapter = this@FortyCalendarFragment.adapter
            // Seven columns give one week per row; the holder's alternating row shade divides the
            // position by 7 and depends on this width.
            layoutManager = GridLayoutManager(activity, 7)
        }
        //点击事件
        adapter?.setOnItemClickListener { item, _ ->
            adapter?.selectedItem = item as DTOFortyItem?
            adapter?.notifyDataSetChanged()
            (item as DTOFortyItem?)?.let { onItemSelected?.invoke(it) }
        }

        try {
            // A missing argument or a value of the wrong type makes this cast throw, which is
            // caught and logged, leaving the grid without data.
            val list = arguments?.getSerializable("arg_list") as List<DTOFortyItem>
            adapter?.setData(list)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
