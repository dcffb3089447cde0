package app.weather

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens the notes screen (route /notepad/notepadList): at a tab and a note type, with optional data.
 */
object WeatherIconMapper {
    /** The notes screen as it opens by default (记事). */
    @JvmStatic
    fun openDefaultPage() {
        ARouter.getInstance().build("/notepad/notepadList").navigation()
    }

    /** The notes screen at [tab], creating a note of [type] (1 纪念日, 2 倒数日, 0 生日). */
    @JvmStatic
    fun openPage(tab: Int, type: Int, data: java.io.Serializable?) {
        ARouter.getInstance().build("/notepad/notepadList").withInt("tab", tab).withInt("type", type)
            .withSerializable("data", data).navigation()
    }
}
