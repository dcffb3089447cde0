package com.lanberia.library_base.base

import android.os.Bundle
import android.os.PersistableBundle

import androidx.fragment.app.FragmentActivity

open class BaseActivity : FragmentActivity() {

    /**
     * Only this two-argument overload is empty; the single-argument save path still runs.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        // Persistent instance state is deliberately not saved.
    }

}
