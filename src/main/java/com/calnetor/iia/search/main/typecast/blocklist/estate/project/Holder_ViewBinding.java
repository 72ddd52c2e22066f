/*
 * Wires a project row holder to its layout. The constructor finds the title, the four grid cells,
 * the arrow and the bottom line in the given view, and loads the no-data text from that view's
 * resources. unbind drops the view references and works once per binding.
 */
package com.calnetor.iia.search.main.typecast.blocklist.estate.project;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.module_common.view.ExpandableTextView;
import com.calnetor.iia.search.R;

/**
 * Binds the project row's title, its four key/value cells, the arrow, the bottom line and the
 * no-data text.
 */
public class Holder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets this to null, and that is how a repeated
   * unbind is detected.
   */
  private Holder target;

  public Holder_ViewBinding(Holder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type. So
    // the row layout must contain every one of these ids.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", ExpandableTextView.class);
    target.mContent00 = Utils.findRequiredViewAsType(source, R.id.tv_content_0_0, "field 'mContent00'", ExpandableTextView.class);
    target.mContent01 = Utils.findRequiredViewAsType(source, R.id.tv_content_0_1, "field 'mContent01'", ExpandableTextView.class);
    target.mContent10 = Utils.findRequiredViewAsType(source, R.id.tv_content_1_0, "field 'mContent10'", ExpandableTextView.class);
    target.mContent11 = Utils.findRequiredViewAsType(source, R.id.tv_content_1_1, "field 'mContent11'", ExpandableTextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'mBottomLine'");

    // Read through the row view's context. unbind leaves it set because it holds no view.
    target.mNoData = source.getContext().getResources().getString(R.string.no_data);
  }

  @Override
  public void unbind() {
    Holder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent00 = null;
    target.mContent01 = null;
    target.mContent10 = null;
    target.mContent11 = null;
    target.mIvArrow = null;
    target.mBottomLine = null;
  }
}
