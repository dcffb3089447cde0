/*
 * Shows one of four clock-in rankings. It reads a page type from the fragment arguments, fetches
 * the matching ranking from the API service, and splits the result into a three-seat podium and a
 * scrolling list that starts at fourth place. The same response decides whether the punch button
 * or the user's own card is visible and fills the top description. It also stores the rule texts
 * in a companion field that every instance shares. The fragment registers as a ClockInListener
 * once its views exist, unregisters when they are destroyed, and reloads only on the events that
 * concern its page type.
 */
package com.lanberia.library_weather.wnl.module.clocked

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.lanberia.library_base.base.BaseFragment
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.FragmentClockInPageBinding
import com.lanberia.library_weather.wnl.module.clocked.adapter.ClockInRankingAdapter
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockInRanking

import app.core.base.image.ImageLoader
import com.lanberia.library_base.http.callback.QueryResultCallback
import com.lanberia.library_weather.api.ApiServiceHolder
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockIn
import weather.clockin.listener.ClockInListener
import weather.clockin.listener.ClockInListenerRegistry
import weather.clockin.ui.RankingCallback

import retrofit2.Call
import retrofit2.Response

/**
 * The class is both the ranking page and a ClockInListener, so its view lifecycle also limits when
 * it reacts to clock-in events.
 */
class ClockInRankingFragment : BaseFragment(), ClockInListener {

    /**
     * binding exists only between onCreateView and onDestroyView, and every use goes through a
     * safe call.
     */
    var binding: FragmentClockInPageBinding? = null
    private var adapter: ClockInRankingAdapter? = null

    // 页面类型，取自参数 arg_type（1~4）
    var rankType: Int = 1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentClockInPageBinding.inflate(inflater, container, false)
        // binding was assigned on the line above, so the non-null assertion cannot fail here.
        return binding?.root!!
    }

    override fun onDestroyView() {
        // After removal no listener event can start a new load for a view that is going away.
        ClockInListenerRegistry.removeListener(this)
        super.onDestroyView()
        // A ranking that answers after this leaves the gone views alone.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 1. 获取参数
        val args = arguments
        if (args != null) {
            // A missing arg_type key yields 0, which loadRanking sends as request type 1 through
            // its else branch. Without any arguments, rankType keeps its default of 1.
            rankType = args.getInt("arg_type")
        }

        // 2. 初始化列表
        adapter = ClockInRankingAdapter()
        binding?.recyclerList?.adapter = adapter
        // The adapter is attached before loadRanking, so bindRanking's updateList calls have an
        // adapter to feed.
        binding?.recyclerList?.layoutManager = LinearLayoutManager(activity)

        // 3. 绑定事件
        binding?.relClockIn?.setOnClickListener {
            this@ClockInRankingFragment.onPunchClick(it)
        }

        binding?.relUserInfo?.setOnClickListener {
            // Setting a listener, even an empty one, makes the card clickable, so taps on it stop
            // there.
            this@ClockInRankingFragment.onEmptyClick(it)
        }

        // 4. 初始加载数据
        loadRanking()

        // From here until onDestroyView removes it, onRuleCompleted and onRewardReceived can
        // trigger reloads.
        ClockInListenerRegistry.addListener(this@ClockInRankingFragment)
    }

    //= 接口回调 =================================================================

    override fun onRuleCompleted() {
        // Pages 1 and 2 reload when a rule completes. Pages 3 and 4 ignore this event and reload
        // in onRewardReceived instead.
        if (rankType == 1 || rankType == 2) {
            loadRanking()
        }
    }

    override fun onRewardReceived() {
        if (rankType == 3 || rankType == 4) {
            loadRanking()
        }
    }

    //= 数据加载与处理 =========================================================

    private fun loadRanking() {
        // 页面类型与接口参数的对应关系
        val type = when (rankType) {
            1 -> 1
            // Page types and request types differ only for the middle two: page 2 asks for type 3
            // and page 3 for type 2. Pages 1 and 4 pass through unchanged.
            2 -> 3
            3 -> 2
            4 -> 4
            else -> 1
        }

        // onResponse and onFailure are empty, so only a reply that reaches onSuccess changes the
        // page. Otherwise the page keeps what it last showed.
        ApiServiceHolder.getService().ranking(type).enqueue(object : QueryResultCallback<DTOClockInRanking> {
            override fun onSuccess(
                body: DTOClockInRanking?, code: Int, msg: String
            ) {
                // body may be null. In that case bindRanking hides the description, leaves the
                // punch views and the podium as they were, and clears the list.
                bindRanking(body)
            }

            override fun onResponse(response: Response<*>) {}

            override fun onFailure(call: Call<*>, t: Throwable) {}
        })
    }

    private fun bindRanking(data: DTOClockInRanking?) {
        val rankList = data?.rankingList
        val size = rankList?.size ?: 0
        // rules lives in the companion object, so each load overwrites the value that every other
        // instance of this fragment reads too.
        rules = data?.rule

        val descContent = data?.desc
        // A null or empty desc hides the header text instead of showing a blank line.
        if (descContent.isNullOrEmpty()) {
            binding?.tvTopDesc?.visibility = View.GONE
        } else {
            binding?.tvTopDesc?.visibility = View.VISIBLE
            binding?.tvTopDesc?.text = descContent
        }

        // 状态UI处理
        val state = data?.punchState
        // State 0 shows the punch button and hides the user card, and 1 or 2 swap them. Any other
        // value, null included, leaves both views as they were.
        if (state == 0) {
            binding?.relClockIn?.visibility = View.VISIBLE
            binding?.relUserInfo?.visibility = View.GONE
        } else if (state == 1 || state == 2) {
            binding?.relClockIn?.visibility = View.GONE
            binding?.relUserInfo?.visibility = View.VISIBLE

            // When userInfo is null the card still becomes visible, but it keeps the name, avatar
            // and texts it held before.
            data?.userInfo?.apply {
                // 基础信息
                binding?.tvUserName?.text = nickName
                ImageLoader.loadAvatar(binding?.imgAvatar, avatar)

                // 状态显示逻辑
                when (state) {
                    1 -> {
                        binding?.tvUserDesc?.text = value
                        binding?.tvUserDesc?.visibility = View.VISIBLE
                        // State 1 shows the ranking as it arrives, including 0 or negative values.
                        binding?.tvUserRanking?.text = this.ranking.toString()
                        binding?.tvUserRanking?.visibility = View.VISIBLE
                    }

                    2 -> {
                        binding?.tvUserDesc?.visibility = View.GONE
                        // In state 2 the rank number appears only on pages 2 and 4, and only when
                        // it is positive. For example, ranking 0 on page 4 hides it, and ranking 5
                        // on page 1 hides it too.
                        if (rankType == 2 || rankType == 4) {
                            if (this.ranking > 0) {
                                binding?.tvUserRanking?.visibility = View.VISIBLE
                                binding?.tvUserRanking?.text = this.ranking.toString()
                            } else {
                                binding?.tvUserRanking?.visibility = View.GONE
                            }
                        } else {
                            binding?.tvUserRanking?.visibility = View.GONE
                        }
                    }
                }
            }
        }

        // 根据排行榜人数分发逻辑

        updateList(null) // 清空之前的列表数据

        // Size 0 puts placeholders on the podium (an empty ranking no longer keeps the earlier
        // podium). The list was already cleared above.
        if (size in 0..3) {
            // 1-3人：全部显示在领奖台
            updateTopThree(rankList?.subList(0, size))
            updateList(null)
        } else if (size > 3) {
            // 超过3人：前3显示在领奖台，剩余显示在列表
            val top3 = rankList?.subList(0, 3)
            // Example: 10 entries give a podium of indices 0 to 2 and a list of indices 3 to 9
            // (seven rows), so the list's first row is fourth place.
            val rest = rankList?.subList(3, size)
            updateTopThree(top3)
            updateList(rest)
        }
    }

    // 处理前三名展示
    private fun updateTopThree(list: List<DTOClockInRanking.DTORanking>?) {
        // The branches cover sizes 0 to 3, since bindRanking never passes more than three. A null
        // list matches no branch and changes nothing.
        when (list?.size) {
            // Each empty seat gets the waiting image, a hidden board frame, the placeholder name
            // and an empty description, so no earlier winner's data survives in it.
            0 -> { // 全是占位符
                ImageLoader.loadRes(binding?.imgAvatar1, R.drawable.ic_clock_in_wait)
                binding?.imgAvatarBoard1?.visibility = View.INVISIBLE
                binding?.tvUserName1?.text = "虚位以待"
                binding?.tvDesc1?.text = ""

                ImageLoader.loadRes(binding?.imgAvatar2, R.drawable.ic_clock_in_wait)
                binding?.imgAvatarBoard2?.visibility = View.INVISIBLE
                binding?.tvUserName2?.text = "虚位以待"
                binding?.tvDesc2?.text = ""

                ImageLoader.loadRes(binding?.imgAvatar3, R.drawable.ic_clock_in_wait)
                binding?.imgAvatarBoard3?.visibility = View.INVISIBLE
                binding?.tvUserName3?.text = "虚位以待"
                binding?.tvDesc3?.text = ""
            }

            1 -> { // 冠军
                // With size 1 the first element always exists, so this block always runs.
                list.firstOrNull()?.let { u1 ->
                    ImageLoader.loadAvatar(binding?.imgAvatar1, u1.avatar)
                    binding?.imgAvatarBoard1?.visibility = View.VISIBLE
                    binding?.tvUserName1?.text = u1.nickName
                    binding?.tvDesc1?.text = u1.value
                }

                // 亚/季军占位
                ImageLoader.loadRes(binding?.imgAvatar2, R.drawable.ic_clock_in_wait)
                binding?.imgAvatarBoard2?.visibility = View.INVISIBLE
                binding?.tvUserName2?.text = "虚位以待"
                binding?.tvDesc2?.text = ""

                ImageLoader.loadRes(binding?.imgAvatar3, R.drawable.ic_clock_in_wait)
                binding?.imgAvatarBoard3?.visibility = View.INVISIBLE
                binding?.tvUserName3?.text = "虚位以待"
                binding?.tvDesc3?.text = ""
            }

            2 -> { // 前两名
                list.firstOrNull()?.let { u1 ->
                    ImageLoader.loadAvatar(binding?.imgAvatar1, u1.avatar)
                    binding?.imgAvatarBoard1?.visibility = View.VISIBLE
                    binding?.tvUserName1?.text = u1.nickName
                    binding?.tvDesc1?.text = u1.value
                }

                list.getOrNull(1)?.let { u2 ->
                    ImageLoader.loadAvatar(binding?.imgAvatar2, u2.avatar)
                    binding?.imgAvatarBoard2?.visibility = View.VISIBLE
                    binding?.tvUserName2?.text = u2.nickName
                    binding?.tvDesc2?.text = u2.value
                }

                // 季军占位
                ImageLoader.loadRes(binding?.imgAvatar3, R.drawable.ic_clock_in_wait)
                binding?.imgAvatarBoard3?.visibility = View.INVISIBLE
                binding?.tvUserName3?.text = "虚位以待"
                binding?.tvDesc3?.text = ""
            }

            // With three entries every seat is filled from the list and no placeholder is written.
            3 -> { // 前三名
                list.firstOrNull()?.let { u1 ->
                    ImageLoader.loadAvatar(binding?.imgAvatar1, u1.avatar)
                    binding?.imgAvatarBoard1?.visibility = View.VISIBLE
                    binding?.tvUserName1?.text = u1.nickName
                    binding?.tvDesc1?.text = u1.value
                }

                list.getOrNull(1)?.let { u2 ->
                    ImageLoader.loadAvatar(binding?.imgAvatar2, u2.avatar)
                    binding?.imgAvatarBoard2?.visibility = View.VISIBLE
                    binding?.tvUserName2?.text = u2.nickName
                    binding?.tvDesc2?.text = u2.value
                }

                list.getOrNull(2)?.let { u3 ->
                    ImageLoader.loadAvatar(binding?.imgAvatar3, u3.avatar)
                    binding?.imgAvatarBoard3?.visibility = View.VISIBLE
                    binding?.tvUserName3?.text = u3.nickName
                    binding?.tvDesc3?.text = u3.value
                }
            }
        }
    }

    // 处理普通列表 (从第4名开始)
    private fun updateList(list: List<DTOClockInRanking.DTORanking>?) {
        // A null list goes straight to the adapter. bindRanking relies on this to clear the rows
        // before refilling them.
        adapter?.setData(list)
    }

    // 点击打卡按钮
    private fun onPunchClick(v: View) {
        // The button stays disabled while the punch request is in flight, which stops repeated
        // taps from sending several punches. Each of the three callbacks turns it back on.
        binding?.relClockIn?.isEnabled = false
        ApiServiceHolder.getService().punch().enqueue(object : QueryResultCallback<DTOClockIn> {
            override fun onSuccess(
                body: DTOClockIn?, code: Int, msg: String
            ) {
                binding?.relClockIn?.isEnabled = true
                // The punch dialog shows and the listeners (this page among them) reload, which
                // brings back the new punchState and swaps the punch button for the user card.
                RankingCallback(this@ClockInRankingFragment).onSuccess(body, code, msg)
            }

            override fun onResponse(response: Response<*>) {
                // Re-enabling here as well as in onSuccess and onFailure brings the button back
                // whichever callback the reply reaches.
                binding?.relClockIn?.isEnabled = true
            }

            override fun onFailure(call: Call<*>, t: Throwable) {
                binding?.relClockIn?.isEnabled = true
            }
        })
    }

    // 用户信息卡片点击，不做处理
    private fun onEmptyClick(v: View) {
    }

    /**
     * Because rules sits in the companion object, code outside any instance can read it, and the
     * value outlives each fragment.
     */
    companion object {

        // 排行榜规则说明
        var rules: List<String>? = null
    }
}
