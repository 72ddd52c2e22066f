/*
 * Binds MonthOperateFilterActivity's scroll view and content layout by id and routes the close and
 * confirm buttons to its onClick, passing the tapped view so onClick can tell them apart by id.
 * The one-argument constructor searches the activity's window decor view, so it must run after the
 * content view is set. Both listeners are debounced, which drops a click that follows another too
 * closely; the option buttons built at runtime are not wired here. unbind clears the fields and
 * both listeners and throws if called a second time.
 */
package com.calnetor.iia.search.main.typecast.blocklist.monthoperate.chart.filter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;

public class MonthOperateFilterActivity_ViewBinding implements Unbinder {
  private MonthOperateFilterActivity target;

  private View view7ef9;

  private View view7f9b;

  @UiThread
  public MonthOperateFilterActivity_ViewBinding(MonthOperateFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthOperateFilterActivity_ViewBinding(final MonthOperateFilterActivity target,
      View source) {
    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mLlContentView = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'mLlContentView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    view7ef9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    view7f9b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthOperateFilterActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mLlContentView = null;

    view7ef9.setOnClickListener(null);
    view7ef9 = null;
    view7f9b.setOnClickListener(null);
    view7f9b = null;
  }
}
