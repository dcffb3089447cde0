package app.core.base.feedback

import android.content.Intent
import com.lanberia.library_base.feedback.FeedbackActivity
import com.lanberia.library_base.feedback.FeedbackMineActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

class FeedbackBackClickListener(private val activity: FeedbackActivity) : TitleBar.LeftButtonClickListener {
    override fun onClick() = activity.finish()
}

class MineBackClickListener(private val activity: FeedbackMineActivity) : TitleBar.LeftButtonClickListener {
    override fun onClick() = activity.finish()
}

/** The title's right text (我的反馈) opens the user's own feedback. */
class RightClickListener(private val activity: FeedbackActivity) : TitleBar.RightButtonClickListener {
    override fun onClick() = activity.startActivity(Intent(activity, FeedbackMineActivity::class.java))
}

/** Pulling up loads the next page. */
class RefreshListener(private val activity: FeedbackActivity) : OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) = FeedbackActivity.load(activity, false)
}

class MineRefreshListener(private val activity: FeedbackMineActivity) : OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) = FeedbackMineActivity.load(activity)
}

/** A feedback row has nothing to open: its whole text and pictures are shown in place. */
class ItemClickListener(private val activity: FeedbackActivity) : BaseViewHolder.OnItemClickListener {
    override fun onItemClick(item: Any?, position: Int) {}
}
