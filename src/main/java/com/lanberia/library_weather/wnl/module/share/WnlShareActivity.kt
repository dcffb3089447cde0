/*
 * Hosts one share page fragment. On the share button, it draws that page's scroll content into a
 * bitmap, writes it as a PNG in the cache and offers it to other apps through a FileProvider
 * content URI.
 */
package com.lanberia.library_weather.wnl.module.share

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.FileProvider
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_weather.R
import java.io.File

/**
 * The share screen opened by the weather (arg_data_from 2) and calendar (1) share buttons: the
 * day's almanac, shared as an image of the page.
 */
class WnlShareActivity : BaseActivity() {

    private lateinit var page: BaseShareFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.almanac_activity_share)
        // Looks for an existing fragment first, so a recreated activity reuses the restored one
        // instead of adding a second. commitNow makes page usable before any click.
        page = supportFragmentManager.findFragmentById(R.id.frame_share) as BaseShareFragment?
            ?: WnlShareAlmanacFragment().also {
                supportFragmentManager.beginTransaction().add(R.id.frame_share, it).commitNow()
            }
        findViewById<android.view.View>(R.id.img_back)!!.setOnClickListener { finish() }
        findViewById<android.view.View>(R.id.img_share)!!.setOnClickListener { share() }
    }

    private fun share() {
        // The scroll view's first child holds the full content, which can be taller than the
        // screen. If there is no scroll view, share does nothing.
        val content = page.getScrollView()?.getChildAt(0) ?: return
        // A child not yet laid out has zero size, and Bitmap.createBitmap rejects a zero width or
        // height.
        if (content.width == 0 || content.height == 0) return
        val bitmap = Bitmap.createBitmap(content.width, content.height, Bitmap.Config.ARGB_8888)
        // An ARGB_8888 bitmap starts transparent, so white is painted first. This gives areas
        // without a background a white fill in the PNG.
        Canvas(bitmap).apply { drawColor(Color.WHITE) }.also { content.draw(it) }
        // Every share overwrites the same file. FileProvider.getUriForFile throws if the
        // provider's paths do not cover this directory.
        val file = File(File(cacheDir, "share").apply { mkdirs() }, "almanac.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = FileProvider.getUriForFile(this, "$packageName.almanac.share", file)
        val intent = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, "分享"))
    }
}
