/*
 * Finds the row's ImageView and TextView in source and assigns them to the holder. unbind sets
 * both back to null and throws if it is called twice.
 */
package com.calnetor.iia.search.main.typecast.blocklist.industry;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calnetor.iia.search.R;

/**
 * Binds an industry picture row's image and its topic.
 */
public class Holder_ViewBinding implements Unbinder {
  private Holder target;

  public Holder_ViewBinding(Holder target, View source) {
    this.target = target;

    // Both ids must exist in the row layout with these view types, or construction throws.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mTvContent = null;
  }
}
