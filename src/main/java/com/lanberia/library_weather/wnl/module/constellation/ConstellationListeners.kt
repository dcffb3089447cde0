/*
 * Holds small listeners for the constellation pages: a title-bar back button that finishes the
 * page, and a callback that puts a compare answer into the result page's view model.
 */
package com.lanberia.library_weather.wnl.module.constellation

import android.app.Activity
import com.lanberia.library_base.http.callback.QueryResultCallback
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.wnl.module.constellation.dto.DTOConstellationCompare

/** Title-bar back: closes the page. */
class TitleBarBackListener(private val activity: Activity) : TitleBar.LeftButtonClickListener {
    override fun onClick() = activity.finish()
}

/**
 * Another name for the same back listener; it also finishes the page.
 */
typealias QueryBackListener = TitleBarBackListener

/** Hands the compare answer to the result page. */
class ConstellationCompareCallback(private val activity: ConstellationCompareResultActivity) :
    QueryResultCallback<DTOConstellationCompare> {
    override fun onSuccess(data: DTOConstellationCompare?, code: Int, msg: String?) {
        // Writes the answer to compareLiveData; when the page has no view model, the answer is
        // dropped.
        activity.viewModel?.compareLiveData?.value = data
    }
}
