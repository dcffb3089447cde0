package com.lanberia.library_ui.recyclerview.nestrecyclerview.nestrecyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * An outer list whose last row holds an inner list: once the outer list is at its end, a further
 * upward fling goes on in the inner list that [childRecyclerViewProvider] gives.
 */
open class ParentRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    abstract class ChildRecyclerViewProvider {
        abstract fun getChildRecyclerView(): RecyclerView?
    }

    var childRecyclerViewProvider: ChildRecyclerViewProvider? = null

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        val child = childRecyclerViewProvider?.getChildRecyclerView()
        if (velocityY > 0 && !canScrollVertically(1) && child != null) {
            return child.fling(velocityX, velocityY)
        }
        return super.fling(velocityX, velocityY)
    }
}
