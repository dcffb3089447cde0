package app.modules.ui.recycler.nested.layout

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list layout that lays out one extra screen ahead, so rows below are ready before they scroll in.
 */
class PreloadLayoutManager(private val recyclerView: RecyclerView, activity: Activity?) :
    LinearLayoutManager(activity ?: recyclerView.context) {
    @Deprecated("Deprecated in Java")
    override fun getExtraLayoutSpace(state: RecyclerView.State?): Int = recyclerView.height
}
