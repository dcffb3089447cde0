/*
 * Listener classes that hold their activity. One closes the page from the title bar's back button;
 * the other writes the constellation query result into the activity's viewModel.
 */
package com.lanberia.library_weather.wnl.module.zodiac.page

import android.app.Activity
import com.lanberia.library_base.http.callback.QueryResultCallback
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.zodiac.dto.DTOZodiacConstellation

/** Title-bar back: closes the page. */
class BackClickListener(private val activity: Activity) : TitleBar.LeftButtonClickListener {
    override fun onClick() = activity.finish()
}

/** Hands the 生肖星座 answer to the result page. */
class ConstellationCallback(private val activity: ZodiacConstellationResultActivity) :
    QueryResultCallback<DTOZodiacConstellation> {
    override fun onSuccess(data: DTOZodiacConstellation?, code: Int, msg: String?) {
        // A null viewModel or constellationData skips the write. Otherwise even a null data is set
        // as the value.
        activity.viewModel?.constellationData?.value = data
    }
}
