/*
 * Runs a dream search each time the search text changes and switches the page between its history
 * labels and its results. Only afterTextChanged acts. It cancels the page's running search first,
 * and a non-empty word then starts a new one that it stores on the page so the next change can
 * cancel it. Results go to the page view model's searchData.
 */
package com.lanberia.library_weather.wnl.module.dream

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.lanberia.library_base.http.callback.QueryResultCallback
import com.lanberia.library_weather.api.ApiServiceHolder
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamSearch

/**
 * Searches as the word changes: an empty word cancels the search and shows the history labels,
 * any other word replaces the running search and shows its results.
 */
class SearchTextWatcher(private val activity: DreamSearchActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // The word is trimmed, so text made only of spaces counts as empty.
        val word = s?.toString()?.trim().orEmpty()
        // Cancelled before any other step, so an answer for an earlier word can no longer reach
        // searchData.
        activity.searchCall?.cancel()
        activity.searchCall = null
        activity.historyLayout?.visibility = if (word.isEmpty()) View.VISIBLE else View.GONE
        activity.searchLayout?.visibility = if (word.isEmpty()) View.GONE else View.VISIBLE
        // An empty word stops here, with the history shown and no request made.
        if (word.isEmpty()) return
        val call = ApiServiceHolder.getService().dreamSearch(word)
        // Stored before enqueue, so the next change of text can cancel this request.
        activity.searchCall = call
        call.enqueue(object : QueryResultCallback<DTODreamSearch> {
            override fun onSuccess(data: DTODreamSearch?, code: Int, msg: String?) {
                activity.viewModel?.searchData?.value = data
            }
        })
    }
}
