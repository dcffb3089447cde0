/*
 * Listeners that pass events from the god invite page and the god list page, and from the Lottie
 * views of the invite fragment, back to those screens. On the invite page, the answer and a
 * failure both end in applyGodList, with null for a failure. On the list page, a pair of listeners
 * keeps the tabs and the pager in step.
 */
package com.lanberia.library_weather.wnl.module.pray.god

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieListener
import com.lanberia.library_base.http.data.ApiResponse
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOInviteGodList
import io.reactivex.rxjava3.functions.Consumer

class PrayGodInviteBackListener(private val activity: PrayGodInviteActivity) : View.OnClickListener {
    override fun onClick(v: View?) = PrayGodInviteActivity.performBack(activity)
}

/** The title follows the god of the page shown; the trailing no-god page keeps it. */
class PrayGodInvitePageListener(private val activity: PrayGodInviteActivity) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        // A null godList is treated like the no-god page.
        activity.godList?.getOrNull(position)?.let { activity.titleView.text = it.godName }
    }
}

class PrayGodInviteSuccessListener(private val activity: PrayGodInviteActivity) : Consumer<ApiResponse<DTOInviteGodList>> {
    /**
     * Hands on result.data as it is; the response code is not read here.
     */
    override fun accept(result: ApiResponse<DTOInviteGodList>) = PrayGodInviteActivity.applyGodList(activity, result.data)
}

/** No answer: only the no-god page is shown. */
class PrayGodInviteErrorListener(private val activity: PrayGodInviteActivity) : Consumer<Throwable> {
    override fun accept(t: Throwable) = PrayGodInviteActivity.applyGodList(activity, null)
}

class CollapseFailureListener(private val fragment: PrayGodInviteFragment) : LottieListener<Throwable> {
    override fun onResult(result: Throwable?) {
        // Hides the smoke view when its Lottie composition fails to load.
        fragment.smokeAnimation.visibility = View.GONE
    }
}

class HandFailureListener(private val fragment: PrayGodInviteFragment) : LottieListener<Throwable> {
    override fun onResult(result: Throwable?) {
        fragment.handAnimation.visibility = View.GONE
    }
}

/** The incense hand goes once it has played. */
class HandAnimationListener(private val fragment: PrayGodInviteFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.handAnimation.visibility = View.GONE
    }
}

class PrayGodListBackListener(private val activity: PrayGodListActivity) : View.OnClickListener {
    override fun onClick(v: View?) = activity.finish()
}

/** The n-th source tab shows the n-th page. */
class PrayGodListCheckListener(private val activity: PrayGodListActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // The tab's index among the group's children is the page; clearing the check gives -1,
        // which ViewPager clamps to 0.
        activity.viewPager.currentItem = group.indexOfChild(group.findViewById(checkedId))
    }
}

class PrayGodListPageListener(private val activity: PrayGodListActivity) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        (activity.filterGroup.getChildAt(position) as? RadioButton)?.isChecked = true
    }
}
