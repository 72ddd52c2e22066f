/*
 * Binds MediaWorksDetailFragment's annotated members with ButterKnife. It finds the two header
 * TextViews, stores them in the fragment and attaches debounced click listeners that call
 * onDataClick and onTicketClick. It also loads the three arrow drawables from the root view's
 * context. unbind detaches the listeners and clears the view fields.
 */
package com.calnetor.iia.search.main.typecast.blocklist.media.works.detail;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;

public class MediaWorksDetailFragment_ViewBinding implements Unbinder {
  private MediaWorksDetailFragment target;

  private View view69;

  private View view6b;

  public MediaWorksDetailFragment_ViewBinding(final MediaWorksDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_date_, "field 'mTvDate' and method 'onDataClick'");
    target.mTvDate = Utils.castView(view, R.id.tv_date_, "field 'mTvDate'", TextView.class);
    view69 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap triggers one sort change and
    // one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDataClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ticket, "field 'mTvTicket' and method 'onTicketClick'");
    target.mTvTicket = Utils.castView(view, R.id.tv_ticket, "field 'mTvTicket'", TextView.class);
    view6b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTicketClick();
      }
    });

    // The drawables come from the root view's context, so they resolve against that context's
    // resources and theme.
    Context context = source.getContext();
    target.mNormalSortBtn = ContextCompat.getDrawable(context, R.drawable.search_ic_arrow_btn);
    target.mAscSortBtn = ContextCompat.getDrawable(context, R.drawable.search_ic_arrow_btn_top);
    target.mDescSortBtn = ContextCompat.getDrawable(context, R.drawable.search_ic_arrow_btn_below);
  }

  @Override
  public void unbind() {
    MediaWorksDetailFragment target = this.target;
    // Calling unbind a second time throws. Only the views and listeners are cleared; the drawable
    // fields keep their values.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.mTvTicket = null;

    view69.setOnClickListener(null);
    view69 = null;
    view6b.setOnClickListener(null);
    view6b = null;
  }
}
