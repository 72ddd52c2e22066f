/*
 * Connects an airline row holder's views to its fields and clears them again. The constructor
 * looks up seven TextViews and one ListenerHorizontalScrollView in the row view by id and stores
 * each one on the holder. unbind nulls those same eight fields. The constructor runs first, and
 * unbind works only once: a second call throws.
 */
package com.calnetor.iia.search.main.typecast.blocklist.aviation.simple.detail;

import android.view.View;
import android.widget.TextView;
import com.calnetor.common_view.widget.scrollview.ListenerHorizontalScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;

/**
 * Binds an airline row's seven values and its scroll view.
 */
public class RvWrapper$Holder_ViewBinding implements Unbinder {
  private RvWrapper.Holder target;

  /**
   * Every lookup is required. Utils.findRequiredViewAsType throws when source lacks the id or the
   * view has another type, and the message names the field, so the row layout must hold all eight
   * ids.
   */
  public RvWrapper$Holder_ViewBinding(RvWrapper.Holder target, View source) {
    this.target = target;

    target.mTvValue01 = Utils.findRequiredViewAsType(source, R.id.tv_value_01, "field 'mTvValue01'", TextView.class);
    target.mTvValue02 = Utils.findRequiredViewAsType(source, R.id.tv_value_02, "field 'mTvValue02'", TextView.class);
    target.mTvValue03 = Utils.findRequiredViewAsType(source, R.id.tv_value_03, "field 'mTvValue03'", TextView.class);
    target.mTvValue04 = Utils.findRequiredViewAsType(source, R.id.tv_value_04, "field 'mTvValue04'", TextView.class);
    target.mTvValue05 = Utils.findRequiredViewAsType(source, R.id.tv_value_05, "field 'mTvValue05'", TextView.class);
    target.mTvValue06 = Utils.findRequiredViewAsType(source, R.id.tv_value_06, "field 'mTvValue06'", TextView.class);
    target.mTvValue07 = Utils.findRequiredViewAsType(source, R.id.tv_value_07, "field 'mTvValue07'", TextView.class);
    // Only this binding checks for ListenerHorizontalScrollView, so a plain horizontal scroll view
    // with this id fails the type check.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.hsv_scrollView, "field 'mScrollView'", ListenerHorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    RvWrapper.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind stops at the check above.
    this.target = null;

    target.mTvValue01 = null;
    target.mTvValue02 = null;
    target.mTvValue03 = null;
    target.mTvValue04 = null;
    target.mTvValue05 = null;
    target.mTvValue06 = null;
    target.mTvValue07 = null;
    target.mScrollView = null;
  }
}
