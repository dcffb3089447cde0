/*
 * Shows a full-screen consent dialog with tappable links to the user agreement and privacy policy,
 * an optional permission list, and agree and refuse buttons. onCreate inflates the binding, builds
 * the consent text with link spans, fills the permission list, sizes the window and wires both
 * buttons. Each button dismisses the dialog and then runs its callback. A tapped link opens
 * WebpageActivity with its URL through the application-wide AppBase context.
 */
package ui.agreement

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.lanberia.library_base.common.agreement.AgreementPermissionAdapter
import com.lanberia.library_base.common.agreement.AgreementPermissionViewHolder
import com.lanberia.library_base.databinding.CommonDialogAgreementBinding
import com.lanberia.library_base.web.WebpageActivity
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter


import app.startup.AppBase
import com.lanberia.library_weather.R

class AgreementDialog(
    context: Context,
    title: String?,
    var permissions: List<PermissionItem>?,
    var onAgree: (() -> Unit)?,
    var onRefuse: (() -> Unit)?
) : Dialog(context, R.style.full_screen_dialog) {

    /**
     * Null until onCreate inflates the layout, so it is reached through safe calls everywhere.
     */
    var binding: CommonDialogAgreementBinding? = null

    /**
     * A null title passed to the constructor becomes an empty string.
     */
    var title: String = title ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CommonDialogAgreementBinding.inflate(layoutInflater)
        binding?.root?.let { setContentView(it) }

        // 设置协议内容、可点击的链接
        try {
            // Without an AppBase instance both URLs stay null, and AgreementLinkSpan.onClick then
            // returns early, so the links render but do nothing.
            val userUrl = if (AppBase.instance == null) {
                null
            } else {
                "https://api.agreement-host.example/web/agreement/user/sjwnl"
            }

            val privacyUrl = if (AppBase.instance == null) {
                null
            } else {
                "https://api.agreement-host.example/web/agreement/privacy/sjwnl"
            }

            val ssb = SpannableStringBuilder(
                "个人信息保护提示\n" +
                        "请您使用前充分阅读并理解《用户协议》和《隐私政策》，需要使用的个人信息说明如下：\n" +
                        "1、当您使用本应用或应用在后台运行时，我们会收集您的设备型号、软件系统版本、软件安装列表、Mac地址、唯一设备表示符（IMEI、IMSI、Android_ID）、IP、设备序列号用于标记唯一用户、数据统计及信息推送；\n" +
                        "2、电话设备：我们会申请电话设备权限、接受并记录您的设备识别码相关信息，用于信息推送和数据统计；\n" +
                        "3、存储空间：当您使用黄历、阅读等功能时，我们需要申请存储权限，以通过写入本地缓存的方式存储应用的相关数据，以保证您的信息不会丢失，并降低流量消耗；\n" +
                        "4、位置信息：为了为用户提供实时天气查询服务。本应用需要获取您的位置权限，我们会请求您授权位置权限；\n" +
                        "5、在使用过程中我们会根据实际场景申请位置信息等权限，以上所述等权限均不会默认或强制开启，您可以拒绝授予这些权限；\n" +
                        "6、我们使用的SDK技术，由合作第三方机构提供，我们仅能知悉其要求获得授权的权限（IMEI、IMSI、MAC地址、软件安装列表等），其使用目的范围方式详见《隐私政策》；\n" +
                        "7、您可以申请注销您等个人信息，在注销账户之后，我们将停止为您提供产品或服务，并依据您等要求，删除您等个人信息；\n"
            )
            // If a marker is missing, indexOf returns -1 and setSpan throws. The catch below then
            // skips the rest of the block, so tvContent gets no text because the text is assigned
            // last.
            ssb.setSpan(
                AgreementLinkSpan(userUrl),
                ssb.indexOf("《用户协议》"),
                ssb.indexOf("《用户协议》") + "《用户协议》".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                AgreementLinkSpan(privacyUrl),
                ssb.indexOf("《隐私政策》"),
                ssb.indexOf("《隐私政策》") + "《隐私政策》".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // second occurrence, searched after the end of the first one
            ssb.setSpan(
                AgreementLinkSpan(privacyUrl),
                ssb.indexOf("《隐私政策》", ssb.indexOf("《隐私政策》") + "《隐私政策》".length + 1),
                ssb.indexOf("《隐私政策》", ssb.indexOf("《隐私政策》") + "《隐私政策》".length + 1) + "《隐私政策》".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // LinkMovementMethod is what passes taps to the ClickableSpans; without it the links
            // would not respond.
            binding?.tvContent?.movementMethod = LinkMovementMethod.getInstance()
            binding?.tvContent?.text = ssb
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 设置权限列表
        if (!permissions.isNullOrEmpty()) {
            val adapter: BaseRecyclerAdapter = AgreementPermissionAdapter()
            binding?.recyclerPermission?.adapter = adapter
            binding?.recyclerPermission?.layoutManager = LinearLayoutManager(binding?.root?.context)

            binding?.recyclerPermission?.visibility = View.VISIBLE
            adapter.setData(permissions)
        }

        // 设置 Dialog
        val window = window
        // Width and height are both set to MATCH_PARENT on the window's attributes, together with
        // the full_screen_dialog style.
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT

        // Back presses and outside taps cannot close the dialog, so it ends only through the two
        // buttons.
        setCancelable(false)

        binding?.tvConfirm?.setOnClickListener {
            onAgreeClick()
        }
        binding?.tvCancel?.setOnClickListener {
            onRefuseClick()
        }
    }

    private fun onAgreeClick() {
        // Dismissing first means the callback runs after the dialog is already closing.
        dismiss()
        onAgree?.invoke()
    }

    private fun onRefuseClick() {
        dismiss()
        onRefuse?.invoke()
    }

    class AgreementLinkSpan(var url: String?) : ClickableSpan() {
        override fun onClick(widget: View) {
            val tempUrl = url ?: return
            val context = AppBase.instance ?: return
            val intent = Intent(context, WebpageActivity::class.java).apply {
                putExtra("arg_url", tempUrl)
                putExtra("arg_title", "")
            }
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // With no AppBase instance, the link color falls back to the color int 0, which is
            // fully transparent in ARGB.
            ds.color = AppBase.instance?.let { ContextCompat.getColor(it, R.color.base_app_blue) } ?: 0
        }
    }
}
