package app.core.base.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.lanberia.library_base.web.WebpageActivity

/**
 * Opens a URL in the in-app web page; an empty title lets the page show its own.
 */
object WebPageLauncher {
    @JvmStatic
    fun launch(context: Context, title: String?, url: String?) {
        val intent = Intent(context, WebpageActivity::class.java)
            .putExtra("arg_url", url)
            .putExtra("arg_title", title)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
