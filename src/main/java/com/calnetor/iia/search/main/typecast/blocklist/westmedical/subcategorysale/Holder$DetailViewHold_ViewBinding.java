/*
 * Binds the three text cells and the badge of a sub-category sales row from the row's view. Unbind
 * clears them and the target, and throws if it is called again. Each typed lookup fails when the
 * row layout lacks the id or holds another view type there.
 */
package com.calnetor.iia.search.main.typecast.blocklist.westmedical.subcategorysale;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;

/**
 * Binds a sub-category sales row's three cells and its new badge.
 */
public class Holder$DetailViewHold_ViewBinding implements Unbinder {
  private Holder.DetailViewHold target;

  public Holder$DetailViewHold_ViewBinding(Holder.DetailViewHold target, View source) {
    this.target = target;

    target.mTvContent0 = Utils.findRequiredViewAsType(source, R.id.tv_content0, "field 'mTvContent0'", TextView.class);
    target.mTvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'mTvContent1'", TextView.class);
    target.mTvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'mTvContent2'", TextView.class);
    // The badge is required too, so every row layout used with this binding needs a tv_new text
    // view, unlike the table's head row.
    target.mNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'mNew'", TextView.class);
  }

  @Override
  public void unbind() {
    Holder.DetailViewHold target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent0 = null;
    target.mTvContent1 = null;
    target.mTvContent2 = null;
    target.mNew = null;
  }
}
