/*
 * Finds the four cell TextViews of a row in the executive's company list and stores them on
 * Holder.DetailViewHold. unbind nulls the four fields and throws if the binding was already
 * cleared.
 */
package com.calnetor.iia.search.main.typecast.blocklist.executive.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;

/**
 * Binds a row of the executive's companies: its four cells.
 */
public class Holder$DetailViewHold_ViewBinding implements Unbinder {
  private Holder.DetailViewHold target;

  public Holder$DetailViewHold_ViewBinding(Holder.DetailViewHold target, View source) {
    this.target = target;

    // The ids tv_content1 to tv_content4 must all exist as TextViews in the row layout, or
    // construction throws naming the field.
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'tvContent3'", TextView.class);
    target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tv_content4, "field 'tvContent4'", TextView.class);
  }

  @Override
  public void unbind() {
    Holder.DetailViewHold target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent3 = null;
    target.tvContent4 = null;
  }
}
