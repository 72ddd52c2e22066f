/*
 * Binds the balance_products_layout layout: a LinearLayout root and four text views, tv_product1
 * through tv_product4. inflate creates the tree and bind resolves the children in numeric order.
 * The binding then holds them as final fields.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;

/**
 * View binding for the balance_products_layout layout.
 */
public final class BalanceProductsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvProduct1;

  @NonNull
  public final AppCompatTextView tvProduct2;

  @NonNull
  public final AppCompatTextView tvProduct3;

  @NonNull
  public final AppCompatTextView tvProduct4;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private BalanceProductsLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvProduct1, @NonNull AppCompatTextView tvProduct2, @NonNull AppCompatTextView tvProduct3, @NonNull AppCompatTextView tvProduct4) {
    this.rootView = rootView;
    this.tvProduct1 = tvProduct1;
    this.tvProduct2 = tvProduct2;
    this.tvProduct3 = tvProduct3;
    this.tvProduct4 = tvProduct4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceProductsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceProductsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false. A true attachToParent then
    // adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.balance_products_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceProductsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each assignment to id comes before its lookup. If tv_product3 is absent, for example, the
      // break leaves id equal to R.id.tv_product3.
      id = R.id.tv_product1;
      AppCompatTextView tvProduct1 = rootView.findViewById(id);
      if (tvProduct1 == null) {
        break missingId;
      }

      id = R.id.tv_product2;
      AppCompatTextView tvProduct2 = rootView.findViewById(id);
      if (tvProduct2 == null) {
        break missingId;
      }

      id = R.id.tv_product3;
      AppCompatTextView tvProduct3 = rootView.findViewById(id);
      if (tvProduct3 == null) {
        break missingId;
      }

      id = R.id.tv_product4;
      AppCompatTextView tvProduct4 = rootView.findViewById(id);
      if (tvProduct4 == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException after the four
      // lookups succeed.
      return new BalanceProductsLayoutBinding((LinearLayout) rootView, tvProduct1, tvProduct2, tvProduct3, tvProduct4);
    }
    // getResourceName throws Resources.NotFoundException for an id the resources do not know;
    // otherwise it yields the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
