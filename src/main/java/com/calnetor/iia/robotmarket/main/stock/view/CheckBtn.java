package com.calnetor.iia.robotmarket.main.stock.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A checkable label of the selection pop-up: its selected state is its check, shown by its
 * background (robotmarket_check_btn_bg) and text colour.
 */
public class CheckBtn extends AppCompatTextView {

    public CheckBtn(Context context) {
        super(context);
    }

    public CheckBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
