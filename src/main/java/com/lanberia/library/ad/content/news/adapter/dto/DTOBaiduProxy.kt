/*
 * Adapts one Baidu content item (IBasicCPUData) to the IDTONewsListItem contract that the feed
 * adapter and holders read. Every getter tolerates a null baiduData by returning an empty, null or
 * default value. The image list and the style code are derived from the same small-image and
 * large-image lists, so the chosen layout fits the number of URLs. The publish time is turned into
 * a relative description, and handleClick registers the bound row's views with the Baidu data
 * object.
 */
package com.lanberia.library.ad.content.news.adapter.dto

import android.text.TextUtils
import android.view.View
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.common.util.view.ViewListUtils
import com.lanberia.library.ad.config.dto.DTOAdConfig
import java.text.SimpleDateFormat

/**
 * 百度信息流代理类
 */
class DTOBaiduProxy(var baiduData: IBasicCPUData?) : IDTONewsListItem {

    /**
     * 时间换算，将 yyyy-MM-dd HH:mm 格式的时间转换成时间差描述字符串，如 9月前
     */
    private fun getTransformedDateString(dateStr: String?): String? {
        // Returns the input unchanged when it is null, cannot be parsed or lies in the future, and
        // parse errors are caught below. Parsing uses the device's default time zone. For example,
        // a time 7,200 s ago gives 2小时前, and one 40 days ago (3,456,000 s, above the 30-day month)
        // gives 1月前.
        if (dateStr == null) return dateStr
        try {
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm")
            val date = formatter.parse(dateStr) ?: return dateStr
            val time = date.time
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis < time) {
                return dateStr
            }
            // Counts whole seconds elapsed. Each branch divides by the largest unit the difference
            // reaches and truncates, with a month fixed at 30 days and a year at 365.
            val timeDiff = (currentTimeMillis - time) / 1000
            val description: String = when {
                timeDiff < TIME_SECOND_MINUTE -> "刚刚"
                timeDiff < TIME_SECOND_HOUR -> "${(timeDiff / TIME_SECOND_MINUTE).toInt()}分钟前"
                timeDiff < TIME_SECOND_DAY -> "${(timeDiff / TIME_SECOND_HOUR).toInt()}小时前"
                timeDiff < TIME_SECOND_MONTH -> "${(timeDiff / TIME_SECOND_DAY).toInt()}天前"
                timeDiff < TIME_SECOND_YEAR -> "${(timeDiff / TIME_SECOND_MONTH).toInt()}月前"
                else -> "${(timeDiff / TIME_SECOND_YEAR).toInt()}年前"
            }
            return description
        } catch (t: Throwable) {
            return dateStr
        }
    }

    /**
     * 一年的秒数
     */
    private val TIME_SECOND_YEAR = (60L * 60 * 24 * 365)

    /**
     * 一个月的秒数
     */
    private val TIME_SECOND_MONTH = (60L * 60 * 24 * 30)

    /**
     * 一天的秒数
     */
    private val TIME_SECOND_DAY = (60L * 60 * 24)

    /**
     * 一小时的秒数
     */
    private val TIME_SECOND_HOUR = (60L * 60)

    /**
     * 一分钟的秒数
     */
    private val TIME_SECOND_MINUTE = 60L

    /**
     * 获取新闻标题
     */
    override fun getNewsTitle(): String? {
        return baiduData?.title
    }

    /**
     * 获取新闻来源
     */
    override fun getNewsSource(): String? {
        // Ads show the brand name, or 精选推荐 when it is empty, and other items show the author. The
        // "ad" match here is case-sensitive, while getNewsContentType ignores case.
        val data = baiduData ?: return ""
        return if (TextUtils.equals("ad", data.type)) {
            val brandName = data.brandName
            if (TextUtils.isEmpty(brandName)) "精选推荐" else brandName
        } else {
            data.author
        }
    }

    /**
     * 新闻广告归属说明
     */
    override fun getAdSources(): List<DTOAdConfig.DTOAdSource>? {
        return null
    }

    /**
     * 获取新闻发布时间
     */
    override fun getNewsPublishTime(): String? {
        val data = baiduData ?: return null
        return getTransformedDateString(data.updateTime)
    }

    /**
     * 获取内容的类型：3 表示广告，0 表示新闻
     */
    override fun getNewsContentType(): Int {
        val data = baiduData ?: return 0
        val type = data.type
        return if (type.equals("ad", ignoreCase = true)) {
            // 表示是广告
            3
        } else {
            // 表示是新闻
            0
        }
    }

    /**
     * 获取新闻相关的图片
     */
    override fun getNewsImageUrls(): List<String>? {
        val data = baiduData ?: return null
        var imgList = data.imageUrls // 可能为空
        val smallImageUrls = data.smallImageUrls
        // More than two small images take priority over the large list; with no large images (an
        // empty or null list), the thumbnail becomes the only image.
        if (smallImageUrls != null && smallImageUrls.size > 2) {
            // smallImageUrls 多于两张图片时使用小图列表
            imgList = smallImageUrls
        } else if (imgList.isNullOrEmpty()) {
            // 没有图片时使用缩略图
            imgList = arrayListOf<String>()
            // A new mutable list is built because the large-image list from the data object may be
            // null. CommonNewsViewHolder then loads this single URL into the first image view.
            imgList.add(data.thumbUrl)
        }
        return imgList
    }

    /**
     * 获取新闻的样式
     * 1001	空白布局样式【使用】
     * 1002	单图样式【使用】
     * 1003	两图样式【使用】
     * 1004	三图样式【使用】
     * 1005	大图样式【使用】
     * 1006	视频样式【使用】
     *
     * 2001	广告样式【使用】
     */
    override fun getNewsItemType(): Int {
        // Only 1004, 1005 and 1006 are produced here. The size >= 3 test matches the > 2 test in
        // getNewsImageUrls, so a 1004 row always receives the small-image list. Null data falls
        // back to the big-image style. The case-sensitive video check applies only when there are
        // no large images, so a video item that has large images is shown as 1005.
        val data = baiduData ?: return 1005
        val imgList = data.imageUrls
        val smallImageUrls = data.smallImageUrls
        return if (smallImageUrls != null && smallImageUrls.size >= 3) {
            // 三图
            1004
        } else if (imgList == null || imgList.size <= 0) {
            if (TextUtils.equals("video", data.type)) {
                // 视频
                1006
            } else {
                // 大图
                1005
            }
        } else {
            1005
        }
    }

    /**
     * Runs on every bind, because CommonNewsViewHolder.bindNews calls it with the row's itemView.
     * A null view or null data registers nothing. The creative-view list is always empty and every
     * status callback is left empty.
     */
    override fun handleClick(rootView: View?) {
        if (null != rootView) {
            // 获取可点击的view
            val clickViews = ViewListUtils.listOfView(rootView)
            val creativeViews = emptyList<View>()
            baiduData?.let {
                // 通过CpuData注册广告事件
                it.registerViewForInteraction(
                    rootView,
                    clickViews,
                    creativeViews,
                    object : IBasicCPUData.CpuNativeStatusCB {
                        override fun onAdDownloadWindowShow() {
                        }

                        override fun onPermissionShow() {
                        }

                        override fun onPermissionClose() {
                        }

                        override fun onPrivacyClick() {
                        }

                        override fun onPrivacyLpClose() {
                        }

                        override fun onNotifyPerformance(info: String?) {
                        }
                    }
                )
            }
        }
    }

}
