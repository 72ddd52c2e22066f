/*
 * Finds the six views of an executive share event row in the row view and stores them on
 * DetailViewHold. These are the change mark, the share name, the text, two summary lines and the
 * announcement button. unbind clears all six and throws on a second call.
 */
package com.calnetor.iia.search.main.typecast.blocklist.executive.event;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.calnetor.iia.module_common.view.ExpandableTextView;
import com.calnetor.iia.search.R;

/**
 * Binds an executive share event row: its mark, share, text, summary lines and announcement link.
 */
public class DetailViewHold_ViewBinding implements Unbinder {
  private DetailViewHold target;

  public DetailViewHold_ViewBinding(DetailViewHold target, View source) {
    this.target = target;

    target.tvHoldChange = Utils.findRequiredViewAsType(source, R.id.tv_hold_change, "field 'tvHoldChange'", TextView.class);
    // Only the share name and the talk text are ExpandableTextView; the rest must be plain
    // TextViews. A type mismatch at any id throws at construction.
    target.tvShareName = Utils.findRequiredViewAsType(source, R.id.tv_share_name, "field 'tvShareName'", ExpandableTextView.class);
    target.tvTalk = Utils.findRequiredViewAsType(source, R.id.tv_talk, "field 'tvTalk'", ExpandableTextView.class);
    target.tvContentOne = Utils.findRequiredViewAsType(source, R.id.tv_content_one, "field 'tvContentOne'", TextView.class);
    target.tvContentTwo = Utils.findRequiredViewAsType(source, R.id.tv_content_two, "field 'tvContentTwo'", TextView.class);
    target.btnGoOriginal = Utils.findRequiredViewAsType(source, R.id.btn_go_original, "field 'btnGoOriginal'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailViewHold target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHoldChange = null;
    target.tvShareName = null;
    target.tvTalk = null;
    target.tvContentOne = null;
    target.tvContentTwo = null;
    target.btnGoOriginal = null;
  }
}
