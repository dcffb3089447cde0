/*
 * Debug screen with a back button, a checkbox that toggles a logcat flag kept in MMKV, and a
 * password form. onCreate inflates the binding and then calls initView, which loads the stored
 * flag into the checkbox and wires the listeners. A matching password hides the form and shows
 * text with channel, version and install-time values taken from manifest meta-data, AppInfoUtils
 * and MMKV.
 */
package com.lanberia.library_base.feedback

import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_base.databinding.BaseLibActivityBackBinding
import com.tencent.mmkv.MMKV

import app.startup.AppBase
import lib.base.core.listener.BackLeftClickListener
import lib.base.core.utils.AppInfoUtils

import java.text.SimpleDateFormat
import java.util.Date

class BackActivity : BaseActivity() {

    /**
     * Set in onCreate before initView runs; later accesses use safe calls.
     */
    var binding: BaseLibActivityBackBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BaseLibActivityBackBinding.inflate(layoutInflater)

        setContentView(binding!!.root)

        initView()
    }

    private fun initView() {
        // The flag is read only when AppBase.instance exists; a missing instance or an MMKV
        // exception both give false, leaving the checkbox unchecked.
        val isDebugLog = AppBase.instance?.let {
            try {
                MMKV.defaultMMKV().decodeBool("cache_key_debug_logcat_mode", false)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } ?: false
        if (isDebugLog) {
            binding?.checkboxAdLogcat?.isChecked = true
        }

        // Each toggle writes the new state under the same key read above, so it persists; with no
        // AppBase instance the change is not stored.
        binding?.checkboxAdLogcat?.setOnCheckedChangeListener { compoundButton, isCheck ->
            AppBase.instance?.let {
                MMKV.defaultMMKV().encode("cache_key_debug_logcat_mode", isCheck)
            }
        }

        binding?.titleBarBack?.setLeftButtonClickListener(BackLeftClickListener(this))
        // 测试功能
        binding?.btSubmit?.setOnClickListener {
            val password = binding?.etPassword?.text?.toString()
            // TextUtils.equals treats null text as unequal, so nothing changes until the typed
            // text matches the fixed string exactly.
            if (TextUtils.equals(password, "YOUR_DEBUG_PASSWORD")) {
                binding?.linearSubmit?.visibility = View.GONE
                binding?.scrollContent?.visibility = View.VISIBLE
                val builder = StringBuilder("渠道号:").append(" == ")
                // With no context or on an exception the channel is "NoCid"; missing meta-data or
                // a missing UMENG_CHANNEL key gives null, which StringBuilder appends as the text
                // null.
                val channel: String? = try {
                    val context = AppBase.instance
                    if (context != null) {
                        context.packageManager
                            ?.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                            ?.metaData?.getString("UMENG_CHANNEL")
                    } else {
                        "NoCid"
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    "NoCid"
                }
                builder.append(channel).append("\n\n")
                    .append("原始渠道号：" + " == ")
                    .append(AppInfoUtils.channel()).append("\n\n")
                    .append("版本名称：").append(" == ")
                    .append(if (AppBase.instance == null) null else "6.2.3").append("\n\n")
                    .append("原始版本名称：" + " == ")
                    .append(AppInfoUtils.versionName()).append("\n\n")
                    .append("版本号：").append(" == ")
                    .append(if (AppBase.instance == null) 1 else 10110).append("\n\n")
                    .append("原始版本号：" + " == ")
                    .append(AppInfoUtils.versionCode()).append("\n\n")
                    .append("首次记录的请求时间：").append(" == ")

                // A missing key or failed read gives 0L, which formats as the epoch start in the
                // device time zone, for example 1970-01-01 08-00-00 at UTC+8.
                val installTime: Long = try {
                    MMKV.defaultMMKV().decodeLong("cache_key_install_date", 0L)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    0L
                }
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH-mm-ss")
                val date = Date(installTime)
                builder.append(simpleDateFormat.format(date))
                    .append("\n\n")

                binding?.tvContent?.text = builder.toString()
            }
        }
    }

}
