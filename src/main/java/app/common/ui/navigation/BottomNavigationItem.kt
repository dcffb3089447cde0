package app.common.ui.navigation

/**
 * One tab of the bottom navigation: its tag, the title and icon its view shows.
 */
class BottomNavigationItem(var tag: String?, var title: String?, var icon: Int)
