/*
 * Binds the dy_fund_org_clue_layout layout, a LinearLayoutCompat root, to typed fields: a
 * RecyclerView, a nested binding for an included empty layout, a ShadowLayout and a title text
 * view. inflate creates and optionally attaches the tree, then passes it to bind. bind looks up
 * the children in order, binds the empty view through DyFundItemEmptyLayoutBinding.bind, and
 * reuses the root itself as llContent. Any missing looked-up child makes it throw, naming that id.
 */
package com.calnetor.iia.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.fund.R;
import com.calnetor.iia.module_common.view.ShadowLayout;

public final class DyFundOrgClueLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView commonRecyclerview;

  /**
   * Holds a binding object rather than a view. Its own fields come from
   * DyFundItemEmptyLayoutBinding.bind applied to the view found under empty_layout.
   */
  @NonNull
  public final DyFundItemEmptyLayoutBinding emptyLayout;

  /**
   * The same object as rootView, since bind assigns the root here rather than looking up a child.
   */
  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final ShadowLayout slContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DyFundOrgClueLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView commonRecyclerview,
      @NonNull DyFundItemEmptyLayoutBinding emptyLayout,
      @NonNull LinearLayoutCompat llContent, @NonNull ShadowLayout slContent,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.commonRecyclerview = commonRecyclerview;
    this.emptyLayout = emptyLayout;
    this.llContent = llContent;
    this.slContent = slContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DyFundOrgClueLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyFundOrgClueLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dy_fund_org_clue_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyFundOrgClueLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Order is common_recyclerview, then empty_layout, then sl_content and tv_title. The first
      // one missing is reported.
      id = R.id.common_recyclerview;
      RecyclerView commonRecyclerview = rootView.findViewById(id);
      if (commonRecyclerview == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      View emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The nested bind runs before sl_content and tv_title are checked, so anything it throws
      // surfaces ahead of a missing-id error for those two.
      DyFundItemEmptyLayoutBinding binding_emptyLayout = DyFundItemEmptyLayoutBinding.bind(emptyLayout);

      // No lookup is done here, so llContent can never cause a break, and the cast throws
      // ClassCastException for a root of another type.
      LinearLayoutCompat llContent = (LinearLayoutCompat) rootView;

      id = R.id.sl_content;
      ShadowLayout slContent = rootView.findViewById(id);
      if (slContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw empty view, so callers reach the empty layout's
      // children through emptyLayout.
      return new DyFundOrgClueLayoutBinding((LinearLayoutCompat) rootView, commonRecyclerview,
          binding_emptyLayout, llContent, slContent, tvTitle);
    }
    // For example, if sl_content is absent, id holds R.id.sl_content and the message ends in
    // id/sl_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
