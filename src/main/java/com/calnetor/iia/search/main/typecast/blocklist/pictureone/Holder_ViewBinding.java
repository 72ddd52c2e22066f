/*
 * Collects a picture card's five text views and its image from the card's root view onto the
 * holder, and unbind nulls all six. The card layout needs each id with the matching widget type.
 */
package com.calnetor.iia.search.main.typecast.blocklist.pictureone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calnetor.iia.search.R;

/**
 * Binds a picture card's index, source, release date and image.
 */
public class Holder_ViewBinding implements Unbinder {
  private Holder target;

  public Holder_ViewBinding(Holder target, View source) {
    this.target = target;

    target.mTvCellIndex = Utils.findRequiredViewAsType(source, R.id.tv_cell_index, "field 'mTvCellIndex'", TextView.class);
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
    // The source and the release date each have a title view beside their value view, each with
    // its own field, so all four are set and cleared independently.
    target.mTvSourceTitle = Utils.findRequiredViewAsType(source, R.id.tv_source_title, "field 'mTvSourceTitle'", TextView.class);
    target.mTvReleaseDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_release_date_title, "field 'mTvReleaseDateTitle'", TextView.class);
    target.mTvReleaseDate = Utils.findRequiredViewAsType(source, R.id.tv_release_date, "field 'mTvReleaseDate'", TextView.class);
    // The image is the only non-text view bound here.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw.
    this.target = null;

    target.mTvCellIndex = null;
    target.mTvSource = null;
    target.mTvSourceTitle = null;
    target.mTvReleaseDateTitle = null;
    target.mTvReleaseDate = null;
    target.mIvImage = null;
  }
}
