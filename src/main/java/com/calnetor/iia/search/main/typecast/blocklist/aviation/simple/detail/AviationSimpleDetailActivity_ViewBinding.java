/*
 * Connects AviationSimpleDetailActivity's annotated fields and its click handler to the inflated
 * layout. The constructor looks up each required view in the source tree, failing with a message
 * that names the field or method if an id is missing or has the wrong type. It then resolves the
 * two colors and two arrow drawables from the source's context. The four clickable views get
 * debouncing listeners that all forward to onViewClicked, and their references are kept here so
 * unbind can detach them; unbind clears view fields and listeners and may run only once.
 */
package com.calnetor.iia.search.main.typecast.blocklist.aviation.simple.detail;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnetor.common_view.widget.scrollview.ListenerHorizontalScrollView;
import com.calnetor.iia.search.R;

public class AviationSimpleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a second call.
   */
  private AviationSimpleDetailActivity target;

  private View transView;

  /**
   * Kept only for unbind, because the filter rows are click targets with no matching field on the
   * activity.
   */
  private View llFilter01;

  private View llFilter02;

  private View llFilter03;

  public AviationSimpleDetailActivity_ViewBinding(AviationSimpleDetailActivity target) {
    // Searches from the decor view, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AviationSimpleDetailActivity_ViewBinding( final AviationSimpleDetailActivity target,  View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mFlHeader = Utils.findRequiredViewAsType(source, R.id.fl_header, "field 'mFlHeader'", FrameLayout.class);
    target.mHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.hsv_scrollView, "field 'mHorizontalScrollView'", ListenerHorizontalScrollView.class);
    // transView is both a field and a click target, so one lookup fills the field and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.transView, "field 'mTransView' and method 'onViewClicked'");
    target.mTransView = view;
    transView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so rapid taps are
    // not all passed to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvFilter01 = Utils.findRequiredViewAsType(source, R.id.tv_filter_01, "field 'mTvFilter01'", TextView.class);
    target.mTvFilter02 = Utils.findRequiredViewAsType(source, R.id.tv_filter_02, "field 'mTvFilter02'", TextView.class);
    target.mTvFilter03 = Utils.findRequiredViewAsType(source, R.id.tv_filter_03, "field 'mTvFilter03'", TextView.class);
    target.mBottomFilterLayout = Utils.findRequiredView(source, R.id.bottom_filter, "field 'mBottomFilterLayout'");
    view = Utils.findRequiredView(source, R.id.ll_filter_01, "method 'onViewClicked'");
    llFilter01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter_02, "method 'onViewClicked'");
    llFilter02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter_03, "method 'onViewClicked'");
    llFilter03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Colors and drawables are resolved after the views, from the source view's context; unbind
    // does not clear them.
    Context context = source.getContext();
    target.mBlueColor = ContextCompat.getColor(context, R.color.color_B1);
    target.mGrayColor = ContextCompat.getColor(context, R.color.color_H8);
    target.mUpDrawable = ContextCompat.getDrawable(context, R.drawable.search_ic_arrow_up_blue);
    target.mDownDrawable = ContextCompat.getDrawable(context, R.drawable.search_ic_arrow_down_gray);
  }

  @Override
  public void unbind() {
    AviationSimpleDetailActivity target = this.target;
    // A second unbind throws here instead of failing later on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mFlHeader = null;
    target.mHorizontalScrollView = null;
    target.mTransView = null;
    target.mTvFilter01 = null;
    target.mTvFilter02 = null;
    target.mTvFilter03 = null;
    target.mBottomFilterLayout = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listener classes.
    transView.setOnClickListener(null);
    transView = null;
    llFilter01.setOnClickListener(null);
    llFilter01 = null;
    llFilter02.setOnClickListener(null);
    llFilter02 = null;
    llFilter03.setOnClickListener(null);
    llFilter03 = null;
  }
}
