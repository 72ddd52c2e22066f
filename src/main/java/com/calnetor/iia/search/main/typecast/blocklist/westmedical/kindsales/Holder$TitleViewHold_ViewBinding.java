/*
 * Connects a sales table's title holder to its three column-head texts found under source, and
 * unbind sets those fields back to null. Each lookup requires the id to exist and the view there
 * to be a TextView.
 */
package com.calnetor.iia.search.main.typecast.blocklist.westmedical.kindsales;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;

/**
 * Binds the column heads of a sales table.
 */
public class Holder$TitleViewHold_ViewBinding implements Unbinder {
  private Holder.TitleViewHold target;

  public Holder$TitleViewHold_ViewBinding(Holder.TitleViewHold target, View source) {
    this.target = target;

    target.mTvContent0 = Utils.findRequiredViewAsType(source, R.id.tvContent0, "field 'mTvContent0'", TextView.class);
    target.mTvContent1 = Utils.findRequiredViewAsType(source, R.id.tvContent1, "field 'mTvContent1'", TextView.class);
    target.mTvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'mTvContent2'", TextView.class);
  }

  @Override
  public void unbind() {
    Holder.TitleViewHold target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at the check above instead of touching
    // the holder again.
    this.target = null;

    target.mTvContent0 = null;
    target.mTvContent1 = null;
    target.mTvContent2 = null;
  }
}
