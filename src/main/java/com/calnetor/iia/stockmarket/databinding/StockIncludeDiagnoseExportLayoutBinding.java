/*
 * Binds a layout whose root is a CoordinatorLayout, giving direct references to a tips container,
 * a visibility group, a list and five text views. inflate builds the tree from the layout resource
 * and passes its root to bind. bind looks up the eight views by ID in a fixed order and, at the
 * first one missing, throws with that ID's resource name instead of returning. The root is only
 * cast, not looked up, and that cast sits in the constructor call, so it runs only after every
 * lookup has succeeded.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.stockmarket.R;

/**
 * Instances cannot change: every field is final and assigned once by the private constructor,
 * which only bind calls.
 */
public final class StockIncludeDiagnoseExportLayoutBinding implements ViewBinding {
  /**
   * The only field with no ID lookup; bind takes it by casting the root view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout stockClTipsContainer;

  /**
   * A ConstraintLayout Group applies its visibility to each view it references, so one call shows
   * or hides them together.
   */
  @NonNull
  public final Group stockGroupDiagnoseFriendsHelp;

  @NonNull
  public final RecyclerView stockRvFriends;

  @NonNull
  public final AppCompatTextView stockTvContainerTitle;

  @NonNull
  public final AppCompatTextView stockTvLabel;

  @NonNull
  public final AppCompatTextView stockTvStep1;

  @NonNull
  public final AppCompatTextView stockTvStep2;

  @NonNull
  public final AppCompatTextView stockTvTips;

  private StockIncludeDiagnoseExportLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout stockClTipsContainer, @NonNull Group stockGroupDiagnoseFriendsHelp,
      @NonNull RecyclerView stockRvFriends, @NonNull AppCompatTextView stockTvContainerTitle,
      @NonNull AppCompatTextView stockTvLabel, @NonNull AppCompatTextView stockTvStep1,
      @NonNull AppCompatTextView stockTvStep2, @NonNull AppCompatTextView stockTvTips) {
    this.rootView = rootView;
    this.stockClTipsContainer = stockClTipsContainer;
    this.stockGroupDiagnoseFriendsHelp = stockGroupDiagnoseFriendsHelp;
    this.stockRvFriends = stockRvFriends;
    this.stockTvContainerTitle = stockTvContainerTitle;
    this.stockTvLabel = stockTvLabel;
    this.stockTvStep1 = stockTvStep1;
    this.stockTvStep2 = stockTvStep2;
    this.stockTvTips = stockTvTips;
  }

  /**
   * Returns the CoordinatorLayout type rather than View, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated with no parent, so the inflater builds no layout parameters for the root from its
   * layout_ attributes.
   */
  @NonNull
  public static StockIncludeDiagnoseExportLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static StockIncludeDiagnoseExportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build fitting layout parameters; attaching happens in the next
    // step, so the view is added at most once.
    View root = inflater.inflate(R.layout.stock_include_diagnose_export_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockIncludeDiagnoseExportLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.stock_cl_tips_container;
      // findViewById returns null when no view in the tree has the ID; the assignment also casts,
      // so a view of another class with this ID throws ClassCastException.
      ConstraintLayout stockClTipsContainer = rootView.findViewById(id);
      if (stockClTipsContainer == null) {
        break missingId;
      }

      id = R.id.stock_group_diagnose_friends_help;
      Group stockGroupDiagnoseFriendsHelp = rootView.findViewById(id);
      if (stockGroupDiagnoseFriendsHelp == null) {
        break missingId;
      }

      id = R.id.stock_rv_friends;
      RecyclerView stockRvFriends = rootView.findViewById(id);
      if (stockRvFriends == null) {
        break missingId;
      }

      id = R.id.stock_tv_container_title;
      AppCompatTextView stockTvContainerTitle = rootView.findViewById(id);
      if (stockTvContainerTitle == null) {
        break missingId;
      }

      id = R.id.stock_tv_label;
      AppCompatTextView stockTvLabel = rootView.findViewById(id);
      if (stockTvLabel == null) {
        break missingId;
      }

      id = R.id.stock_tv_step1;
      AppCompatTextView stockTvStep1 = rootView.findViewById(id);
      if (stockTvStep1 == null) {
        break missingId;
      }

      id = R.id.stock_tv_step2;
      AppCompatTextView stockTvStep2 = rootView.findViewById(id);
      if (stockTvStep2 == null) {
        break missingId;
      }

      id = R.id.stock_tv_tips;
      AppCompatTextView stockTvTips = rootView.findViewById(id);
      if (stockTvTips == null) {
        break missingId;
      }

      // The root cast happens here, after all lookups; a root that is not a CoordinatorLayout
      // throws ClassCastException only once every ID has been found.
      return new StockIncludeDiagnoseExportLayoutBinding((CoordinatorLayout) rootView,
          stockClTipsContainer, stockGroupDiagnoseFriendsHelp, stockRvFriends, stockTvContainerTitle,
          stockTvLabel, stockTvStep1, stockTvStep2, stockTvTips);
    }
    // Converts the integer ID to its resource name so the exception names the missing view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
