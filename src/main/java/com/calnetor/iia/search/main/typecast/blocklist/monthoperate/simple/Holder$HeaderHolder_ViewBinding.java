/*
 * Binds a month-operate header row: three value text views and a divider view from source, plus
 * the h1 background colour resolved once from source's context. unbind nulls the view fields and
 * throws if repeated.
 */
package com.calnetor.iia.search.main.typecast.blocklist.monthoperate.simple;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;

/**
 * Binds a month-operate header's three cells, its line and its background colour.
 */
public class Holder$HeaderHolder_ViewBinding implements Unbinder {
  private Holder.HeaderHolder target;

  public Holder$HeaderHolder_ViewBinding(Holder.HeaderHolder target, View source) {
    this.target = target;

    target.mTvValue01 = Utils.findRequiredViewAsType(source, R.id.tv_value_01, "field 'mTvValue01'", TextView.class);
    target.mTvValue02 = Utils.findRequiredViewAsType(source, R.id.tv_value_02, "field 'mTvValue02'", TextView.class);
    target.mTvValue03 = Utils.findRequiredViewAsType(source, R.id.tv_value_03, "field 'mTvValue03'", TextView.class);
    // The divider is looked up as a plain View, so any view type under v_line passes.
    target.mLineView = Utils.findRequiredView(source, R.id.v_line, "field 'mLineView'");
    // The colour is an int resolved at bind time. Since it holds no view reference, unbind leaves
    // it in place.
    target.mH1Color = ContextCompat.getColor(source.getContext(), R.color.dn_global_search_h1_bg);
  }

  @Override
  public void unbind() {
    Holder.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvValue01 = null;
    target.mTvValue02 = null;
    target.mTvValue03 = null;
    target.mLineView = null;
  }
}
