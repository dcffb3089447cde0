/*
 * Base configuration screen for a home-screen widget, with subclasses supplying the preview and
 * how it is drawn. onCreate inflates the layout and adds the subclass preview. It reads the widget
 * ID from the launching intent and loads the wallpaper as background when storage reading is
 * granted. It then restores the per-widget color and alpha from MMKV, pushes them into
 * applyColorAndAlpha and finally calls refreshWeatherContent. Color buttons and the seek bar
 * re-apply the look. Confirm stores the seek bar progress and selectedColor under the same
 * ID-suffixed keys and returns RESULT_OK, while cancel, back and the title bar return
 * RESULT_CANCELED.
 */
package com.lanberia.library_weather.appwidget.configure

import android.Manifest
import android.app.WallpaperManager
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.PermissionUtils
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ActivityAppWidgetConfigureBinding
import com.tencent.mmkv.MMKV

/**
 * 小部件配置页基类。
 *
 * 统一管理预览视图、颜色/透明度选择、缓存写入以及保存结果回传等逻辑。
 */
abstract class BaseConfigureActivity : BaseActivity() {

    /** 系统分配的小部件 ID */
    var appWidgetId = 0

    /** 綁定配置頁根佈局 */
    var binding: ActivityAppWidgetConfigureBinding? = null

    /** 當前選中的主題色 */
    var selectedColor = "#000000"

    /**
     * Called once in onCreate, before any color is applied, so a subclass must keep its view
     * references here for the later hooks.
     */
    abstract fun createPreviewView(): View

    /**
     * Receives a parsed ARGB int and the alpha on the seek bar's progress scale (60 by default,
     * shown as "60%"), not a 0–1 fraction.
     */
    abstract fun applyColorAndAlpha(color: Int, alpha: Float)

    /**
     * Called last in onCreate, after color and alpha have been restored.
     */
    abstract fun refreshWeatherContent()

    /**
     * 初始化配置页，包括预览视图、透明度/颜色监听和壁纸加载。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppWidgetConfigureBinding.inflate(layoutInflater)
        // The binding must exist before the preview and listeners below are attached to it.
        setContentView(binding!!.root)

        val previewView = createPreviewView()
        binding?.relWidgetContainer?.addView(previewView)

        // When the intent or its extra is missing, the ID is INVALID_APPWIDGET_ID, and that value
        // then becomes the suffix of the cache keys.
        appWidgetId = intent?.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID

        ImmersionBar.with(this)
            .statusBarView(findViewById<View>(R.id.status_bar_view))
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()

        // Any failure while reading the wallpaper is printed and leaves the layout's own
        // background.
        try {
            if (PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                val wallpaperManager: WallpaperManager = WallpaperManager.getInstance(this)
                val wallpaperDrawable: Drawable? = wallpaperManager.drawable
                binding?.relAppBg?.background = wallpaperDrawable
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding?.titleBarAppWidgetEdit?.setLeftButtonClickListener(CancelClickListener(this))
        binding?.tvCancel?.setOnClickListener {
            onCancelClicked(this, it)
        }
        binding?.tvConfirm?.setOnClickListener {
            onConfirmClicked(this, it)
        }

        binding?.viewColor1?.setOnClickListener {
            selectBlackColor(this, it)
        }
        binding?.viewColor2?.setOnClickListener {
            selectOrangeColor(this, it)
        }
        binding?.viewColor3?.setOnClickListener {
            selectGreenColor(this, it)
        }
        binding?.viewColor4?.setOnClickListener {
            selectBlueColor(this, it)
        }

        binding?.seekAlpha?.setOnSeekBarChangeListener(AlphaSeekListener(this))

        // 恢复上一次选择的颜色和透明度。
        var cachedColor: String? = "#000000"
        // The key is the prefix followed by the widget ID, so widget 17 reads
        // "cache_key_weather_app_widget_color17". onConfirmClicked writes the same string, which
        // gives each widget instance its own setting.
        val colorCacheKey = "cache_key_weather_app_widget_color" + appWidgetId
        try {
            cachedColor = MMKV.defaultMMKV().decodeString(colorCacheKey, "#000000")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        selectedColor = cachedColor ?: "#000000"

        // Starts at 0 so that a failing read shows 0%. A read with no stored value yields the
        // default 60.
        var cachedAlpha = 0f
        val alphaCacheKey = "cache_key_weather_app_widget_alpha" + appWidgetId
        try {
            cachedAlpha = MMKV.defaultMMKV().decodeFloat(alphaCacheKey, 60f)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The float is truncated for the label and the progress, so a stored 60.7 shows "60%" and
        // sets progress 60.
        binding?.tvAlpha?.text = "${cachedAlpha.toInt()}%"
        binding?.seekAlpha?.progress = cachedAlpha.toInt()
        // Color.parseColor throws on a malformed stored string. Catching it leaves the preview
        // uncolored instead of crashing onCreate.
        try {
            applyColorAndAlpha(Color.parseColor(selectedColor), cachedAlpha)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        refreshWeatherContent()
    }

    /**
     * 选择黑色主题。
     */
    private fun selectBlackColor(activity: BaseConfigureActivity, view: View) {
        activity.selectedColor = "#000000"
        // Keeps the current seek bar value and changes only the color. The 50 fallback applies
        // only when the binding or seek bar is absent, and the other three color handlers repeat
        // this pattern.
        val progress = activity.binding?.seekAlpha?.progress?.toFloat() ?: 50f
        applyColorAndAlpha(Color.parseColor(activity.selectedColor), progress)
    }

    /**
     * 选择橙色主题。
     */
    private fun selectOrangeColor(activity: BaseConfigureActivity, view: View) {
        activity.selectedColor = "#ffa631"
        val progress = activity.binding?.seekAlpha?.progress?.toFloat() ?: 50f
        applyColorAndAlpha(Color.parseColor(activity.selectedColor), progress)
    }

    /**
     * 选择绿色主题。
     */
    private fun selectGreenColor(activity: BaseConfigureActivity, view: View) {
        activity.selectedColor = "#40de5a"
        val progress = activity.binding?.seekAlpha?.progress?.toFloat() ?: 50f
        applyColorAndAlpha(Color.parseColor(activity.selectedColor), progress)
    }

    /**
     * 选择蓝色主题。
     */
    private fun selectBlueColor(activity: BaseConfigureActivity, view: View) {
        activity.selectedColor = "#4b5cc4"
        val progress = activity.binding?.seekAlpha?.progress?.toFloat() ?: 50f
        applyColorAndAlpha(Color.parseColor(activity.selectedColor), progress)
    }

    /**
     * 系统返回时执行取消逻辑。
     */
    override fun onBackPressed() {
        // Does not call super. cancelConfiguration sets the canceled result and finishes the
        // screen itself.
        cancelConfiguration()
    }

    /**
     * 标题栏返回按钮点击。
     */
    fun cancelFromTitleBar(activity: BaseConfigureActivity) {
        activity.cancelConfiguration()
    }

    /**
     * 点击取消按钮时触发取消。
     */
    private fun onCancelClicked(activity: BaseConfigureActivity, view: View) {
        activity.cancelConfiguration()
    }

    /**
     * 确认保存配置，并将结果缓存到 MMKV。
     *
     * @param activity 配置页实例
     * @param view 点击的确认按钮
     */
    private fun onConfirmClicked(activity: BaseConfigureActivity, view: View) {
        // The progress is stored as a float, which is the value onCreate later truncates back to
        // an int.
        val alpha = activity.binding?.seekAlpha?.progress?.toFloat() ?: 50f

        ("cache_key_weather_app_widget_alpha" + activity.appWidgetId).let { alphaKey ->
            if (alphaKey != null) {
                MMKV.defaultMMKV().encode(alphaKey, alpha)
            }
        }
        ("cache_key_weather_app_widget_color" + activity.appWidgetId).let { colorKey ->
            if (colorKey != null) {
                val colorValue = activity.selectedColor
                if (colorValue != null) {
                    MMKV.defaultMMKV().encode(colorKey, colorValue)
                } else {
                    MMKV.defaultMMKV().remove(colorKey)
                }
            }
        }
        val resultIntent = Intent()
        // The result carries the same widget ID that was received, or INVALID_APPWIDGET_ID if none
        // came in.
        resultIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.appWidgetId)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * 关闭配置页并返回取消结果。
     */
    fun cancelConfiguration() {
        val cancelIntent = Intent()
        cancelIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Returns RESULT_CANCELED together with the widget ID, in the same form as the confirm
        // path.
        setResult(RESULT_CANCELED, cancelIntent)
        finish()
    }
}
