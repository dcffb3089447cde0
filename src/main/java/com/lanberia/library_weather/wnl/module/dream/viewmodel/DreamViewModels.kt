/*
 * Three ViewModels hold LiveData for the dream category, search and detail pages. All but the
 * history are MutableLiveData that callers set; the history is Room's live query.
 */
package com.lanberia.library_weather.wnl.module.dream.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanberia.library_weather.wnl.module.dream.db.FortuneDatabase
import com.lanberia.library_weather.wnl.module.dream.db.entity.DreamHistory
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamCategory
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamDetail
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamSearch

class DreamCategoryViewModel : ViewModel() {
    val categoryData = MutableLiveData<DTODreamCategory?>()
    /**
     * Has the same type as categoryData but is a separate stream, so setting one does not fire the
     * other's observers.
     */
    val queryData = MutableLiveData<DTODreamCategory?>()
}

class DreamSearchViewModel : ViewModel() {
    val searchData = MutableLiveData<DTODreamSearch?>()
    /** The history labels, read by Room off the main thread. */
    val historyData: LiveData<List<DreamHistory>> = FortuneDatabase.getInstance().dao().getAll()
}

class DreamDetailViewModel : ViewModel() {
    val dreamDetail = MutableLiveData<DTODreamDetail?>()
}
