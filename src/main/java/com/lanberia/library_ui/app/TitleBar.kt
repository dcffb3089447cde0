/*
 * Builds a reusable title bar by inflating a fixed layout into a RelativeLayout and styling its
 * back, close, title and right-side views from XML attributes. The constructors store attribute
 * values in private fields first, and initView applies them once, so the fields must be filled
 * before it runs. Taps on child views go through private handlers to whichever listener the host
 * registered, and a tap with no listener does nothing. The title view is also a hidden entry
 * point: rapid repeated taps open BackActivity.
 */
package com.lanberia.library_ui.app

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lanberia.library_base.feedback.BackActivity

import app.common.base.feedback.FeedbackTitleClickListener
import com.lanberia.library_ui.R

class TitleBar : RelativeLayout {

    /**
     * initView looks up these views; each stays null if the context was null or the layout has no
     * view with that id.
     */
    var mTitleRootView: View? = null
    var mImgBack: ImageView? = null
    var mImgClose: ImageView? = null
    var mTvTitle: TextView? = null
    var mTvRight: TextView? = null
    var mImgRight: ImageView? = null
    var mShadow: View? = null

    private var leftClickListener: LeftButtonClickListener? = null
    private var rightClickListener: RightButtonClickListener? = null
    private var closeClickListener: CloseButtonClickListener? = null
    private var titleClickListener: TitleButtonClickListener? = null

    /**
     * Zero and null in the fields below mean "not set", and initView skips them, so a color of
     * exactly 0 (fully transparent) is never applied.
     */
    private var rightTxt: String? = null
    private var title: String? = null
    private var rightResId: Int = 0
    private var leftResId: Int = 0
    private var titleBackgroundColor: Int = 0
    private var titleColor: Int = 0
    private var resColor: Int = 0
    private var hasTitleShadow: Boolean = false


    constructor(context: Context?) :
            super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) :
            super(context, attrs) {

        if (attrs != null) {
            // The TypedArray is recycled inside the let block; a null context leaves every field
            // at its default, and initView then does nothing.
            val ta = context?.obtainStyledAttributes(attrs, R.styleable.ui_title_bar)
            ta?.let {
                rightTxt = ta.getString(R.styleable.ui_title_bar_rightTxt)
                title = ta.getString(R.styleable.ui_title_bar_title)
                rightResId = ta.getResourceId(R.styleable.ui_title_bar_rightRes, 0)
                leftResId = ta.getResourceId(R.styleable.ui_title_bar_leftRes, 0)
                titleBackgroundColor = ta.getColor(R.styleable.ui_title_bar_titleBackground, 0)
                titleColor = ta.getColor(R.styleable.ui_title_bar_titleColor, 0)
                // Unlike titleColor, this holds a color resource id, which initView resolves
                // through ContextCompat.
                resColor = ta.getResourceId(R.styleable.ui_title_bar_resColor, 0)
                hasTitleShadow = ta.getBoolean(R.styleable.ui_title_bar_hasTitleShadow, false)
                ta.recycle()
            }
        }

        initView(context)
    }

    /**
     * 自定义标题栏左侧按钮点击监听
     */
    fun interface LeftButtonClickListener {
        fun onClick()
    }

    /**
     * 自定义标题栏右侧按钮点击监听
     */
    fun interface RightButtonClickListener {
        fun onClick()
    }


    /**
     * 自定义标题栏左侧关闭按钮点击监听
     */
    interface CloseButtonClickListener {
        fun onClick()
    }

    /**
     * 自定义标题栏标题按钮点击监听
     */
    interface TitleButtonClickListener

    private fun onBackClick(v: View?) {
        leftClickListener?.onClick()
    }

    private fun onCloseClick(v: View?) {
        closeClickListener?.onClick()
    }

    private fun onRightImgClick(v: View?) {
        rightClickListener?.onClick()
    }

    /**
     * 右侧文字区域的监听事件
     *
     * @param v view
     */
    private fun onRightTxtClick(v: View?) {
        rightClickListener?.onClick()
    }

    /**
     * 返回BackActivity入口，
     * 页面中间区域连续点击10次
     * 每次点击间隔时间不超过500毫秒
     * @param v view
     */
    private fun onTitleClick(v: View?) {
        titleClickListener?.let {
            val currentTimeMillis = System.currentTimeMillis()
            // The tap count and last tap time are stored on the listener's activity, not on the
            // bar; this cast needs the listener to be a FeedbackTitleClickListener.
            val timestamp = (it as FeedbackTitleClickListener).activity.timestamp
            // The first tap, or a tap within 500 ms of the previous one, adds one. A slower tap
            // resets the count to 0 without counting itself, so after a 600 ms pause ten more
            // quick taps are needed to reach 10.
            if (0L == timestamp || currentTimeMillis - timestamp <= 500) {
                it.activity.index++
            } else {
                it.activity.index = 0
            }
            it.activity.timestamp = System.currentTimeMillis()
            // The count is not reset after launching, so each further quick tap past the tenth
            // starts BackActivity again.
            if (it.activity.index >= 10) {
                val intent = Intent(it.activity, BackActivity::class.java)
                it.activity.startActivity(intent)
            }
        }

    }

    private fun initView(context: Context?) {
        if (context != null) {
            val mInflater = LayoutInflater.from(context)
            // Attaching to this makes the inflated layout a child of the bar; during construction
            // the bar has no parent, so rootView is the bar itself and the lookups below search
            // the inflated views.
            mInflater.inflate(R.layout.ui_view_title_bar, this, true)

            mTitleRootView = rootView.findViewById(R.id.rel_root)
            mImgBack = rootView.findViewById(R.id.img_title_back)
            mImgClose = rootView.findViewById(R.id.img_title_close)
            mTvTitle = rootView.findViewById(R.id.tv_title_txt)
            mTvRight = rootView.findViewById(R.id.tv_title_right)
            mImgRight = rootView.findViewById(R.id.img_title_right)
            mShadow = rootView.findViewById(R.id.line_title)

            mImgBack?.setOnClickListener { v: View? -> onBackClick(v) }

            mImgClose?.setOnClickListener { v: View? -> onCloseClick(v) }
            mImgRight?.setOnClickListener { v: View? -> onRightImgClick(v) }
            mTvRight?.setOnClickListener { v: View? -> onRightTxtClick(v) }
            mTvTitle?.setOnClickListener { v: View? -> onTitleClick(v) }

            // An empty title from XML leaves the layout's own text in place.
            if (!TextUtils.isEmpty(title)) {
                mTvTitle?.let {
                    it.text = title
                }
            }

            // Right text takes precedence; when text is set, the right image is neither configured
            // nor hidden here.
            if (!TextUtils.isEmpty(rightTxt)) {
                mTvRight?.let {
                    it.text = rightTxt
                    it.visibility = View.VISIBLE
                }
            } else {
                mTvRight?.visibility = View.GONE
                if (rightResId != 0) {
                    mImgRight?.let {
                        it.setImageResource(rightResId)
                        it.visibility = View.VISIBLE
                    }
                } else {
                    mImgRight?.visibility = View.GONE
                }
            }

            if (leftResId != 0) {
                mImgBack?.setImageResource(leftResId)
            }

            if (titleColor != 0) {
                mTvTitle?.setTextColor(titleColor)
                mTvRight?.setTextColor(titleColor)
            }

            if (titleBackgroundColor != 0) {
                mTitleRootView?.setBackgroundColor(titleBackgroundColor)
            }

            // One color resource tints all three icons, resolved against the context passed to the
            // constructor.
            if (resColor != 0) {
                mImgBack?.setColorFilter(ContextCompat.getColor(context, resColor))
                mImgClose?.setColorFilter(ContextCompat.getColor(context, resColor))
                mImgRight?.setColorFilter(ContextCompat.getColor(context, resColor))
            }

            mShadow?.visibility = if (hasTitleShadow) View.VISIBLE else View.GONE
        }

    }

    fun setCloseButtonClickListener(closeClickListener: CloseButtonClickListener) {
        this.closeClickListener = closeClickListener
    }

    fun setLeftButtonClickListener(leftClickListener: LeftButtonClickListener) {
        this.leftClickListener = leftClickListener
    }

    // A View.OnClickListener is handed the back image as its view.
    fun setLeftButtonClickListener(l: View.OnClickListener) = setLeftButtonClickListener { l.onClick(mImgBack) }

    /**
     * The right image and the right text both report to this one listener.
     */
    fun setRightButtonClickListener(rightClickListener: RightButtonClickListener) {
        this.rightClickListener = rightClickListener
    }

    fun setRightTxt(rightTxt: String) {
        // An empty string only hides the text view; the stored text and the right image are left
        // unchanged.
        if (TextUtils.isEmpty(rightTxt)) {
            mTvRight?.visibility = View.GONE
        } else {
            mTvRight?.visibility = View.VISIBLE
            this.rightTxt = rightTxt
            mTvRight?.text = rightTxt
        }
    }

    fun setTitle(title: String?) {
        // Null is ignored, but an empty string is applied, whereas the constructor path skips
        // empty titles.
        if (title != null) {
            this.title = title
            mTvTitle?.text = title
        }
    }

    /**
     * Only the hidden tap counter in onTitleClick uses this listener, and it reads the listener's
     * activity.
     */
    fun setTitleButtonClickListener(titleClickListener: TitleButtonClickListener) {
        this.titleClickListener = titleClickListener
    }

}
