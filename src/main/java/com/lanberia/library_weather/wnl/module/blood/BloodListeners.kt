/*
 * Small listeners for the blood pages. They cover a title-bar back handler, two query callbacks
 * that put the result into the page's view model, and radio-group listeners that save the checked
 * blood type to MMKV.
 */
package com.lanberia.library_weather.wnl.module.blood

import android.app.Activity
import android.widget.RadioGroup
import com.lanberia.library_base.http.callback.QueryResultCallback
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.blood.dto.DTOBloodCharacter
import com.lanberia.library_weather.wnl.module.blood.dto.DTOBloodCompare
import com.tencent.mmkv.MMKV

/** Title-bar back: closes the page. */
class BackClickListener(private val activity: Activity) : TitleBar.LeftButtonClickListener {
    override fun onClick() = activity.finish()
}

/**
 * Both names refer to BackClickListener and add no behaviour of their own.
 */
typealias CharacterBackClickListener = BackClickListener
typealias DetailBackClickListener = BackClickListener

class CharacterResponseCallback(private val activity: BloodCharacterActivity) : QueryResultCallback<DTOBloodCharacter> {
    override fun onSuccess(data: DTOBloodCharacter?, code: Int, msg: String?) {
        // With no view model, the result is dropped. A null result is stored as it is.
        activity.viewModel?.characterData?.value = data
    }
}

class DetailResponseCallback(private val activity: BloodDetailActivity) : QueryResultCallback<DTOBloodCompare> {
    override fun onSuccess(data: DTOBloodCompare?, code: Int, msg: String?) {
        // Same rule as CharacterResponseCallback, for the compare data of the detail page.
        activity.viewModel?.compareData?.value = data
    }
}

/** Remembers the checked type under [key], as BloodSelectActivity restores it. */
open class BloodCheckListener(private val key: String, private val ids: IntArray) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // ids and TYPES share one order, so the checked button's index picks the type: checking
        // ids[2] stores AB. An id not in the array gives -1, and nothing is saved.
        val index = ids.indexOf(checkedId)
        if (index >= 0) MMKV.defaultMMKV().encode(key, TYPES[index])
    }

    companion object {
        private val TYPES = arrayOf("A", "B", "AB", "O")
    }
}

/**
 * Saved under cache_blood_compare_man, with the four ids in TYPES order A, B, AB, O;
 * WomanCheckListener does the same under its own key.
 */
class ManCheckListener : BloodCheckListener(
    "cache_blood_compare_man", intArrayOf(R.id.rb_man_a, R.id.rb_man_b, R.id.rb_man_ab, R.id.rb_man_o)
)

class WomanCheckListener : BloodCheckListener(
    "cache_blood_compare_woman", intArrayOf(R.id.rb_woman_a, R.id.rb_woman_b, R.id.rb_woman_ab, R.id.rb_woman_o)
)
