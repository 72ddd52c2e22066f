/*
 * Binds the news_smart_trace_subscribe_item layout, which has a ConstraintLayout root, a
 * LinearLayout container and two numbered title text views. inflate builds the tree and passes it
 * to bind, which verifies the three children in order and only then calls the private constructor.
 * A missing child ends in a NullPointerException naming that view.
 */
package com.calnetor.iia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.news.R;

/**
 * A view Binding to easily bind a View from generated API
 *
 * @see androidx.viewbinding
 */
public final class NewsSmartTraceSubscribeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from common_ll_container, the same id name used in the self item binding; each binding
   * resolves it only inside the root it was given.
   */
  @NonNull
  public final LinearLayout commonLlContainer;

  @NonNull
  public final AppCompatTextView tvCellTitle0;

  @NonNull
  public final AppCompatTextView tvCellTitle1;

  private NewsSmartTraceSubscribeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout commonLlContainer, @NonNull AppCompatTextView tvCellTitle0,
      @NonNull AppCompatTextView tvCellTitle1) {
    this.rootView = rootView;
    this.commonLlContainer = commonLlContainer;
    this.tvCellTitle0 = tvCellTitle0;
    this.tvCellTitle1 = tvCellTitle1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsSmartTraceSubscribeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsSmartTraceSubscribeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the flag is checked on the next line, where true
    // with a null parent would throw.
    View root = inflater.inflate(R.layout.news_smart_trace_subscribe_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsSmartTraceSubscribeItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Labelled block: a null from any lookup breaks out with id set to that view. For example,
    // when the first two lookups succeed and tv_cell_title_1 is missing, the code after the block
    // reports tv_cell_title_1.
    missingId: {
      id = R.id.common_ll_container;
      LinearLayout commonLlContainer = rootView.findViewById(id);
      if (commonLlContainer == null) {
        break missingId;
      }

      id = R.id.tv_cell_title_0;
      AppCompatTextView tvCellTitle0 = rootView.findViewById(id);
      if (tvCellTitle0 == null) {
        break missingId;
      }

      id = R.id.tv_cell_title_1;
      AppCompatTextView tvCellTitle1 = rootView.findViewById(id);
      if (tvCellTitle1 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout; it runs only
      // after all three children were found.
      return new NewsSmartTraceSubscribeItemBinding((ConstraintLayout) rootView, commonLlContainer,
          tvCellTitle0, tvCellTitle1);
    }
    // Reached only through a break, with id holding the missing view's id; the resource name makes
    // the message readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
