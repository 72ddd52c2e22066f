/*
 * Attaches the table screen's list to the activity's field from the given root view, and detaches
 * it on unbind so the activity no longer points at that view.
 */
package com.calnetor.iia.search.main.typecast.blocklist.monthoperate.simple.more;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;

/**
 * Binds the operating data table's list.
 */
public class MonthOperateMoreActivity_ViewBinding implements Unbinder {
  private MonthOperateMoreActivity target;

  public MonthOperateMoreActivity_ViewBinding(MonthOperateMoreActivity target, View source) {
    this.target = target;

    // A layout without recycler_view, or one where that id is not a RecyclerView, makes this
    // lookup throw at once with the field's description.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MonthOperateMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
