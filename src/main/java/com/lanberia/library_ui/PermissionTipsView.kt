/*
 * Provides a full-width tip view that explains why a permission is requested. Its title and text
 * are chosen by an integer type from view_permission_tips. addTipsView attaches a new instance to
 * an activity's decor view, and removeTipsView takes it off again. Both act only when the decor
 * view is a FrameLayout and otherwise do nothing.
 */
package com.lanberia.library_ui

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lanberia.library_ui.databinding.ViewPermissionTipsBinding

class PermissionTipsView : FrameLayout {

    private val binding: ViewPermissionTipsBinding

    constructor(context: Context, type: Int) : super(context) {
        //0-设备信息
        //1-相册
        //2-位置
        val view = LayoutInflater.from(context).inflate(R.layout.view_permission_tips, this, false)
        addView(view)
        binding = ViewPermissionTipsBinding.bind(view)
        // Any type other than 0, 1 or 2 keeps the layout's default texts.
        when (type) {
            0 -> {
                binding.tvTitle.text = "设备权限使用说明："
                binding.tvContent.text = "接受并记录您的设备识别码相关信息，用于信息推送和数据安全保证等功能。"
            }
            1 -> {
                binding.tvTitle.text = "照片和文件权限使用说明"
                binding.tvContent.text = "用于日历、黄历等数据读取，并写入本次缓存来存储应用重要数据，保证您等信息安全，并降低流量消耗。"
            }
            2 -> {
                binding.tvTitle.text = "位置权限使用说明："
                binding.tvContent.text = "用于提供定位城市的天气预报。"
            }
        }
    }

    companion object {
        fun removeTipsView(activity: Activity) {
            val decorView = activity.window.decorView
            if (decorView is FrameLayout) {
                val count = decorView.childCount
                // Stops after the first PermissionTipsView it finds, so one call removes only one
                // view.
                for (x in 0 until count) {
                    val child = decorView.getChildAt(x)
                    if (child is PermissionTipsView) {
                        decorView.removeView(child)
                        break
                    }
                }
            }
        }

        fun addTipsView(activity: Activity, type: Int) {
            val decorView = activity.window.decorView
            if (decorView is FrameLayout) {
                // No check is made for an existing tip, so repeated calls stack several views on
                // the decor view.
                val view = PermissionTipsView(activity, type)
                decorView.addView(view)
            }
        }
    }
}
