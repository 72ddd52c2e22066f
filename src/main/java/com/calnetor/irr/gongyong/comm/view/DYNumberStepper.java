/*
 * Numeric stepper view that inflates a layout with a text field and minus/plus buttons, and seeds
 * the field with "0" when it is empty. Each button click parses the field's text and adds -1 or +1
 * to it. A step is ignored when the result would fall outside the optional bounds, which stay
 * null, meaning unbounded, until setRange is called. The field's text is the only stored value,
 * and getNumber reads it back.
 */
package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calnetor.irr.gongyong.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class DYNumberStepper extends LinearLayout {
    EditText mEdtNumber;
    /**
     * Null means no upper limit; it is set only through setRange.
     */
    Integer mMax = null;
    Integer mMin = null;
    public DYNumberStepper(Context context) {
        this(context, null);
    }

    public DYNumberStepper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DYNumberStepper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
        initEvent();
    }

    private void init(Context context) {
        if (context != null) {
            View root = LayoutInflater.from(context).inflate(R.layout.view_number_stepper, this, true);
            mEdtNumber = root.findViewById(R.id.edt_number);
            root.findViewById(R.id.fl_minus).setOnClickListener(this::onViewClicked);
            root.findViewById(R.id.fl_plus).setOnClickListener(this::onViewClicked);
        }
        if (TextUtils.isEmpty(mEdtNumber.getText().toString())) {
            mEdtNumber.setText("0");
        }
    }

    private void initEvent() {
        mEdtNumber.clearFocus();
    }

    public void onViewClicked(View view) {
        VdsAgent.lambdaOnClick(view);
        int id = view.getId();
        if (id == R.id.fl_minus) {
            addNumber(-1);
        } else if (id == R.id.fl_plus) {
            addNumber(1);
        }
    }

    private void addNumber(int num) {
        mEdtNumber.clearFocus();
        String perNumber = mEdtNumber.getText().toString();
        // With empty text a click does nothing.
        if (!TextUtils.isEmpty(perNumber)) {
            int nowNumber = Integer.valueOf(perNumber) + num;
            // Out-of-range results are dropped, not clamped: with max 5 and text "5", plus gives 6
            // and returns, so the text stays "5", while minus writes "4".
            if (mMax != null && nowNumber > mMax) {
                return;
            }
            if (mMin != null && nowNumber < mMin) {
                return;
            }
            mEdtNumber.setText(String.valueOf(nowNumber));
        }
    }

    /**
     * 最小值或者最大值
     *
     * @param min 最小值
     * @param max 最大值
     */
    public void setRange(int min, int max) {
        // The bounds are only stored, so the current text is not adjusted and they apply from the
        // next step on.
        mMax = max;
        mMin = min;
    }

    /**
     * 初始数值
     *
     * @param number 初始值
     */
    public void setNumber(int number) {
        // The bounds are not checked here.
        mEdtNumber.setText(String.valueOf(number));
    }

    /**
     * 当前数值
     *
     * @return 当前数字
     */
    public int getNumber() {
        String string = mEdtNumber.getText().toString();
        if (!TextUtils.isEmpty(string)) {
            return Integer.valueOf(string);
        } else {
            // Empty text reads as 0.
            return 0;
        }
    }
}
