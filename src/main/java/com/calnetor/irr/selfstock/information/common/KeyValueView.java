/*
 * A key-value row view that takes its behaviour from BaseKeyValueView and only supplies the
 * announcement key-value layout. Its constructors pass straight through, so it can be built in
 * code or inflated from XML.
 */
package com.calnetor.irr.selfstock.information.common;

import android.content.Context;
import android.util.AttributeSet;

import com.calnetor.iia.module_common.view.BaseKeyValueView;
import com.calnetor.irr.selfstock.R;

public class KeyValueView extends BaseKeyValueView {

    public KeyValueView(Context context) {
        super(context);
    }

    public KeyValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.selfstock_infomation_announcement_key_value;
    }
}
