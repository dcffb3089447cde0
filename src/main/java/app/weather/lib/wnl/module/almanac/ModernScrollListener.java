/*
 * On every scroll, casts the held activity to the almanac detail page, which must be its type. It
 * then passes the first visible row position unchanged to the page's index adapter as the selected
 * entry.
 */
package app.weather.lib.wnl.module.almanac;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_weather.wnl.module.almanac.AlmanacModernDetailActivity;

/**
 * Marks in the section index the section at the top of the scrolled almanac detail.
 */
public class ModernScrollListener extends RecyclerView.OnScrollListener {

    private final Activity activity;

    public ModernScrollListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        AlmanacModernDetailActivity page = (AlmanacModernDetailActivity) activity;
        int first = page.layoutManager.findFirstVisibleItemPosition();
        // NO_POSITION, returned while no row is visible, is skipped so the selection stays as it
        // was.
        if (first != RecyclerView.NO_POSITION) {
            page.indexAdapter.setSelectedPosition(first);
        }
    }
}
