/*
 * Wraps the balance_ai_clue_column_layout layout, whose root is a ShadowLayout, in a holder of
 * typed view references. inflate creates the tree and hands the root to bind. bind checks the
 * required children in order and throws on the first missing one. The root is stored twice: once
 * as rootView for getRoot and once as the public slContainer field.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.module_common.view.ShadowLayout;
import com.calnetor.irr.balance.R;

public final class BalanceAiClueColumnLayoutBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final View line;

  /**
   * Refers to the same object that getRoot returns, since bind assigns the root to it instead of
   * searching for it.
   */
  @NonNull
  public final ShadowLayout slContainer;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvLabel1;

  @NonNull
  public final AppCompatTextView tvMore;

  @NonNull
  public final AppCompatTextView tvMore1;

  @NonNull
  public final RecyclerView viewRecycler;

  private BalanceAiClueColumnLayoutBinding(@NonNull ShadowLayout rootView, @NonNull View line,
      @NonNull ShadowLayout slContainer, @NonNull AppCompatTextView tvLabel,
      @NonNull AppCompatTextView tvLabel1, @NonNull AppCompatTextView tvMore,
      @NonNull AppCompatTextView tvMore1, @NonNull RecyclerView viewRecycler) {
    this.rootView = rootView;
    this.line = line;
    this.slContainer = slContainer;
    this.tvLabel = tvLabel;
    this.tvLabel1 = tvLabel1;
    this.tvMore = tvMore;
    this.tvMore1 = tvMore1;
    this.viewRecycler = viewRecycler;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceAiClueColumnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceAiClueColumnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that it, not parent, reaches bind. parent only supplies
    // layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.balance_ai_clue_column_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceAiClueColumnLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Whichever lookup fails first decides the id in the exception. For example, a missing
      // tv_more with line, tv_label and tv_label1 present reports tv_more, and tv_more1 and
      // view_recycler are never checked.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // There is no id lookup or null check here because the container is the root itself. A root
      // that is not a ShadowLayout throws ClassCastException, and only when line was found first.
      ShadowLayout slContainer = (ShadowLayout) rootView;

      id = R.id.tv_label;
      AppCompatTextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      AppCompatTextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppCompatTextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_more1;
      AppCompatTextView tvMore1 = rootView.findViewById(id);
      if (tvMore1 == null) {
        break missingId;
      }

      // A view found under view_recycler that is not a RecyclerView fails the cast on assignment
      // with ClassCastException, not with the missing-view exception.
      id = R.id.view_recycler;
      RecyclerView viewRecycler = rootView.findViewById(id);
      if (viewRecycler == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field, so rootView and slContainer end
      // up as the same instance.
      return new BalanceAiClueColumnLayoutBinding((ShadowLayout) rootView, line, slContainer,
          tvLabel, tvLabel1, tvMore, tvMore1, viewRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
