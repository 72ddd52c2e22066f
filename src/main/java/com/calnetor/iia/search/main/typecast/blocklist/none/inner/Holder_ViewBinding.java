/*
 * Reads thirteen required views from a research row and stores them on the holder, and unbind sets
 * every one back to null. A missing id, or a view of another type, stops the constructor with an
 * exception that carries the field's description.
 */
package com.calnetor.iia.search.main.typecast.blocklist.none.inner;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calnetor.iia.search.R;

/**
 * Binds an internal research row: title, conclusion, author, time, stock and rating stars.
 */
public class Holder_ViewBinding implements Unbinder {
  private Holder target;

  public Holder_ViewBinding(Holder target, View source) {
    this.target = target;

    // The note's container is looked up as a RelativeLayout, so changing that container's type in
    // the layout must change this cast too.
    target.mNoteRelativeLayout = Utils.findRequiredViewAsType(source, R.id.note_RelativeLayout, "field 'mNoteRelativeLayout'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    // mPublishTime reads the view with id l_organization_and_time. The field and the id differ, so
    // a rename of either must keep this pair together.
    target.mPublishTime = Utils.findRequiredViewAsType(source, R.id.l_organization_and_time, "field 'mPublishTime'", TextView.class);
    target.mVBottomLine = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'mVBottomLine'");
    // The stock info container is bound on its own as well as the three text views after it, so
    // the holder can reach the container as a whole and each value separately.
    target.mLlStockInfo = Utils.findRequiredViewAsType(source, R.id.ll_stock_info, "field 'mLlStockInfo'", LinearLayout.class);
    target.mTvStockName = Utils.findRequiredViewAsType(source, R.id.tv_stock_name, "field 'mTvStockName'", TextView.class);
    target.mTvPeValue = Utils.findRequiredViewAsType(source, R.id.tv_pe_value, "field 'mTvPeValue'", TextView.class);
    target.mTvTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_total_value, "field 'mTvTotalValue'", TextView.class);
    // The three stars are separate ImageViews rather than a list, so a fourth star needs its own
    // field, lookup and clear line.
    target.mImgStar1 = Utils.findRequiredViewAsType(source, R.id.img_star1, "field 'mImgStar1'", ImageView.class);
    target.mImgStar2 = Utils.findRequiredViewAsType(source, R.id.img_star2, "field 'mImgStar2'", ImageView.class);
    target.mImgStar3 = Utils.findRequiredViewAsType(source, R.id.img_star3, "field 'mImgStar3'", ImageView.class);
  }

  @Override
  public void unbind() {
    Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoteRelativeLayout = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvAuthor = null;
    target.mPublishTime = null;
    target.mVBottomLine = null;
    target.mLlStockInfo = null;
    target.mTvStockName = null;
    target.mTvPeValue = null;
    target.mTvTotalValue = null;
    target.mImgStar1 = null;
    target.mImgStar2 = null;
    target.mImgStar3 = null;
  }
}
