/*
 * Binds the dy_fund_list_item_quick_menu_pop layout, a RelativeLayout root holding a single text
 * view, to a typed object. inflate creates the tree and optionally attaches it, then hands it to
 * bind. bind finds the one required child or throws a NullPointerException naming its id.
 */
package com.calnetor.iia.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.fund.R;

public final class DyFundListItemQuickMenuPopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A single text view found by R.id.menuContainer, not a container of other views.
   */
  @NonNull
  public final AppCompatTextView menuContainer;

  private DyFundListItemQuickMenuPopBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView menuContainer) {
    this.rootView = rootView;
    this.menuContainer = menuContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyFundListItemQuickMenuPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyFundListItemQuickMenuPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The view is added to it separately, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dy_fund_list_item_quick_menu_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyFundListItemQuickMenuPopBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to the error below.
    int id;
    missingId: {
      // There is only one lookup, so any failure message from this method names menuContainer.
      id = R.id.menuContainer;
      AppCompatTextView menuContainer = rootView.findViewById(id);
      if (menuContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new DyFundListItemQuickMenuPopBinding((RelativeLayout) rootView, menuContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
