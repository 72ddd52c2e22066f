/*
 * Binds the five views of a news row to the holder and releases them on unbind; a second unbind
 * throws.
 */
package com.calnetor.iia.search.main.typecast.blocklist.none.news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;

/**
 * Binds the title, date, source, body and divider of a related news row.
 */
public class Holder_ViewBinding implements Unbinder {
    private Holder target;

    public Holder_ViewBinding(Holder target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        // The divider uses the untyped lookup, so it may be any View, while the four text lookups
        // also check their type.
        target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    }

    @Override
    public void unbind() {
        Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first drops the holder from this binding before its fields are nulled,
        // and any later unbind fails the null check.
        this.target = null;

        target.mTvTitle = null;
        target.mTvDate = null;
        target.mTvSource = null;
        target.mTvContent = null;
        target.mVLine = null;
    }
}
