/*
 * Connects the three value TextViews of a car model row to the ItemHolder's fields and clears them
 * on unbind. The constructor runs first, and unbind works only once: a second call throws.
 */
package com.calnetor.iia.search.main.typecast.blocklist.car;

import android.view.View;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;

/**
 * Binds the car model row's name, sales and guided price (ids 4326 to 4328 in the holder).
 */
public class ItemHolder_ViewBinding implements Unbinder {
  private ItemHolder target;

  /**
   * An id missing from source, or a view that is not a TextView, makes the lookup throw with the
   * field's name in its message.
   */
  public ItemHolder_ViewBinding(ItemHolder target, View source) {
    this.target = target;

    target.mTvValue01 = Utils.findRequiredViewAsType(source, R.id.tv_value_01, "field 'mTvValue01'", TextView.class);
    target.mTvValue02 = Utils.findRequiredViewAsType(source, R.id.tv_value_02, "field 'mTvValue02'", TextView.class);
    target.mTvValue03 = Utils.findRequiredViewAsType(source, R.id.tv_value_03, "field 'mTvValue03'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.mTvValue01 = null;
    target.mTvValue02 = null;
    target.mTvValue03 = null;
  }
}
