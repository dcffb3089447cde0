/*
 * Handles the city picker's search. SearchTextWatcher either hides the results or asks
 * SelectCityViewModel to search. SearchCityItemListener passes a tapped result to pickCity, which
 * saves the city through CityRepository, navigates with the registered navigator or a
 * DefaultNavigator, and closes the picker.
 */
package com.lanberia.library_weather.weather.city

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.ServiceLocator
import com.lanberia.library_weather.navigation.DefaultNavigator
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo
import com.lanberia.library_weather.weather.city.manager.CityRepository
import com.lanberia.library_weather.weather.city.viewmodel.SelectCityViewModel

/** Keeps the picked city, shows it, and leaves the picker for the home page. */
fun pickCity(activity: Activity, item: DTOAreaInfo) {
    // addCity also makes the city current, so the page opened next shows it; a kept, non-located
    // city with the same full name is reused instead of being added twice.
    CityRepository.addCity(item.toAreaEntity())
    (ServiceLocator.navigator ?: DefaultNavigator()).navigate(activity)
    activity.finish()
}

/** Searches as the text changes; an empty text hides the search results. */
class SearchTextWatcher(private val activity: SelectCityActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // The text is trimmed, so text of only spaces counts as empty, and so does a null
        // Editable.
        val keyword = s?.toString()?.trim().orEmpty()
        if (keyword.isEmpty()) {
            activity.findViewById<View>(R.id.tv_no_result)!!.visibility = View.GONE
            activity.findViewById<View>(R.id.recycler_city_search_result)!!.visibility = View.GONE
        } else {
            // Using ViewModelProvider with the activity as owner returns the activity-scoped
            // instance, so each keystroke does not create a new view model.
            ViewModelProvider(activity).get(SelectCityViewModel::class.java).search(keyword)
        }
    }
}

class SearchCityItemListener(private val activity: SelectCityActivity) : BaseViewHolder.OnItemClickListener {
    /**
     * The cast requires every clicked item to be a DTOAreaInfo; anything else throws
     * ClassCastException.
     */
    override fun onItemClick(item: Any?, position: Int) = pickCity(activity, item as DTOAreaInfo)
}
