// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served): the option picker the menstruation settings call.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/** One wheel of options; 确定 reports the index shown on the wheel. */
public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final int submitColor;
    private final int cancelColor;
    private List<T> items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int submitColor, int cancelColor) {
        this.context = context;
        this.listener = listener;
        this.submitColor = submitColor;
        this.cancelColor = cancelColor;
    }

    public void setPicker(List<T> items) {
        this.items = items;
    }

    public void show() {
        NumberPicker wheel = new NumberPicker(context);
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            // Labels come from String.valueOf alone, while the library takes getPickerViewText
            // from IPickerViewData items.
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(wheel)
                .setPositiveButton("确定", (d, which) -> listener.onOptionsSelect(wheel.getValue(), 0, 0, wheel))
                .setNegativeButton("取消", null)
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
    }
}
