package app.common.base.feedback

import com.lanberia.library_base.feedback.FeedbackActivity
import com.lanberia.library_ui.app.TitleBar

/** The feedback page's title listener: TitleBar counts the taps on [activity] (index, timestamp). */
open class FeedbackTitleClickListener(val activity: FeedbackActivity) : TitleBar.TitleButtonClickListener
