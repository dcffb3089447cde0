package app.module.weather.calendar.data.almanac

import android.app.Activity
import com.google.gson.reflect.TypeToken
import com.lanberia.library_weather.wnl.module.almanac.bean.YiJiBean

/**
 * The Gson type of the 宜忌 category list.
 */
@Suppress("UNUSED_PARAMETER")
class YiJiTypeToken(activity: Activity?) : TypeToken<MutableList<YiJiBean>>()
