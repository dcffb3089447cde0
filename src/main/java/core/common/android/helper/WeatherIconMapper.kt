/*
 * Tells whether the code runs in the app's main process and classifies the phone maker for push
 * set-up. The process name comes from Application.getProcessName, then ActivityManager, then
 * /proc.
 */
package core.common.android.helper

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import java.io.File
import java.util.Locale

/**
 * Process and ROM helpers that AppBase uses at start-up.
 */
object WeatherIconMapper {

    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        // Falls back to /proc only when both system lookups give null.
        val name = getProcessName(context, Process.myPid()) ?: getProcessNameByPid(Process.myPid())
        // An empty name, from failed lookups, counts as the main process. Secondary processes,
        // named like the package plus a colon suffix, differ from packageName.
        return name.isEmpty() || name == context.packageName
    }

    /**
     * The phone maker as the push set-up compares it: "huawei", "xiaomi", "oppo", "vivo", or "unknown".
     */
    @JvmStatic
    fun getRomName(): String {
        // A null manufacturer gives "unknown". For example, "HONOR" lowercases to "honor" and maps
        // to "huawei". The first matching branch wins.
        val maker = Build.MANUFACTURER?.lowercase(Locale.ROOT) ?: return "unknown"
        return when {
            maker.contains("huawei") || maker.contains("honor") -> "huawei"
            maker.contains("xiaomi") || maker.contains("redmi") -> "xiaomi"
            maker.contains("oppo") || maker.contains("realme") || maker.contains("oneplus") -> "oppo"
            maker.contains("vivo") -> "vivo"
            else -> "unknown"
        }
    }

    @JvmStatic
    fun getProcessName(context: Context, pid: Int): String? {
        // Application.getProcessName exists from API 28 and only describes the calling process,
        // hence the pid check.
        if (pid == Process.myPid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()?.let { if (it.isNotEmpty()) return it }
        }
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        // A null process list or no matching pid gives null.
        return manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
    }

    @JvmStatic
    fun getProcessNameByPid(pid: Int): String {
        return try {
            // cmdline is padded with NUL characters; trimming everything at or below a space
            // removes them. Any read failure gives an empty string.
            File("/proc/$pid/cmdline").readText().trim { it <= ' ' }
        } catch (e: Exception) {
            ""
        }
    }
}
