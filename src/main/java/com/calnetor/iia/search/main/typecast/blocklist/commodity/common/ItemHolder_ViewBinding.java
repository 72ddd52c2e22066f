/*
 * Fills the four TextView fields of an ItemHolder from a row view, then clears them again in
 * unbind. Each lookup uses findRequiredViewAsType, so a row layout that lacks one of the four ids,
 * or holds a view of another type there, fails when the binding is built.
 */
package com.calnetor.iia.search.main.typecast.blocklist.commodity.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;

/**
 * Binds the commodity row's name, previous and latest prices and change rate.
 */
public class ItemHolder_ViewBinding implements Unbinder {
  private ItemHolder target;

  public ItemHolder_ViewBinding(ItemHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrevPrice = Utils.findRequiredViewAsType(source, R.id.tv_prev_price, "field 'mTvPrevPrice'", TextView.class);
    target.mTvLastPrice = Utils.findRequiredViewAsType(source, R.id.tv_last_price, "field 'mTvLastPrice'", TextView.class);
    target.mTvChangeRate = Utils.findRequiredViewAsType(source, R.id.tv_change_rate, "field 'mTvChangeRate'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemHolder target = this.target;
    // The guard lets unbind run only once per binding, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call hits the
    // guard above.
    this.target = null;

    target.mTvName = null;
    target.mTvPrevPrice = null;
    target.mTvLastPrice = null;
    target.mTvChangeRate = null;
  }
}
