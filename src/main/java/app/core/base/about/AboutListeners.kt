package app.core.base.about

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.lanberia.library_base.R
import com.lanberia.library_base.about.AboutActivity
import com.lanberia.library_ui.app.TitleBar

class BackClickListener(private val activity: AboutActivity) : TitleBar.LeftButtonClickListener {
    override fun onClick() = activity.finish()
}

/** The version row shows the version already; a tap tells it. */
class VersionClickListener(private val activity: AboutActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        ToastUtils.showShort("当前已是最新版本 " + activity.versionName.text)
    }
}

/** The logo has nothing to open. */
class LogoClickListener(private val activity: AboutActivity) : View.OnClickListener {
    override fun onClick(v: View?) {}
}

/** Writes a mail to the address the row shows. */
class EmailClickListener(private val activity: AboutActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val address = activity.findViewById<TextView>(R.id.tv_email)!!.text
        activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")))
    }
}

/** Dials the number the row shows. */
class PhoneClickListener(private val activity: AboutActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val number = activity.findViewById<TextView>(R.id.tv_phone)!!.text
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
    }
}

/** Copies the WeChat account the row shows. */
class WxClickListener(private val activity: AboutActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val account = activity.findViewById<TextView>(R.id.tv_wx)!!.text
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("wx", account))
        ToastUtils.showShort("已复制公众号：$account")
    }
}
