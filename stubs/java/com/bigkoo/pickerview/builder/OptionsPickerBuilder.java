// Stand-in for Android-PickerView (com.bigkoo.pickerview), written for this build from the app's
// calls; the library is not served by Maven Central.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/** Collects the options of an OptionsPickerView. */
public class OptionsPickerBuilder {

    final Context context;
    final OnOptionsSelectListener listener;
    float lineSpacingMultiplier = 1.6f;
    boolean cyclic1;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    /** Whether each column wraps around at its ends; only the first column is shown here. */
    public OptionsPickerBuilder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        this.cyclic1 = cyclic1;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener, cyclic1, lineSpacingMultiplier);
    }
}
