/*
 * Lets the user pick one zodiac sign for a man and one for a woman, then sends the pair to the
 * compare result screen. Each pick is kept in MMKV under its own key, restored in onCreate and
 * drawn as an image and a name by the matching update method. The pick methods open
 * ZodiacSelectDialog, store or clear the key for that side and redraw only that side. The next
 * button copies both current values into the intent extras.
 */
package com.lanberia.library_weather.wnl.module.zodiac.page

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lanberia.library_weather.R
import app.modules.weather.calendar.module.zodiac.ZodiacImages
import app.modules.weather.calendar.module.zodiac.dialog.ZodiacSelectDialog
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.tencent.mmkv.MMKV

/**
 * 生肖配對
 */
class ZodiacCompareActivity : BaseActivity() {

    companion object {
        private const val CACHE_KEY_ZODIAC_COMPARE_MAN = "cha_zodiac_compare_man"
        /**
         * The two keys are separate so the man and woman picks are saved and restored
         * independently.
         */
        private const val CACHE_KEY_ZODIAC_COMPARE_WOMAN = "cha_zodiac_compare_woman"
    }

    private var titleBar: TitleBar? = null
    private var manImage: ImageView? = null
    private var womanImage: ImageView? = null
    private var manSelectLayout: LinearLayout? = null
    private var manNameView: TextView? = null
    private var womanSelectLayout: LinearLayout? = null
    private var womanNameView: TextView? = null
    private var nextButton: Button? = null

    /**
     * Current picks; empty until restored, and null only after a dialog returns null.
     */
    private var manZodiac: String? = ""
    private var womanZodiac: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fortune_activity_zodiac_compare)
        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.status_bar_view))
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()
        titleBar = findViewById(R.id.title_bar_zodiac_select)

        manImage = findViewById(R.id.img_sx_man)
        womanImage = findViewById(R.id.img_sx_woman)
        manSelectLayout = findViewById(R.id.linear_man_select)
        womanSelectLayout = findViewById(R.id.linear_woman_select)
        manNameView = findViewById(R.id.tv_man_sx_name)
        womanNameView = findViewById(R.id.tv_woman_sx_name)
        nextButton = findViewById(R.id.bt_next)
        titleBar?.setLeftButtonClickListener {
            finish()
        }
        manSelectLayout?.setOnClickListener {
            pickManZodiac()
        }
        womanSelectLayout?.setOnClickListener {
            pickWomanZodiac()
        }
        nextButton?.setOnClickListener {
            openCompareResult()
        }
        // The read defaults to null; an exception is logged and gives an empty string, and the
        // elvis turns null into an empty string, so both fields are non-null once onCreate
        // finishes.
        manZodiac = try {
            MMKV.defaultMMKV().decodeString(CACHE_KEY_ZODIAC_COMPARE_MAN, null)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        } ?: ""
        womanZodiac = try {
            MMKV.defaultMMKV().decodeString(CACHE_KEY_ZODIAC_COMPARE_WOMAN, null)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        } ?: ""

        // Drawn after both values are read, otherwise the views would show the initial empty
        // strings.
        updateManView()
        updateWomanView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun pickManZodiac() {
        ZodiacSelectDialog(this).apply {
            callback = object : ZodiacSelectDialog.Callback {
                override fun onSelected(name: String?) {
                    // A null name is kept as null here and removes the key, so the next launch
                    // restores an empty string for this side.
                    manZodiac = name
                    val value = manZodiac
                    if (value == null) {
                        MMKV.defaultMMKV().remove(CACHE_KEY_ZODIAC_COMPARE_MAN)
                    } else {
                        MMKV.defaultMMKV().encode(CACHE_KEY_ZODIAC_COMPARE_MAN, value)
                    }
                    updateManView()
                }

            }
        }.show()
    }

    /**
     * Same save-then-redraw flow as pickManZodiac, using the woman key and views.
     */
    private fun pickWomanZodiac() {
        ZodiacSelectDialog(this).apply {
            callback = object : ZodiacSelectDialog.Callback {
                override fun onSelected(name: String?) {
                    womanZodiac = name

                    val value = womanZodiac
                    if (value == null) {
                        MMKV.defaultMMKV().remove(CACHE_KEY_ZODIAC_COMPARE_WOMAN)
                    } else {
                        MMKV.defaultMMKV().encode(CACHE_KEY_ZODIAC_COMPARE_WOMAN, value)
                    }
                    updateWomanView()
                }

            }
        }.show()
    }

    private fun openCompareResult() {
        val intent = Intent(this, ZodiacCompareResultActivity::class.java).apply {
            // These extra names must match the ones read by ZodiacCompareResultActivity. A side
            // never picked is sent as an empty string, and a side cleared by a null pick is sent
            // as null.
            putExtra("arg_man_sx", manZodiac)
            putExtra("arg_woman_sx", womanZodiac)
        }
        startActivity(intent)
    }

    private fun updateManView() {
        // The image comes from ZodiacImages.resIdOf for the current name, and the text shows the
        // name itself.
        manImage?.setImageResource(ZodiacImages.resIdOf(manZodiac))
        manNameView?.text = manZodiac
    }


    private fun updateWomanView() {
        womanImage?.setImageResource(ZodiacImages.resIdOf(womanZodiac))
        womanNameView?.text = womanZodiac
    }
}
