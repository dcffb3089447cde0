/*
 * Receives the comparison query result and stores it in the result page's view model, so observers
 * of compareData update. When the page has no view model, the result is dropped.
 */
package app.modules.weather.calendar.module.zodiac.page

import com.lanberia.library_base.http.callback.QueryResultCallback
import com.lanberia.library_weather.wnl.module.zodiac.dto.DTOZodiacCompare
import com.lanberia.library_weather.wnl.module.zodiac.page.ZodiacCompareResultActivity

/** Hands the 生肖配对 answer to the result page. */
class CompareResultCallback(private val activity: ZodiacCompareResultActivity) : QueryResultCallback<DTOZodiacCompare> {
    override fun onSuccess(data: DTOZodiacCompare?, code: Int, msg: String?) {
        activity.viewModel?.compareData?.value = data
    }
}
