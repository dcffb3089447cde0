/*
 * setHourData turns three parallel strings into a row of equal-width columns, one per character
 * index, with stem over branch over luck in each column.
 */
package com.lanberia.library_weather.wnl.weight

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanberia.library_weather.R

/**
 * The 12 时辰 of a day in a row: each its stem, branch and luck (吉 in red, 凶 in grey).
 */
class AlmanacHourView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
    }

    fun setHourData(stem: String?, branches: String?, hourFate: String?) {
        // Clears the row first, so each call rebuilds it from scratch.
        removeAllViews()
        // Builds only as many columns as the shortest string, and a null string counts as 0. For
        // example, lengths 12, 12 and 11 give 11 columns, and one null string gives none.
        val count = minOf(stem?.length ?: 0, branches?.length ?: 0, hourFate?.length ?: 0)
        for (i in 0 until count) {
            addView(TextView(context).apply {
                // count above 0 means all three strings are non-null, so these !! do not throw.
                text = "${stem!![i]}\n${branches!![i]}\n${hourFate!![i]}"
                gravity = Gravity.CENTER
                // Any character other than 吉 gets the grey color.
                setTextColor(ContextCompat.getColor(context, if (hourFate[i] == '吉') R.color.wnl_app_red else R.color.wnl_app_grey))
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
