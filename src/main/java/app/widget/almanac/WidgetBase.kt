/*
 * Shared base for these widgets. Construction builds one RemoteViews for the subclass's layout and
 * lets the subclass attach its click intents. Subclass binding methods then change remoteViews and
 * push it either to a single widget id or to every instance of the subclass's provider. The base
 * also renders drawables to bitmaps and builds the two kinds of PendingIntent the subclasses
 * attach.
 */
package app.widget.almanac

import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.RemoteViews
import app.startup.AppBase
import com.lanberia.library_weather.ServiceLocator
import com.lanberia.library_weather.navigation.DefaultNavigator
import com.lanberia.library_weather.nofitication.WeatherTTSpeechService

abstract class WidgetBase(val context: Context) {

    var remoteViews: RemoteViews? = null

    /**
     * This runs inside the base constructor, before any subclass property initializers, so
     * overrides of getLayoutId and bindClickEvents may rely only on base state such as context.
     * Any exception leaves remoteViews null, and every later ?. call on it then does nothing.
     */
    init {
        // This stays null when there is no app instance or the package lookup fails, and is then
        // passed to RemoteViews as it is.
        var packageName: String? = null
        try {
            try {
                val appBase: Application? = AppBase.instance
                appBase?.run {
                    val packageInfo: PackageInfo? = packageManager?.getPackageInfo(this.packageName, 0)
                    if (packageInfo != null) {
                        packageName = packageInfo.packageName
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            this.remoteViews = RemoteViews(packageName, getLayoutId())
            bindClickEvents()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    abstract fun getLayoutId(): Int

    abstract fun bindClickEvents()

    fun updateWidget(appWidgetId: Int) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        remoteViews?.let {
            appWidgetManager.updateAppWidget(appWidgetId, it)
        }
    }

    /** 更新该类所有已存在的小组件 */
    fun updateWidgetComponent() {
        // A null component name skips the update without any error.
        val name = getComponentName(context)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        if (name != null) {
            remoteViews?.let {
                appWidgetManager.updateAppWidget(name, it)
            }
        }
    }

    abstract fun getComponentName(context: Context): ComponentName?

    /**
     * 创建bitmap
     */
    open fun createBitmap(drawable: Drawable, widthPx: Int, heightPx: Int): Bitmap? {
        // A non-opaque drawable needs ARGB_8888 to keep alpha; an opaque one uses RGB_565, at half
        // the memory. A zero width or height makes Bitmap.createBitmap throw.
        val bitmapNew = Bitmap.createBitmap(
            widthPx,
            heightPx,
            if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmapNew)
        // The bounds must be set before drawing so the drawable fills the whole bitmap.
        drawable.setBounds(0, 0, widthPx, heightPx)
        drawable.draw(canvas)
        return bitmapNew
    }

    /** 通过导航器创建点击用的 PendingIntent */
    fun createPendingIntent(context: Context?, from: String): PendingIntent? {
        // A registered navigator takes precedence; otherwise a new DefaultNavigator is created on
        // each call.
        return (ServiceLocator.navigator ?: DefaultNavigator()).createPendingIntent(context, from)
    }

    /**
     * 语音播报服务的 PendingIntent
     */
    fun createServiceIntent(context: Context): PendingIntent {
        val intentRecognize = Intent(context, WeatherTTSpeechService::class.java)
        intentRecognize.action = "action_widget"
        // Android 8.0 及以上使用前台服务
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8.0 and later, a service started this way must call startForeground soon
            // after it starts. The fixed request code 10000 and the equal intent make every widget
            // share one PendingIntent.
            PendingIntent.getForegroundService(
                context,
                10000,
                intentRecognize,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getService(
                context,
                10000,
                intentRecognize,
                PendingIntent.FLAG_IMMUTABLE
            )
        }
    }
}
