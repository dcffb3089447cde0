package com.lanberia.library_ui.recyclerview.nestrecyclerview.nestrecyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** Told when a nested list's header is fully shown (EXPANDED) or scrolled away (COLLAPSED). */
interface ExpandController {
    enum class State { EXPANDED, COLLAPSED }

    fun onStateChanged(state: State)
}

enum class ScrollMode { DEF }

/**
 * The outer list of a nested scroll: its last row may hold a child list (given by the provider).
 * Scrolling it to its end collapses the header, scrolling back to the top expands it.
 */
open class ParentRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    abstract class ChildRecyclerViewProvider {
        abstract fun getChildRecyclerView(): RecyclerView?
    }

    var childRecyclerViewProvider: ChildRecyclerViewProvider? = null
    var expandController: ExpandController? = null
    var expandState = ExpandController.State.EXPANDED
    var isScrollToTop = false
    var scrollMode = ScrollMode.DEF

    fun findChildRecyclerView(): RecyclerView? = childRecyclerViewProvider?.getChildRecyclerView()

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        if (!canScrollVertically(-1)) isScrollToTop = false
        val state = if (computeVerticalScrollOffset() > 0 && !canScrollVertically(1)) ExpandController.State.COLLAPSED
        else ExpandController.State.EXPANDED
        if (state != expandState && !isScrollToTop) {
            expandState = state
            expandController?.onStateChanged(state)
        }
    }
    /** Once this list is at its end, a further upward fling goes on in the inner list. */
    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        val child = childRecyclerViewProvider?.getChildRecyclerView()
        if (velocityY > 0 && !canScrollVertically(1) && child != null) {
            return child.fling(velocityX, velocityY)
        }
        return super.fling(velocityX, velocityY)
    }
}
