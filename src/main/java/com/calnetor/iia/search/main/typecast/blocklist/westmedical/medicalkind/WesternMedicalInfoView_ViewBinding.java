/*
 * Fills the type box's two text fields from the views with ids tv_content_2 and tv_content_3 under
 * source, each required to exist and be a TextView; unbind sets both back to null, and a second
 * unbind throws.
 */
package com.calnetor.iia.search.main.typecast.blocklist.westmedical.medicalkind;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;

/**
 * Binds the category and sub-category texts of the western medicine type box.
 */
public class WesternMedicalInfoView_ViewBinding implements Unbinder {
  private WesternMedicalInfoView target;

  public WesternMedicalInfoView_ViewBinding(WesternMedicalInfoView target, View source) {
    this.target = target;

    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content_2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content_3, "field 'tvContent3'", TextView.class);
  }

  @Override
  public void unbind() {
    WesternMedicalInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent2 = null;
    target.tvContent3 = null;
  }
}
