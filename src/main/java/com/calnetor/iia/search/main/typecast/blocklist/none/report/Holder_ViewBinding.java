/*
 * Takes a broker report row's six text views and one divider from its root onto the holder, and
 * clears each on unbind, which may run only once.
 */
package com.calnetor.iia.search.main.typecast.blocklist.none.report;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;

/**
 * Binds the title, source, type tag, date, page count, rating and divider of a broker report row.
 */
public class Holder_ViewBinding implements Unbinder {
    private Holder target;

    public Holder_ViewBinding(Holder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if its id is missing or is not a TextView, so a
        // layout change shows up here rather than as a null later.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
        target.mTvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'mTvMark'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'mTvPage'", TextView.class);
        target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
        // The divider is fetched without a cast and may be any kind of View.
        target.mVBottomLine = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'mVBottomLine'");
    }

    @Override
    public void unbind() {
        Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvSource = null;
        target.mTvMark = null;
        target.mTvDate = null;
        target.mTvPage = null;
        target.mTvGrade = null;
        target.mVBottomLine = null;
    }
}
