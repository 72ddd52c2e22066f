/*
 * Binds the paper_change_pct_view layout, whose RelativeLayout root holds a status image and three
 * text views. bind resolves the children with findViewById, which searches the root and its
 * descendants, and constructs the binding. rlContainer is the root cast again, so it and getRoot()
 * refer to one view. Both inflate overloads end in bind, so removing one of these ids from the
 * XML, or changing a child to an unrelated type, fails with an exception at inflation time.
 */
package com.calnetor.iia.paper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.paper.R;

public final class PaperChangePctViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final AppCompatTextView tvChgPct;

  @NonNull
  public final AppCompatTextView tvChgPctLabel;

  @NonNull
  public final AppCompatTextView tvTitle;

  private PaperChangePctViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivStatus, @NonNull RelativeLayout rlContainer,
      @NonNull AppCompatTextView tvChgPct, @NonNull AppCompatTextView tvChgPctLabel,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.rlContainer = rlContainer;
    this.tvChgPct = tvChgPct;
    this.tvChgPctLabel = tvChgPctLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperChangePctViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root's layout_ attributes have no container to produce
    // LayoutParams from, so they take effect only once the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperChangePctViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind always receives the layout's own root rather than
    // the parent; attachment happens separately below.
    View root = inflater.inflate(R.layout.paper_change_pct_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperChangePctViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_status;
      AppCompatImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      // Aliases the root instead of searching for it, so this field can never be the reported
      // missing id.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_chgPct;
      AppCompatTextView tvChgPct = rootView.findViewById(id);
      if (tvChgPct == null) {
        break missingId;
      }

      id = R.id.tv_chgPct_label;
      AppCompatTextView tvChgPctLabel = rootView.findViewById(id);
      if (tvChgPctLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PaperChangePctViewBinding((RelativeLayout) rootView, ivStatus, rlContainer,
          tvChgPct, tvChgPctLabel, tvTitle);
    }
    // Example: with iv_status and tv_chgPct found but tv_chgPct_label absent, id equals
    // R.id.tv_chgPct_label here, and tv_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
