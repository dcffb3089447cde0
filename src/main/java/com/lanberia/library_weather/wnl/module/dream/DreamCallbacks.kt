/*
 * Connects the dream pages to their data and their navigation. Each query callback puts its answer
 * into the LiveData of its page's view model. The click listeners and the hot label adapter open
 * the next page, and they all go through openResult to open a dream's text with its id and name. A
 * tapped search result is also saved to the history database before its page opens.
 */
package com.lanberia.library_weather.wnl.module.dream

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.lanberia.library_base.http.callback.QueryResultCallback
import com.lanberia.library_ui.labellayout.LaybelLayout
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.dream.db.FortuneDatabase
import com.lanberia.library_weather.wnl.module.dream.db.entity.DreamHistory
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamCategory
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamDetail
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamItem

/** Categories and hot words of the dream home page. */
class CategoryCallback(private val activity: DreamActivity) : QueryResultCallback<DTODreamCategory> {
    override fun onSuccess(data: DTODreamCategory?, code: Int, msg: String?) {
        // When the activity has no view model, the answer is dropped; the other two callbacks work
        // the same way.
        activity.viewModel?.categoryData?.value = data
    }
}

/** The dreams of one category. */
class QueryCallback(private val activity: DreamCategoryActivity) : QueryResultCallback<DTODreamCategory> {
    override fun onSuccess(data: DTODreamCategory?, code: Int, msg: String?) {
        activity.viewModel?.queryData?.value = data
    }
}

/** The text of one dream. */
class DreamDetailCallback(private val activity: DreamResultActivity) : QueryResultCallback<DTODreamDetail> {
    override fun onSuccess(data: DTODreamDetail?, code: Int, msg: String?) {
        activity.viewModel?.dreamDetail?.value = data
    }
}

/** A category tapped on the home page opens its list. */
class CategoryItemClickListener(private val activity: DreamActivity) : BaseViewHolder.OnItemClickListener {
    override fun onItemClick(data: Any?, position: Int) {
        // A tap on anything other than a category is ignored; otherwise the category's name is
        // passed as arg_category.
        val category = data as? DTODreamCategory.DTOCategory ?: return
        activity.startActivity(Intent(activity, DreamCategoryActivity::class.java).putExtra("arg_category", category.name))
    }
}

/** A dream tapped in a category list opens its text. */
class QueryItemClickListener(private val activity: DreamCategoryActivity) : BaseViewHolder.OnItemClickListener {
    override fun onItemClick(data: Any?, position: Int) {
        (data as? DTODreamItem)?.let { openResult(activity, it.id, it.name) }
    }
}

/** A search result tapped is kept in the history (off the main thread) and opens its text. */
class SearchItemClickListener(private val activity: DreamSearchActivity) : BaseViewHolder.OnItemClickListener {
    override fun onItemClick(data: Any?, position: Int) {
        // Taps on items that are not DTODreamItem are ignored.
        val item = data as? DTODreamItem ?: return
        val history = DreamHistory()
        history.id = item.id
        // A null name is stored as an empty string, and time holds the tap time in milliseconds.
        history.name = item.name ?: ""
        history.time = System.currentTimeMillis()
        val db = FortuneDatabase.getInstance()
        // The insert runs on the database's query executor rather than the calling thread, so
        // opening the result does not wait for it.
        db.queryExecutor.execute { db.dao().insert(history) }
        openResult(activity, item.id, item.name)
        // The search page is finished after the result is opened, so going back from the result
        // skips the search page.
        activity.finish()
    }
}

/** The hot words of the home page; a tap opens that dream. */
class HotLabelAdapter(list: List<DTODreamCategory.DTODreamHotItem>?, private val activity: DreamActivity) :
    LaybelLayout.Adapter(list) {
    /**
     * Each label view is inflated with no parent; bindView fills it later.
     */
    override fun createView(): View =
        LayoutInflater.from(activity).inflate(R.layout.wnl_dream_history_item, null, false)

    override fun bindView(convertView: View, data: Any?) {
        val item = data as? DTODreamCategory.DTODreamHotItem ?: return
        convertView.requireViewById<TextView>(R.id.tv_history).text = item.name
        // The listener is set again each time the view is bound, so it always opens the label's
        // current item.
        convertView.setOnClickListener { openResult(activity, item.id, item.name) }
    }
}

/**
 * Opens DreamResultActivity with the dream's id and name as arg_dream_id and arg_dream_name.
 */
internal fun openResult(activity: android.app.Activity, id: Long, name: String?) {
    activity.startActivity(Intent(activity, DreamResultActivity::class.java)
        .putExtra("arg_dream_id", id).putExtra("arg_dream_name", name))
}
