/*
 * Shows the compatibility text for a man's and a woman's blood type passed in the launching
 * intent. onCreate reads the two extras, labels the two text views, observes compareData and
 * requests the comparison from the service with both values. When compareData changes, its title
 * and content fill the two text views.
 */
package com.lanberia.library_weather.wnl.module.blood

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.lanberia.library_weather.api.ApiServiceHolder
import com.lanberia.library_weather.wnl.module.blood.dto.DTOBloodCompare

/**
 * 血型详情页
 */
class BloodDetailActivity : BaseActivity() {

    private var titleBar: TitleBar? = null

    private var manBlood: String? = null

    private var womanBlood: String? = null

    private var manText: TextView? = null

    private var womanText: TextView? = null

    private var compareTitle: TextView? = null

    private var compareContent: TextView? = null

    var viewModel: BloodViewModel? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Obtained before setContentView; the order has no effect here, since the view model holds
        // only compareData.
        viewModel = ViewModelProvider(this)[BloodViewModel::class.java]
        setContentView(R.layout.fortune_activity_blood_detail)

        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.status_bar_view))
            .statusBarDarkFont(true).statusBarColor(R.color.white)
            .init()

        manBlood = intent?.getStringExtra("arg_man_blood")
        womanBlood = intent?.getStringExtra("arg_woman_blood")
        titleBar = findViewById(R.id.title_bar_blood_detail)
        compareTitle = findViewById(R.id.tv_compare_desc)
        manText = findViewById(R.id.tv_man)
        womanText = findViewById(R.id.tv_woman)
        compareContent = findViewById(R.id.tv_blood_content)

        val frameLayout = findViewById<FrameLayout>(R.id.frame_ad)

        // A missing extra leaves that label as inflated, but the null value is still sent to
        // getBloodCompare.
        manBlood?.run {
            manText?.text = this.plus("型男")
        }

        womanBlood?.run {
            womanText?.text = this.plus("型女")
        }

        viewModel?.compareData?.observe(this) {
            onCompareChanged(it)
        }

        titleBar?.setLeftButtonClickListener(DetailBackClickListener(this))
        ApiServiceHolder.getService().getBloodCompare(manBlood, womanBlood)?.enqueue(DetailResponseCallback(this@BloodDetailActivity))
    }

    /**
     * A null value leaves the previous title and content on screen.
     */
    private fun onCompareChanged(bloodCompare: DTOBloodCompare?) {
        bloodCompare?.run {
            compareTitle?.text = this.title
            compareContent?.text = this.content
        }
    }

    /**
     * Survives configuration changes through ViewModelProvider, so the last comparison stays
     * available after the activity is recreated.
     */
    class BloodViewModel : ViewModel() {
        var compareData: MutableLiveData<DTOBloodCompare>? = MutableLiveData()
    }
}
