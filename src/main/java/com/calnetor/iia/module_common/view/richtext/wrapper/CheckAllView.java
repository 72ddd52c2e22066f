package com.calnetor.iia.module_common.view.richtext.wrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.calnetor.iia.module_common.R;

/**
 * The "全文" link shown under a text cut to a few lines; the owner shows it when the text is cut
 * and opens the whole text on a tap.
 */
public class CheckAllView extends AppCompatTextView {

    public CheckAllView(Context context) {
        this(context, null);
    }

    public CheckAllView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) {
            setText(R.string.common_check_all);
        }
        setTextColor(ContextCompat.getColor(context, R.color.color_B13));
    }

    /**
     * Font size in sp, matching the text it belongs to.
     */
    public void setFontSize(int sp) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }
}
