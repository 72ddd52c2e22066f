/*
 * Binds paper_message_summary_card, a ShadowLayout root holding a RecyclerView and a
 * CardTitleView. bind looks up the two children by id, then takes llContent from the root by cast,
 * so llContent and getRoot() are one object. A missing child makes bind throw a
 * NullPointerException naming its id, and both inflate overloads go through bind.
 */
package com.calnetor.iia.paper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.module_common.view.ShadowLayout;
import com.calnetor.iia.paper.R;
import com.calnetor.iia.paper.main.morning.v2.base.CardTitleView;

public final class PaperMessageSummaryCardBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final RecyclerView commonRecyclerview;

  @NonNull
  public final CardTitleView ctvTitle;

  @NonNull
  public final ShadowLayout llContent;

  private PaperMessageSummaryCardBinding(@NonNull ShadowLayout rootView,
      @NonNull RecyclerView commonRecyclerview, @NonNull CardTitleView ctvTitle,
      @NonNull ShadowLayout llContent) {
    this.rootView = rootView;
    this.commonRecyclerview = commonRecyclerview;
    this.ctvTitle = ctvTitle;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaperMessageSummaryCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root receives no container-derived LayoutParams until a caller
    // adds it to a view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaperMessageSummaryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root and bind can cast it; a
    // parent, if given, only supplies the LayoutParams type.
    View root = inflater.inflate(R.layout.paper_message_summary_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaperMessageSummaryCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Looked up before ctv_title, so if both are missing, the error names common_recyclerview.
      id = R.id.common_recyclerview;
      RecyclerView commonRecyclerview = rootView.findViewById(id);
      if (commonRecyclerview == null) {
        break missingId;
      }

      id = R.id.ctv_title;
      CardTitleView ctvTitle = rootView.findViewById(id);
      if (ctvTitle == null) {
        break missingId;
      }

      // Placed after both lookups, so it runs only once they succeed; a root that is not a
      // ShadowLayout then throws ClassCastException instead of the missing-id error.
      ShadowLayout llContent = (ShadowLayout) rootView;

      return new PaperMessageSummaryCardBinding((ShadowLayout) rootView, commonRecyclerview,
          ctvTitle, llContent);
    }
    // Example: with common_recyclerview present and ctv_title absent, id is R.id.ctv_title here,
    // and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
