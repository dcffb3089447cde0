/*
 * Callbacks of the lot-drawing page; each writes to or reads from the activity's fields and
 * binding. The page answer stores the lots and the title. When the shake ends, the lot is revealed
 * and a flip and a fade run together. The cups' throw spins both images, then shows one of three
 * buttons chosen by drawCount. The binding is checked each time, so events that arrive while it is
 * null do nothing.
 */
package com.lanberia.library_weather.wnl.module.qian

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import android.view.animation.RotateAnimation
import com.lanberia.library_base.http.callback.QueryResultCallback
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianPage

/** The set of lots to draw from, and its title. */
class LingQianPageCallback(private val activity: LingQianActivity) : QueryResultCallback<DTOLingQianPage> {
    override fun onSuccess(data: DTOLingQianPage?, code: Int, msg: String?) {
        activity.qianList = data?.list
        activity.qianTitle = data?.title
        // A null answer leaves the list and title null and sets a null title.
        activity.binding?.titleBar?.setTitle(data?.title)
    }
}

class LingQianLeftClickListener(private val activity: LingQianActivity) : TitleBar.LeftButtonClickListener {
    override fun onClick() = activity.finish()
}

/** The lots drawn before. */
class LingQianRightClickListener(private val activity: LingQianActivity) : TitleBar.RightButtonClickListener {
    override fun onClick() {
        // Passes the current set's code on as arg_code.
        activity.startActivity(Intent(activity, LingQianHistoryActivity::class.java).putExtra("arg_code", activity.code))
    }
}

/** The shaking ends: the drawn lot flies out of the tube, then the cups may be thrown. */
class QianShakeAnimatorListener(private val activity: LingQianActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val binding = activity.binding ?: return
        binding.relLingQian.visibility = View.VISIBLE
        // Both animators run for 600 ms side by side, so the lot turns while the tube image fades;
        // only the flip's end moves the page on.
        val flip = ValueAnimator.ofFloat(0f, 1f).setDuration(600)
        flip.addUpdateListener { activity.animateHalfFlip(it) }
        val fade = ValueAnimator.ofFloat(1f, 0f).setDuration(600)
        fade.addUpdateListener { activity.fadeQianImage(it) }
        flip.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.relShakeLingQian.visibility = View.GONE
                // Puts the chosen lot's sort value into the drawn-lot text.
                binding.tvTipsTitle.text = activity.getString(R.string.pray_qian_drawn, activity.selectedQian?.sort)
                binding.tvTipsContent.setText(R.string.pray_qian_throw)
                binding.linearTips.visibility = View.VISIBLE
                binding.btStartBei.visibility = View.VISIBLE
            }
        })
        flip.start()
        fade.start()
    }
}

/** The cups spin while they fall, then the throw's outcome says what may come next. */
class BeiAnimatorListener(private val activity: LingQianActivity, private val spin: RotateAnimation) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        val binding = activity.binding ?: return
        binding.relBei.visibility = View.VISIBLE
        // One RotateAnimation drives both cups, so they turn in step.
        binding.imgBeiLeft.startAnimation(spin)
        binding.imgBeiRight.startAnimation(spin)
    }

    override fun onAnimationEnd(animation: Animator) {
        val binding = activity.binding ?: return
        // Stops the spin so the cups are at rest before the outcome shows.
        binding.imgBeiLeft.clearAnimation()
        binding.imgBeiRight.clearAnimation()
        binding.linearTips.visibility = View.VISIBLE
        // drawCount 0 shows reset, 3 shows the solution, and 1, 2 or any other count shows
        // continue.
        when (activity.drawCount) {
            0 -> binding.btReset.visibility = View.VISIBLE
            3 -> binding.btSolution.visibility = View.VISIBLE
            else -> binding.btContinueBei.visibility = View.VISIBLE
        }
    }
}
