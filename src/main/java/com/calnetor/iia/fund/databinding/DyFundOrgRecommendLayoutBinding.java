/*
 * Binds dy_fund_org_recommend_layout, whose ConstraintLayout root holds a Group, a text view and a
 * RecyclerView. bind resolves group_list, tv_more and view_recycler by ID in that order and throws
 * a NullPointerException naming the first one absent. llContent is simply the root cast to
 * ConstraintLayout.
 */
package com.calnetor.iia.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.fund.R;

public final class DyFundOrgRecommendLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupList;

  /**
   * The same object as rootView; bind assigns the cast root here instead of searching by ID.
   */
  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final RecyclerView viewRecycler;

  private DyFundOrgRecommendLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupList, @NonNull ConstraintLayout llContent,
      @NonNull AppCompatTextView tvMore, @NonNull RecyclerView viewRecycler) {
    this.rootView = rootView;
    this.groupList = groupList;
    this.llContent = llContent;
    this.tvMore = tvMore;
    this.viewRecycler = viewRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyFundOrgRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyFundOrgRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent without attaching gives the root layout params from parent. The addView
    // below runs only on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dy_fund_org_recommend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyFundOrgRecommendLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id records each ID before it is checked, so the code after the labelled block can name
      // whichever view was missing.
      id = R.id.group_list;
      Group groupList = rootView.findViewById(id);
      if (groupList == null) {
        break missingId;
      }

      ConstraintLayout llContent = (ConstraintLayout) rootView;

      id = R.id.tv_more;
      AppCompatTextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.view_recycler;
      RecyclerView viewRecycler = rootView.findViewById(id);
      if (viewRecycler == null) {
        break missingId;
      }

      // Only reached after all three lookups succeed; the root must be a ConstraintLayout or the
      // earlier cast for llContent has already thrown.
      return new DyFundOrgRecommendLayoutBinding((ConstraintLayout) rootView, groupList, llContent,
          tvMore, viewRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
