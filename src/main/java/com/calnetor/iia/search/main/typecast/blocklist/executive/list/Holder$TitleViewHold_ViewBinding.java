/*
 * Fills the holder's four column-head text views from the row view when the binding is
 * constructed. unbind clears them so the holder no longer refers to the views, and it may run only
 * once per binding.
 */
package com.calnetor.iia.search.main.typecast.blocklist.executive.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;

/**
 * Binds the column heads of the executive's companies.
 */
public class Holder$TitleViewHold_ViewBinding implements Unbinder {
  private Holder.TitleViewHold target;

  public Holder$TitleViewHold_ViewBinding(Holder.TitleViewHold target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with this id or the view is not a TextView, so the
    // row layout must contain all four ids.
    target.tvContent0 = Utils.findRequiredViewAsType(source, R.id.tv_content_0, "field 'tvContent0'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content_1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content_2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content_3, "field 'tvContent3'", TextView.class);
  }

  @Override
  public void unbind() {
    Holder.TitleViewHold target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent0 = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent3 = null;
  }
}
