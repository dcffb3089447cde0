/*
 * Lets the user pick a man's and a woman's blood type from two radio groups and opens
 * BloodDetailActivity with both choices. onCreate first restores earlier choices saved in MMKV and
 * only then attaches the change listeners. The Next button calls openDetail, which turns the
 * checked radio ids back into type strings and passes them as intent extras.
 */
package com.lanberia.library_weather.wnl.module.blood

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RadioGroup

import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.tencent.mmkv.MMKV

/**
 * 血型选择
 */
class BloodSelectActivity : BaseActivity(){

    private var mTitleBar: TitleBar? = null

    private var manGroup: RadioGroup? = null
    private var womanGroup: RadioGroup? = null
    private var nextButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fortune_activity_blood_select)

        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.status_bar_view))
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()

        mTitleBar = findViewById(R.id.title_bar_blood_select)
        manGroup = findViewById(R.id.rg_man)
        womanGroup = findViewById(R.id.rg_woman)
        nextButton = findViewById(R.id.bt_next)

        // The read is wrapped so that an MMKV exception is printed and treated as no cached value.
        // A null or any string other than A, B, AB or O leaves the group unchecked.
        val manCache = try {
            MMKV.defaultMMKV().decodeString("cache_blood_compare_man", null)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        when (manCache) {
            "A" -> manGroup?.check(R.id.rb_man_a)
            "B" -> manGroup?.check(R.id.rb_man_b)
            "AB" -> manGroup?.check(R.id.rb_man_ab)
            "O" -> manGroup?.check(R.id.rb_man_o)
        }

        val womanCache = try {
            MMKV.defaultMMKV().decodeString("cache_blood_compare_woman", null)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        when (womanCache) {
            "A" -> womanGroup?.check(R.id.rb_woman_a)
            "B" -> womanGroup?.check(R.id.rb_woman_b)
            "AB" -> womanGroup?.check(R.id.rb_woman_ab)
            "O" -> womanGroup?.check(R.id.rb_woman_o)
        }

        // The listeners are attached after the cached checks are applied. This means restoring a
        // saved choice does not trigger ManCheckListener or WomanCheckListener.
        mTitleBar?.setLeftButtonClickListener(BackClickListener(this))

        manGroup?.setOnCheckedChangeListener(ManCheckListener())
        womanGroup?.setOnCheckedChangeListener(WomanCheckListener())

        nextButton?.setOnClickListener {
            openDetail(it)
        }
    }

    fun openDetail(v: View){
        // An unchecked group reports -1, and a missing group gives null; both fall to "A". For
        // example, if nothing is chosen for the man and B is chosen for the woman, the extras are
        // "A" and "B".
        val manBlood = when (manGroup?.checkedRadioButtonId) {
            R.id.rb_man_a -> "A"
            R.id.rb_man_b -> "B"
            R.id.rb_man_ab -> "AB"
            R.id.rb_man_o -> "O"
            else -> "A"
        }
        val womanBlood = when (womanGroup?.checkedRadioButtonId) {
            R.id.rb_woman_a -> "A"
            R.id.rb_woman_b -> "B"
            R.id.rb_woman_ab -> "AB"
            R.id.rb_woman_o -> "O"
            else -> "A"
        }

        // The two strings are sent under the keys arg_man_blood and arg_woman_blood.
        val intent = Intent(this, BloodDetailActivity::class.java)
        intent.putExtra("arg_man_blood", manBlood)
        intent.putExtra("arg_woman_blood", womanBlood)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
