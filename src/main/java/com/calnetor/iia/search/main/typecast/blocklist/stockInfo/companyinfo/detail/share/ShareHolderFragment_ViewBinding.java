/*
 * Puts the fragment's senior-manager header into its field from the inflated view, and clears it
 * on unbind.
 */
package com.calnetor.iia.search.main.typecast.blocklist.stockInfo.companyinfo.detail.share;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;

/**
 * Binds the shareholders page's senior-manager header (which the page hides).
 */
public class ShareHolderFragment_ViewBinding implements Unbinder {
  private ShareHolderFragment target;

  public ShareHolderFragment_ViewBinding(ShareHolderFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks ll_senior_manager_header, naming the field in the message.
    target.llSeniorManagerHeader = Utils.findRequiredViewAsType(source, R.id.ll_senior_manager_header, "field 'llSeniorManagerHeader'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShareHolderFragment target = this.target;
    // The target is dropped on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSeniorManagerHeader = null;
  }
}
