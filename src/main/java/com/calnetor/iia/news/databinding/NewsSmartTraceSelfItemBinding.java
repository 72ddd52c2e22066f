/*
 * Holds direct references to the root ConstraintLayout and eight child views of the
 * news_smart_trace_self_item layout, so callers can reach them without repeated lookups. Both
 * inflate overloads build the view tree and pass it to bind, and bind is the only caller of the
 * private constructor. bind checks each required child in a fixed order and stops at the first one
 * it cannot find. As a result, a returned instance has every field set.
 */
package com.calnetor.iia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.news.R;
import com.calnetor.iia.news.trace.main.TraceStatusView;

/**
 * A view Binding to easily bind a View from generated API
 *
 * @see androidx.viewbinding
 */
public final class NewsSmartTraceSelfItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; it is typed as
   * ConstraintLayout because bind casts the view it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout commonLlContainer;

  @NonNull
  public final RelativeLayout rlChangeContainer;

  @NonNull
  public final AppCompatTextView rlChangeCount;

  /**
   * The type is TraceStatusView from this app's trace package, not a platform widget; if the
   * layout puts a view of another class under status_smart_self, bind throws ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public final TraceStatusView statusSmartSelf;

  @NonNull
  public final AppCompatTextView tvSelfCellTime;

  @NonNull
  public final AppCompatTextView tvSelfCellTimeInterval;

  @NonNull
  public final AppCompatTextView tvSelfCellTitle;

  @NonNull
  public final AppCompatTextView tvSubscribeCount;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private NewsSmartTraceSelfItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout commonLlContainer, @NonNull RelativeLayout rlChangeContainer,
      @NonNull AppCompatTextView rlChangeCount, @NonNull TraceStatusView statusSmartSelf,
      @NonNull AppCompatTextView tvSelfCellTime,
      @NonNull AppCompatTextView tvSelfCellTimeInterval,
      @NonNull AppCompatTextView tvSelfCellTitle, @NonNull AppCompatTextView tvSubscribeCount) {
    this.rootView = rootView;
    this.commonLlContainer = commonLlContainer;
    this.rlChangeContainer = rlChangeContainer;
    this.rlChangeCount = rlChangeCount;
    this.statusSmartSelf = statusSmartSelf;
    this.tvSelfCellTime = tvSelfCellTime;
    this.tvSelfCellTimeInterval = tvSelfCellTimeInterval;
    this.tvSelfCellTitle = tvSelfCellTitle;
    this.tvSubscribeCount = tvSubscribeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsSmartTraceSelfItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsSmartTraceSelfItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it; attaching is always
    // done separately below, so the inflater itself never adds the view.
    View root = inflater.inflate(R.layout.news_smart_trace_self_item, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child view surfaces as an exception even though the
    // root may already sit in the parent.
    return bind(root);
  }

  @NonNull
  public static NewsSmartTraceSelfItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Labelled block: a failed lookup breaks out to the error path below with id still set to the
    // view that was missing, while the normal path returns from inside the block.
    missingId: {
      id = R.id.common_ll_container;
      LinearLayout commonLlContainer = rootView.findViewById(id);
      if (commonLlContainer == null) {
        break missingId;
      }

      id = R.id.rl_change_container;
      RelativeLayout rlChangeContainer = rootView.findViewById(id);
      if (rlChangeContainer == null) {
        break missingId;
      }

      id = R.id.rl_change_count;
      AppCompatTextView rlChangeCount = rootView.findViewById(id);
      if (rlChangeCount == null) {
        break missingId;
      }

      id = R.id.status_smart_self;
      TraceStatusView statusSmartSelf = rootView.findViewById(id);
      if (statusSmartSelf == null) {
        break missingId;
      }

      id = R.id.tv_self_cell_time;
      AppCompatTextView tvSelfCellTime = rootView.findViewById(id);
      if (tvSelfCellTime == null) {
        break missingId;
      }

      id = R.id.tv_self_cell_time_interval;
      AppCompatTextView tvSelfCellTimeInterval = rootView.findViewById(id);
      if (tvSelfCellTimeInterval == null) {
        break missingId;
      }

      id = R.id.tv_self_cell_title;
      AppCompatTextView tvSelfCellTitle = rootView.findViewById(id);
      if (tvSelfCellTitle == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_count;
      AppCompatTextView tvSubscribeCount = rootView.findViewById(id);
      if (tvSubscribeCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout; the missing-id check
      // does not cover this cast.
      return new NewsSmartTraceSelfItemBinding((ConstraintLayout) rootView, commonLlContainer,
          rlChangeContainer, rlChangeCount, statusSmartSelf, tvSelfCellTime, tvSelfCellTimeInterval,
          tvSelfCellTitle, tvSubscribeCount);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry. For
    // example, if tv_self_cell_time is the first lookup to fail, the message ends in
    // id/tv_self_cell_time, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
