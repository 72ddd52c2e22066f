/*
 * View binding for hight_point_detail_activity, holding a FrameLayout root with a RecyclerView, a
 * StatusView and a DYTitleBar. inflate builds the layout, and bind looks the three views up by id.
 * bind returns a binding only when all three are present and otherwise throws with the missing
 * id's resource name.
 */
package com.calnetor.modulehighpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.iia.module_common.view.statusview.StatusView;
import com.calnetor.modulehighpoint.R;

public final class HightPointDetailActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated view to FrameLayout, so the layout root must have
   * that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView commonRecyclerview;

  @NonNull
  public final StatusView commonStatusView;

  @NonNull
  public final DYTitleBar commonTitleBar;

  /**
   * Reachable only through bind, so every field is non-null when set.
   */
  private HightPointDetailActivityBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView commonRecyclerview, @NonNull StatusView commonStatusView,
      @NonNull DYTitleBar commonTitleBar) {
    this.rootView = rootView;
    this.commonRecyclerview = commonRecyclerview;
    this.commonStatusView = commonStatusView;
    this.commonTitleBar = commonTitleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HightPointDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HightPointDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater; parent is required
    // when it is true.
    View root = inflater.inflate(R.layout.hight_point_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HightPointDetailActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Search order is recycler view, status view, then title bar; the break leaves id at the first
    // one not found.
    missingId: {
      id = R.id.common_recyclerview;
      RecyclerView commonRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (commonRecyclerview == null) {
        break missingId;
      }

      id = R.id.common_status_view;
      StatusView commonStatusView = ViewBindings.findChildViewById(rootView, id);
      if (commonStatusView == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      DYTitleBar commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }

      return new HightPointDetailActivityBinding((FrameLayout) rootView, commonRecyclerview,
          commonStatusView, commonTitleBar);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
