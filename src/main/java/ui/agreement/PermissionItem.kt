package ui.agreement

/**
 * One permission the agreement dialog lists: its icon, name and why it is asked for.
 */
class PermissionItem(var icon: Int, var title: String?, var desc: String?)
