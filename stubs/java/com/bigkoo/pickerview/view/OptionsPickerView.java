// Stand-in for Android-PickerView (com.bigkoo.pickerview), written for this build from the app's
// calls; the library is not served by Maven Central.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-column option picker shown in a dialog: a wheel of the options (their toString()) with a
 * confirm button that reports the picked index to the listener.
 */
public class OptionsPickerView<T> {

    /**
     * Only one column is shown here, so the second and third indexes sent to the listener are
     * always 0.
     */
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final boolean cyclic;
    private final float lineSpacingMultiplier;
    private List<T> options = new ArrayList<>();
    private int selected;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, boolean cyclic, float lineSpacingMultiplier) {
        this.context = context;
        this.listener = listener;
        this.cyclic = cyclic;
        this.lineSpacingMultiplier = lineSpacingMultiplier;
    }

    public void setPicker(List<T> optionsItems) {
        options = optionsItems == null ? new ArrayList<T>() : optionsItems;
        if (selected >= options.size()) {
            selected = 0;
        }
    }

    public void setSelectOptions(int option1) {
        if (option1 >= 0 && option1 < options.size()) {
            selected = option1;
        }
    }

    public void show() {
        if (options.isEmpty()) {
            return;
        }
        final NumberPicker wheel = new NumberPicker(context);
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(options.get(i));
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel(cyclic);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setValue(selected);
        // The line spacing only pads the wheel above and below (8 dp times the multiplier, 12.8 dp
        // at the default 1.6), while the library spaces the wheel's rows by it.
        int padding = (int) (8 * lineSpacingMultiplier * context.getResources().getDisplayMetrics().density);
        wheel.setPadding(0, padding, 0, padding);
        new AlertDialog.Builder(context)
                .setView(wheel)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    selected = wheel.getValue();
                    if (listener != null) {
                        listener.onOptionsSelect(selected, 0, 0, wheel);
                    }
                })
                .show();
    }
}
