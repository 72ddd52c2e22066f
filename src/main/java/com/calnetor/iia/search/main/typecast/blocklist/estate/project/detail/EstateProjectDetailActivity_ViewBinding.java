/*
 * Finds the detail screen's title bar by id in the given view and stores it on the activity.
 * unbind clears it and throws if called a second time.
 */
package com.calnetor.iia.search.main.typecast.blocklist.estate.project.detail;

import android.view.View;

import com.calnetor.common_view.widget.DYTitleBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;

/**
 * Binds the project detail's own title bar.
 */
public class EstateProjectDetailActivity_ViewBinding implements Unbinder {
  private EstateProjectDetailActivity target;

  public EstateProjectDetailActivity_ViewBinding(EstateProjectDetailActivity target, View source) {
    this.target = target;

    // Throws, naming mTitleBar, if the layout lacks this id or the view is not a DYTitleBar.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_estate_project_tab, "field 'mTitleBar'", DYTitleBar.class);
  }

  @Override
  public void unbind() {
    EstateProjectDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
  }
}
