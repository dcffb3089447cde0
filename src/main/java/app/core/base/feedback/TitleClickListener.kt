/*
 * The feedback page's title listener; all its behaviour comes from the shared base class.
 */
package app.core.base.feedback

import app.common.base.feedback.FeedbackTitleClickListener
import com.lanberia.library_base.feedback.FeedbackActivity

class TitleClickListener(activity: FeedbackActivity) : FeedbackTitleClickListener(activity)
