/*
 * Receives the position and item of the bottom navigation tab that was selected.
 */
package app.common.ui.navigation

fun interface IBottomNavigationSelectListener {
    fun onSelected(index: Int, item: BottomNavigationItem)
}
