/*
 * Shows one message-center entry and handles taps on it. bindData fills the round icon, the texts
 * and an unread dot, where status 0 means unread. onItemClick marks an unread item as read, both
 * locally and on the server. It then routes by messageType, reading messageData as a URL, a deep
 * link, a numeric id or a code. A null item does nothing in either method.
 */
package com.lanberia.library_weather.mine.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.lanberia.library_base.web.WebpageActivity
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.databinding.ViewHolderMessageListBinding
import com.lanberia.library_weather.mine.dto.DTOMessageList
import com.alibaba.android.arouter.launcher.ARouter
import com.util.common.helper.CalendarUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import app.startup.AppBase
import com.lanberia.library_base.user.UserManager
import com.lanberia.library_weather.R
import com.lanberia.library_weather.api.ApiServiceHolder
import com.app.weather.message.observer.ReadMessageObserver

class MessageListViewHolder(
    private val binding: ViewHolderMessageListBinding
) : BaseViewHolder(binding.root) {
    override fun bindData(dto: Any?, position: Int) {
        // A non-null dto of any other type makes this cast throw ClassCastException.
        val item = dto as DTOMessageList.DTOMessageListItem?
        item?.let {
            val icon = binding.imgIcon
            val context: Context? = icon.context
            // skip loading into a destroyed or finishing activity
            val canLoad = if (context != null) {
                if (context is Activity) {
                    // Glide.with rejects a destroyed activity. When loading is skipped, the view
                    // keeps whatever drawable it already holds.
                    !(context.isDestroyed || context.isFinishing)
                } else {
                    true
                }
            } else {
                false
            }
            if (canLoad) {
                Glide.with(icon.context)
                    .load(item.messageIconUrl)
                    .centerCrop()
                    .placeholder(R.drawable.ic_message_list_default)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(icon)
            }
            binding.tvTitle.text = item.messageTitle
            binding.tvContent.text = item.messageContent
            binding.tvDate.text = item.createTime
            if (item.status == 0) {
                binding.imgRedDot.visibility = View.VISIBLE
            } else {
                binding.imgRedDot.visibility = View.GONE
            }
        }
    }

    override fun onItemClick(dto: Any?, position: Int) {
        val item = dto as DTOMessageList.DTOMessageListItem?
        item?.let {
            // Only unread items report the read. The dot is hidden and the item marked read at
            // once, without waiting for the request result.
            if (item.status == 0) {
                binding.imgRedDot.visibility = View.GONE
                // Writing the status back onto the item means a later bindData of the same object
                // keeps the dot hidden.
                item.status = 1
                val tempMessageId = item.messageId
                // The result goes to ReadMessageObserver. Nothing here rolls back the local read
                // state if the request fails.
                ApiServiceHolder.getService().readMessageCenterMessage(tempMessageId).subscribe(ReadMessageObserver())
            }

            // A type not listed here gets only the read marking above. Matching is case-sensitive,
            // so "h5" matches no branch.
            when (item.messageType) {
                "H5" -> {
                    val context = itemView.context
                    val url = item.messageData
                    context?.let {
                        val intent = CalendarUtils.createIntent(it, WebpageActivity::class.java, "arg_url", url)
                        intent.putExtra("arg_title", "")
                        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a
                        // non-Activity context and throws without it.
                        if (it !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        it.startActivity(intent)
                    }
                }
                "vip" -> {
                    // A logged-out user is sent to login instead, and this code does not open the
                    // VIP page afterwards.
                    if (UserManager.isLogin()) {
                        ARouter.getInstance().build("/vip/vip").navigation()
                    } else {
                        UserManager.login()
                    }
                }
                "DEEPLINK" -> {
                    try {
                        val uri = Uri.parse(item.messageData)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // The activity starts from AppBase.instance rather than from the view's
                        // context, which is why NEW_TASK is set. A null instance starts nothing.
                        AppBase.instance?.startActivity(intent)
                    } catch (e: Exception) {
                        // This catches failures such as no app handling the URI, so a bad link
                        // does not crash the list.
                        e.printStackTrace()
                    }
                }
                "light" -> {
                    val lightId = item.messageData
                    lightId?.let {
                        try {
                            // A non-numeric value like "12a" throws NumberFormatException, which
                            // is caught below, and nothing opens. "12" opens the detail with
                            // wish_id 12.
                            val id = lightId.toInt()
                            ARouter.getInstance().build("/pray/lightDetail").withInt("wish_id", id).navigation()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                "god" -> {
                    val godId = item.messageData
                    godId?.let {
                        ARouter.getInstance().build("/pray/godInVite").withString("god_code", godId).withInt("from", 1).navigation()
                    }
                }
            }
        }
    }
}
