/*
 * Exposes the five required child views of news_item_stock_clue_layout_light as typed fields. It
 * uses the same id constants as the clue layout binding but inflates a separate layout resource,
 * so this layout must define every one of those ids. bind resolves them in order and throws at the
 * first absent one, naming it, so a built instance has no null field.
 */
package com.calnetor.iia.news.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.calnetor.iia.news.R;

/**
 * Holds typed references to the views of news_item_stock_clue_layout_light, one clue of an expanded light-theme signal group.
 */
public final class NewsItemStockClueLayoutLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDetail;

  /**
   * A plain View field, so any widget type with id divider_line is accepted.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTitle;

  private NewsItemStockClueLayoutLightBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDetail, @NonNull View dividerLine, @NonNull TextView tvDate, @NonNull TextView tvDetail, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.dividerLine = dividerLine;
    this.tvDate = tvDate;
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemStockClueLayoutLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemStockClueLayoutLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so bind receives the layout root. When attachToParent is true the
    // root is added afterwards, and parent must not be null.
    View root = inflater.inflate(R.layout.news_item_stock_clue_layout_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemStockClueLayoutLightBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early skips construction and reaches the throw; id then holds the
    // constant of the failed lookup.
    missingId: {
      id = R.id.btn_detail;
      TextView btnDetail = rootView.findViewById(id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new NewsItemStockClueLayoutLightBinding((LinearLayout) rootView, btnDetail, dividerLine, tvDate, tvDetail, tvTitle);
    }
    // For example, an absent tv_detail yields a resource name ending in id/tv_detail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
