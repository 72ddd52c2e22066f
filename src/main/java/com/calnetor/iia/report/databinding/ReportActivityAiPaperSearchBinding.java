/*
 * Binds the report_activity_ai_paper_search layout, whose root is a LinearLayout, to typed fields
 * for a frame container, a recycler and a search bar. Inflation runs through bind, which checks
 * the three ids in order. A missing view ends in a NullPointerException naming that id.
 */
package com.calnetor.iia.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_view.widget.DYSearchBar;
import com.calnetor.iia.report.R;

public final class ReportActivityAiPaperSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final DYSearchBar searchBar;

  private ReportActivityAiPaperSearchBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull RecyclerView rvContent,
      @NonNull DYSearchBar searchBar) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.rvContent = rvContent;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportActivityAiPaperSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportActivityAiPaperSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind always receives the layout's own root. When
    // requested, it is added to the parent afterwards.
    View root = inflater.inflate(R.layout.report_activity_ai_paper_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportActivityAiPaperSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        // Leaving the labeled block here skips the remaining lookups, so a missing fl_container is
        // reported even if other views are also absent.
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.search_bar;
      DYSearchBar searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      // The cast matches the LinearLayout type declared for getRoot.
      return new ReportActivityAiPaperSearchBinding((LinearLayout) rootView, flContainer, rvContent,
          searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the id whose lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
