/*
 * Checks that the widget configure screens under Robolectric save their settings to the widget.
 * Each test asks the shadow AppWidgetManager for a new widget id, opens the matching configure
 * activity with that id and changes the colour or alpha. It then confirms or cancels. On confirm,
 * the helper checks the activity result and calls the provider's onUpdate itself, then reads the
 * centre pixel of the widget's background image to compare colour and alpha. Native graphics mode
 * makes the rendered bitmap hold real pixel values.
 */
package com.lanberia.library_weather.appwidget.configure

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.lanberia.library_weather.R
import com.lanberia.library_weather.appwidget.provider.WeatherWidget41Provider
import com.lanberia.library_weather.appwidget.provider.WeatherWidget42Provider
import com.lanberia.library_weather.appwidget.provider.WnlChongSha41Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConfigureActivityTest {
    /**
     * Computed on each access, so both are taken from the application Robolectric sets up for the
     * running test.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private val manager get() = AppWidgetManager.getInstance(context)

    /** The launcher places the widget, then opens its configure screen with the widget id. */
    private fun <A : BaseConfigureActivity> open(screen: Class<A>, provider: Class<out AppWidgetProvider>, layout: Int): Pair<Int, A> {
        // The id returned here is bound to the given provider and layout; the same id goes into
        // the intent and is checked again in the activity result.
        val id = shadowOf(manager).createWidget(provider, layout)
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(context, screen)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        // setup() runs create, start and resume, so the screen's binding exists before the test
        // touches it.
        return id to Robolectric.buildActivity(screen, intent).setup().get()
    }

    /**
     * Taps confirm and expects RESULT_OK carrying the same widget id; the -1 default makes a
     * missing extra fail the check.
     */
    private fun confirm(id: Int, screen: Activity, provider: AppWidgetProvider, color: Int, alpha: Int) {
        screen.findViewById<android.view.View>(R.id.tv_confirm)!!.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(id, shadowOf(screen).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        // Nothing here runs the provider after the screen closes, so the test calls onUpdate to
        // apply the saved settings to the widget's RemoteViews.
        provider.onUpdate(context, manager, intArrayOf(id))
        // getViewFor gives the view built from the RemoteViews last applied for this id; the cast
        // throws if img_bg does not hold a BitmapDrawable.
        val bitmap = (shadowOf(manager).getViewFor(id).findViewById<ImageView>(R.id.img_bg)!!.drawable as BitmapDrawable).bitmap
        val pixel = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        // The chosen alpha is a percentage mapped onto 0..255, for example 80 gives 80 * 255 / 100
        // = 204 and 30 gives 76.5, compared within 2.
        assertEquals(alpha * 255 / 100f, Color.alpha(pixel).toFloat(), 2f)
        // Premultiplied alpha rounds each channel by a step or two.
        listOf(Color::red, Color::green, Color::blue).forEach { assertEquals(it(color).toFloat(), it(pixel).toFloat(), 2f) }
    }

    @Test
    fun weather41ChosenColourAndAlphaReachTheWidget() {
        val (id, screen) = open(Weather41ConfigureActivity::class.java, WeatherWidget41Provider::class.java, R.layout.widget_weather_41)
        // Picks the swatch whose colour is checked at the end of confirm.
        screen.binding!!.viewColor2.performClick()
        screen.binding!!.seekAlpha.progress = 80
        // The label shows the slider progress as a percent.
        assertEquals("80%", screen.binding!!.tvAlpha.text.toString())
        confirm(id, screen, WeatherWidget41Provider(), Color.parseColor("#ffa631"), 80)
    }

    @Test
    fun weather42ChosenColourAndAlphaReachTheWidget() {
        val (id, screen) = open(Weather42ConfigureActivity::class.java, WeatherWidget42Provider::class.java, R.layout.widget_weather_42)
        screen.binding!!.viewColor4.performClick()
        screen.binding!!.seekAlpha.progress = 30
        confirm(id, screen, WeatherWidget42Provider(), Color.parseColor("#4b5cc4"), 30)
    }

    @Test
    fun chongShaChosenAlphaReachesTheWidgetAndShowsNoColourRow() {
        val (id, screen) = open(WnlChongShaConfigureActivity::class.java, WnlChongSha41Provider::class.java, R.layout.widget_wnl_chongsha_41)
        // This screen hides its colour row, and confirm expects a black background.
        assertEquals(android.view.View.GONE, screen.binding!!.llInColor.visibility)
        screen.binding!!.seekAlpha.progress = 90
        confirm(id, screen, WnlChongSha41Provider(), Color.BLACK, 90)
    }

    @Test
    fun cancelReturnsCanceledAndKeepsNoSetting() {
        val (id, screen) = open(Weather41ConfigureActivity::class.java, WeatherWidget41Provider::class.java, R.layout.widget_weather_41)
        screen.binding!!.seekAlpha.progress = 10
        screen.binding!!.tvCancel.performClick()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        // Cancel must not store the moved alpha of 10, so the read for this id falls back to the
        // default of 60 passed here.
        assertEquals(60f, com.tencent.mmkv.MMKV.defaultMMKV().decodeFloat("cache_key_weather_app_widget_alpha$id", 60f), 0f)
    }
}
