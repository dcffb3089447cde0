/*
 * Runs a random stick draw followed by a cup-throwing check, then opens an answer screen for the
 * chosen stick. onCreate reads the code extra, wires each button and requests the page for that
 * code through ApiServiceHolder. drawQian picks a random entry from qianList and plays a shaking
 * animation. showDrawResult throws the cups, updates drawCount and sets the tip texts. State is
 * shared through nullable fields, so a draw does nothing until qianList holds entries, and the
 * answer click needs selectedQian.
 */
package com.lanberia.library_weather.wnl.module.qian

import android.animation.ValueAnimator
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import com.gyf.immersionbar.ImmersionBar
import app.startup.AppBase
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_weather.R
import com.lanberia.library_weather.api.ApiServiceHolder
import com.lanberia.library_weather.databinding.ActivityLingQianBinding
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianPage

class LingQianActivity : BaseActivity() {

    /**
     * Nullable so every view access can use safe calls; onCreate assigns it before any listener
     * can fire.
     */
    var binding: ActivityLingQianBinding? = null

    var qianList: List<DTOLingQianPage.DTOLingQianList>? = null
    var selectedQian: DTOLingQianPage.DTOLingQianList? = null
    /**
     * Counts consecutive holy-cup throws. A laughing or yin throw resets it to 0, and the tip
     * texts only respond to counts 1 to 3.
     */
    var drawCount = 0
    var qianTitle: String? = null
    var code: String? = null
    var mediaPlayer: MediaPlayer? = null

    /**
     * Keeps the animator started by the latest drawQian call so onDestroy can cancel it.
     */
    var shakeAnimator: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLingQianBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // Falls back to "huangdaxian" when the extra is missing or the intent is null, and the
        // same value is sent with the page request.
        val code = intent?.getStringExtra("arg_code") ?: "huangdaxian"
        this.code = code

        ImmersionBar.with(this)
            .statusBarView(binding?.statusBarView)
            .statusBarDarkFont(false)
            .init()

        binding?.titleBar?.setLeftButtonClickListener(LingQianLeftClickListener(this))
        binding?.titleBar?.setRightButtonClickListener(LingQianRightClickListener(this))
        // Handlers map to buttons as follows: btShake draws, btStartBei and btContinueBei throw
        // cups, btSolution opens the answer and btReset draws again.
        binding?.btShake?.setOnClickListener(::onDrawClick)
        binding?.btStartBei?.setOnClickListener(::onShakeClick)
        binding?.btContinueBei?.setOnClickListener(::onHideTipsClick)
        binding?.btSolution?.setOnClickListener(::onAnswerClick)
        binding?.btReset?.setOnClickListener(::onSolutionClick)

        val service = ApiServiceHolder.getService()
        service.getLingQianPage(code)
            .enqueue(LingQianPageCallback(this))
    }

    private fun onDrawClick(v: View) {
        drawQian()
    }

    /**
     * The slide and the cup throw start on the same click, so the stick panel slides left while
     * the cups animate in over the same 900 ms.
     */
    private fun onShakeClick(v: View) {
        binding?.btStartBei?.visibility = View.GONE
        binding?.linearTips?.visibility = View.GONE
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener { slideTipsLayout(it) }
        animator.duration = 900
        animator.repeatCount = 0
        animator.start()
        showDrawResult()
    }

    private fun onHideTipsClick(v: View) {
        binding?.btContinueBei?.visibility = View.GONE
        binding?.linearTips?.visibility = View.GONE
        showDrawResult()
    }

    private fun onAnswerClick(v: View) {
        binding?.linearTips?.visibility = View.GONE
        // Tips are hidden before this check, so with no selected stick the click only hides them.
        val id = selectedQian?.id ?: return
        val intent = Intent(this, LingQianAnswerActivity::class.java)
        intent.putExtra("arg_ling_qian_id", id)
        qianTitle?.let { intent.putExtra("arg_ling_qian_title", it) }
        startActivity(intent)
        // Finishing removes this screen, so going back from the answer screen does not return to
        // the draw.
        finish()
    }

    private fun onSolutionClick(v: View) {
        binding?.btReset?.visibility = View.GONE
        binding?.relBei?.visibility = View.GONE
        binding?.relLingQian?.visibility = View.GONE
        binding?.linearTips?.visibility = View.GONE
        // drawCount is not touched here, so holy cups from earlier throws carry into the next
        // draw.
        drawQian()
    }

    private fun drawQian() {
        // Returns silently while the list is null or empty, for example before the page response
        // has filled it.
        if (qianList.isNullOrEmpty()) {
            return
        }
        val index = qianList!!.indices.random()
        selectedQian = qianList!![index]
        binding?.relShakeLingQian?.visibility = View.VISIBLE
        binding?.btShake?.visibility = View.GONE
        binding?.tvQianSort?.text = selectedQian?.sort
        binding?.imgLingQian?.alpha = 1f
        binding?.imgLingQian?.visibility = View.VISIBLE

        // These are rotation fractions, and 0.1 turns into 36 degrees. The stick holds still, tips
        // right, then swings between -36 and 36 degrees.
        val animator = ValueAnimator.ofFloat(
            0f, 0f, 0f, 0f,
            0.1f, 0.1f,
            0f, -0.1f, 0f, 0.1f, 0f, -0.1f, 0f
        )
        shakeAnimator = animator

        animator.addUpdateListener { rotateQianImage(it) }
        shakeAnimator?.addListener(QianShakeAnimatorListener(this))
        shakeAnimator?.duration = 800
        // A repeatCount of 2 gives three runs of 800 ms, 2400 ms of shaking in all.
        shakeAnimator?.repeatCount = 2
        shakeAnimator?.start()
    }

    private fun rotateQianImage(animator: ValueAnimator) {
        val progress = animator.animatedValue as Float
        binding?.imgLingQian?.let { image ->
            image.pivotX = image.width / 2f
            // The pivot sits at two thirds of the height, so the image swings around a point low
            // on its body rather than its centre.
            image.pivotY = image.height / 3f * 2f
            image.rotation = progress * 360
        }
    }

    /**
     * Moves relLingQian left in step with progress: 0 at the start, 45 dp at 0.5 and 90 dp at the
     * end.
     */
    private fun slideTipsLayout(valueAnimator: ValueAnimator) {
        val percentage = (valueAnimator.animatedValue as Float)
        binding?.relLingQian?.translationX = -dpToPx(90f) * percentage
    }

    // Throws the cups: 95-100 gives laughing cups, 90-94 yin cups, anything lower a holy cup.
    private fun showDrawResult() {
        // The range is inclusive, so 95..100 covers six values (6%), 90..94 covers five (5%), and
        // 1..89 (89%) counts as a holy cup.
        val randomNumber = (1..100).random()

        when {
            randomNumber >= 95 -> {
                drawCount = 0
                binding?.imgBeiLeft?.setImageResource(R.drawable.ic_lingqian_left_ping)
                binding?.imgBeiRight?.setImageResource(R.drawable.ic_lingqian_right_ping)
                binding?.tvTipsTitle?.text = "您摇到了${selectedQian?.sort}"
                binding?.tvTipsContent?.text = "您掷出了笑杯，该签不灵，请重新抽签"
            }
            randomNumber in 90..95 -> {
                drawCount = 0
                binding?.imgBeiLeft?.setImageResource(R.drawable.ic_lingqian_left_ao)
                binding?.imgBeiRight?.setImageResource(R.drawable.ic_lingqian_right_ao)
                binding?.tvTipsTitle?.text = "您摇到了${selectedQian?.sort}"
                binding?.tvTipsContent?.text = "您掷出了阴杯，该签不灵，请重新抽签"
            }
            else -> {
                drawCount++
                val randomSubNumber = (1..2).random()
                if (randomSubNumber == 1) {
                    binding?.imgBeiLeft?.setImageResource(R.drawable.ic_lingqian_left_ao)
                    binding?.imgBeiRight?.setImageResource(R.drawable.ic_lingqian_right_ping)
                } else {
                    binding?.imgBeiLeft?.setImageResource(R.drawable.ic_lingqian_left_ping)
                    binding?.imgBeiRight?.setImageResource(R.drawable.ic_lingqian_right_ao)
                }

                // There is no else branch, so a fourth or later holy cup leaves the texts from the
                // previous throw in place.
                when (drawCount) {
                    1 -> {
                        binding?.tvTipsTitle?.text = "您摇到了${selectedQian?.sort}"
                        binding?.tvTipsContent?.text = "恭喜您掷出了圣杯！请再掷一次"
                    }
                    2 -> {
                        binding?.tvTipsTitle?.text = "您摇到了${selectedQian?.sort}"
                        binding?.tvTipsContent?.text = "恭喜您掷出了两次圣杯！请再掷一次"
                    }
                    3 -> {
                        binding?.tvTipsTitle?.text = "恭喜您！连续三次掷出圣杯"
                        binding?.tvTipsContent?.text = "点击解灵签"
                    }
                }
            }
        }

        val animator = ValueAnimator.ofFloat(0f, 1f)
        // Spins around its own centre every 300 ms without end. It is handed to
        // BeiAnimatorListener instead of being started here.
        val rotateAnimation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.duration = 300
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.repeatCount = Animation.INFINITE
        animator.addUpdateListener { animateBeiOpen(it) }
        animator.addListener(BeiAnimatorListener(this, rotateAnimation))
        animator.duration = 900
        animator.repeatCount = 0
        animator.interpolator = DecelerateInterpolator()
        animator.start()
    }

    /**
     * No code in this class calls it. Alpha follows progress throughout. Below 0.5 the panel rises
     * toward -150 dp while scaling from 1.2 toward 1.7. From 0.5 on, the scale is left as last set
     * and translationY runs from -150 dp at 0.5 to -50 dp at 1, so the position does not jump at
     * the switch.
     */
    fun animateHalfFlip(animator: ValueAnimator) {
        val progress = animator.animatedValue as Float
        binding?.relLingQian?.alpha = progress

        if (progress < 0.5f) {
            binding?.relLingQian?.translationY = -progress * dpToPx(300f)
            binding?.relLingQian?.scaleX = progress + 1.2f
            binding?.relLingQian?.scaleY = progress + 1.2f
        } else {
            binding?.relLingQian?.translationY = (progress - 0.5f) * dpToPx(200f) + dpToPx(300f) * -0.5f
        }
    }

    /**
     * No code in this class calls it; the stick image's alpha follows the animated value.
     */
    fun fadeQianImage(animator: ValueAnimator) {
        val progress = animator.animatedValue as Float
        binding?.imgLingQian?.alpha = progress
    }

    /**
     * At progress 0 the cup group sits 150 dp up and left, invisible, with each cup at scale 0.3.
     * At 1 it reaches its laid-out position, fully opaque, with each cup at scale 1.3.
     */
    private fun animateBeiOpen(animator: ValueAnimator) {
        val progress = (animator.animatedValue as Float)
        val reverseProgress = 1 - progress
        binding?.relBei?.translationX = -dpToPx(150f) * reverseProgress
        binding?.relBei?.translationY = -dpToPx(150f) * reverseProgress
        binding?.relBei?.alpha = progress
        binding?.imgBeiLeft?.scaleX = progress + 0.3f
        binding?.imgBeiLeft?.scaleY = progress + 0.3f
        binding?.imgBeiRight?.scaleX = progress + 0.3f
        binding?.imgBeiRight?.scaleY = progress + 0.3f
    }

    // Converts dp to px with the application's density, assuming a density of 3 when it is unavailable.
    private fun dpToPx(dp: Float): Float {
        // Zero returns early, so 0 dp stays 0 instead of becoming 0.5 px.
        if (dp == 0f) return 0f
        val resources = AppBase.instance?.resources ?: return dp * 3f + 0.5f
        val density = resources.displayMetrics.density
        // For example, 90 dp at density 2.75 gives 247.5 + 0.5 = 248 px, and with no density the
        // same 90 dp gives 270.5 px.
        return if (density == 0f) dp * 3f + 0.5f else density * dp + 0.5f
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the stored animator is cancelled, so it stops updating views after the screen is
        // destroyed.
        shakeAnimator?.cancel()
        shakeAnimator = null
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
