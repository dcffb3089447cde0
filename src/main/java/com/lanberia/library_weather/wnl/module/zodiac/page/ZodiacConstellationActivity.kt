/*
 * Lets the user pick a constellation and a zodiac sign, then sends both to the constellation
 * result screen. Each choice is saved in MMKV under its own key, read back in onCreate and drawn
 * as an image and a name. The constellation comes from ConstellationPicker and is handled by
 * onConstellationPicked, while the sign comes from ZodiacSelectDialog. Each of these stores or
 * clears its key and redraws only its own views. The next button puts the two current values into
 * the intent extras.
 */
package com.lanberia.library_weather.wnl.module.zodiac.page

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lanberia.library_weather.R
import app.modules.weather.calendar.module.common.picker.ConstellationPicker
import com.lanberia.library_weather.wnl.module.constellation.ConstellationHelper
import app.modules.weather.calendar.module.zodiac.ZodiacImages
import app.modules.weather.calendar.module.zodiac.dialog.ZodiacSelectDialog
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.tencent.mmkv.MMKV

/**
 * 生肖星座
 */
class ZodiacConstellationActivity : BaseActivity() {

    companion object {
        private const val CACHE_KEY_ZODIAC_SELECT_CONSTELLATION =
            "cache_key_zodiac_constellation_constellation"
        /**
         * Separate keys keep the constellation and the sign saved independently of each other and
         * of the keys used by the other zodiac screens.
         */
        private const val CACHE_KEY_ZODIAC_SELECT_ZODIAC = "cache_key_zodiac_constellation_zodiac"
    }

    private var titleBar: TitleBar? = null

    private var constellationImage: ImageView? = null
    private var zodiacImage: ImageView? = null
    private var constellationSelectLayout: LinearLayout? = null
    private var constellationNameView: TextView? = null
    private var zodiacSelectLayout: LinearLayout? = null
    private var zodiacNameView: TextView? = null
    private var nextButton: Button? = null

    /**
     * Current choices; both are non-null after onCreate, since a null or failed read becomes an
     * empty string.
     */
    private var constellation: String? = ""
    private var zodiac: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fortune_activity_zodiac_constellation)
        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.status_bar_view))
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()

        titleBar = findViewById(R.id.title_bar_zodiac_constellation_select)

        constellationImage = findViewById(R.id.img_constellation)
        zodiacImage = findViewById(R.id.img_zodiac)
        constellationSelectLayout = findViewById(R.id.linear_constellation_select)
        zodiacSelectLayout = findViewById(R.id.linear_zodiac_select)
        constellationNameView = findViewById(R.id.tv_constellation_name)
        zodiacNameView = findViewById(R.id.tv_zodiac_name)
        nextButton = findViewById(R.id.bt_next)

        // The read defaults to null; an exception is logged and yields an empty string, and the
        // elvis maps null to an empty string.
        constellation = try {
            MMKV.defaultMMKV().decodeString(CACHE_KEY_ZODIAC_SELECT_CONSTELLATION, null)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        } ?: ""
        zodiac = try {
            MMKV.defaultMMKV().decodeString(CACHE_KEY_ZODIAC_SELECT_ZODIAC, null)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        } ?: ""

        titleBar?.setLeftButtonClickListener {
            finish()
        }
        constellationSelectLayout?.setOnClickListener {
            pickConstellation()
        }
        zodiacSelectLayout?.setOnClickListener {
            pickZodiac()
        }
        nextButton?.setOnClickListener {
            openConstellationResult()
        }
        // Views are drawn only after both values are read, so the restored choices appear at once.
        updateConstellationView()
        updateZodiacView()

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun pickConstellation() {
        // The picker hands the chosen name to onConstellationPicked.
        ConstellationPicker().pick(this) { onConstellationPicked(it) }
    }

    /**
     * Saves and shows a picked constellation. A null name removes the key, so the next launch
     * restores an empty string; any other name, including an empty one, is written as is.
     */
    private fun onConstellationPicked(name: String?) {
        constellation = name
        val value = constellation
        if (value == null) {
            MMKV.defaultMMKV()
                .remove(CACHE_KEY_ZODIAC_SELECT_CONSTELLATION)
        } else {
            MMKV.defaultMMKV()
                .encode(CACHE_KEY_ZODIAC_SELECT_CONSTELLATION, value)
        }
        updateConstellationView()
    }

    /**
     * Same store-or-clear step as onConstellationPicked, but with the zodiac key and views.
     */
    private fun pickZodiac() {
        ZodiacSelectDialog(this).apply {
            callback = object : ZodiacSelectDialog.Callback {
                override fun onSelected(name: String?) {
                    zodiac = name
                    val value = zodiac
                    if (value == null) {
                        MMKV.defaultMMKV()
                            .remove(CACHE_KEY_ZODIAC_SELECT_ZODIAC)
                    } else {
                        MMKV.defaultMMKV()
                            .encode(CACHE_KEY_ZODIAC_SELECT_ZODIAC, value)
                    }
                    updateZodiacView()
                }

            }
        }.show()
    }

    private fun openConstellationResult() {
        val intent = Intent(this, ZodiacConstellationResultActivity::class.java).apply {
            // These extra names must match the ones read by ZodiacConstellationResultActivity; a
            // value never chosen is sent as an empty string.
            putExtra("arg_constellation", constellation)
            putExtra("arg_zodiac", zodiac)
        }
        startActivity(intent)
    }

    private fun updateConstellationView() {
        // The constellation image comes from ConstellationHelper and the sign image from
        // ZodiacImages, each looked up by the current name.
        constellationImage?.setImageResource(ConstellationHelper.getConstellationImageRes(constellation))
        constellationNameView?.text = constellation
    }

    private fun updateZodiacView() {
        zodiacImage?.setImageResource(ZodiacImages.resIdOf(zodiac))
        zodiacNameView?.text = zodiac
    }
}
