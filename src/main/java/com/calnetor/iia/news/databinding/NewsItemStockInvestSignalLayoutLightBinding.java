/*
 * Gives typed access to the ten required child views of
 * news_item_stock_invest_signal_layout_light. It looks up the same id constants as the signal
 * layout binding, in the same order, but inflates a different layout resource, so this layout must
 * define each of them. inflate hands the root to bind, which throws at the first absent id with
 * its resource name. A returned binding therefore has no null field.
 */
package com.calnetor.iia.news.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.calnetor.iia.news.R;

/**
 * Holds typed references to the views of news_item_stock_invest_signal_layout_light, the light-theme signal group row.
 */
public final class NewsItemStockInvestSignalLayoutLightBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; any other root type throws ClassCastException
   * during bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDetail;

  @NonNull
  public final TextView btnExpend;

  @NonNull
  public final LinearLayout groupDetail;

  @NonNull
  public final ImageView ivIndic;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private NewsItemStockInvestSignalLayoutLightBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDetail, @NonNull TextView btnExpend, @NonNull LinearLayout groupDetail, @NonNull ImageView ivIndic, @NonNull LinearLayout llItems, @NonNull TextView tvDate, @NonNull TextView tvDetail, @NonNull TextView tvTag, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.btnExpend = btnExpend;
    this.groupDetail = groupDetail;
    this.ivIndic = ivIndic;
    this.llItems = llItems;
    this.tvDate = tvDate;
    this.tvDetail = tvDetail;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemStockInvestSignalLayoutLightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root comes back detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemStockInvestSignalLayoutLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, which keeps the returned view the layout root; parent, if given,
    // only informs the root's layout params.
    View root = inflater.inflate(R.layout.news_item_stock_invest_signal_layout_light, parent, false);
    // Attach step; parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemStockInvestSignalLayoutLightBinding bind(@NonNull View rootView) {
    // Assigned right before each lookup, so after an early exit it holds the id of the view that
    // was missing.
    int id;
    // Each null lookup breaks out of this block; control reaches the constructor call only when
    // all ten views are found.
    missingId: {
      id = R.id.btn_detail;
      TextView btnDetail = rootView.findViewById(id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btn_expend;
      TextView btnExpend = rootView.findViewById(id);
      if (btnExpend == null) {
        break missingId;
      }

      id = R.id.group_detail;
      LinearLayout groupDetail = rootView.findViewById(id);
      if (groupDetail == null) {
        break missingId;
      }

      id = R.id.iv_indic;
      ImageView ivIndic = rootView.findViewById(id);
      if (ivIndic == null) {
        break missingId;
      }

      id = R.id.ll_items;
      LinearLayout llItems = rootView.findViewById(id);
      if (llItems == null) {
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

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NewsItemStockInvestSignalLayoutLightBinding((LinearLayout) rootView, btnDetail, btnExpend, groupDetail, ivIndic, llItems, tvDate, tvDetail, tvTag, tvTime, tvTitle);
    }
    // Produces a full resource name for the exception message, for example one ending in
    // id/btn_expend if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
