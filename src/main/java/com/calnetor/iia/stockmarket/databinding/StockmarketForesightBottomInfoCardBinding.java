/*
 * Binds the stockmarket_foresight_bottom_info_card layout's fifteen views to public final fields:
 * five btn-named text views, three image views, six other text views, and the LinearLayout root
 * under the name llContainer. Inflation has one path: the short inflate overload delegates to the
 * long one, which inflates detached, optionally attaches, and hands the root to bind. bind
 * resolves each child by ID in a fixed order. It either returns a complete holder or throws, so a
 * returned binding never carries a null field.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.common_view.widget.textview.AlignTextView;
import com.calnetor.iia.stockmarket.R;

public final class StockmarketForesightBottomInfoCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnGoodMsg;

  @NonNull
  public final AppCompatTextView btnIndustry;

  @NonNull
  public final AppCompatTextView btnLimitUp;

  @NonNull
  public final AppCompatTextView btnSearch;

  @NonNull
  public final AppCompatTextView btnWatchMarket;

  @NonNull
  public final AppCompatImageView ivIntroIndic1;

  @NonNull
  public final AppCompatImageView ivIntroIndic2;

  @NonNull
  public final AppCompatImageView ivWarningIndic;

  /**
   * Alias of the root: bind casts rootView instead of looking up an ID, so this is the same object
   * getRoot() returns.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final AlignTextView tvIndexIntro1;

  @NonNull
  public final AlignTextView tvIndexIntro2;

  @NonNull
  public final AppCompatTextView tvIndexName;

  @NonNull
  public final AlignTextView tvRisk;

  @NonNull
  public final AlignTextView tvWarningContent;

  @NonNull
  public final AppCompatTextView tvWarningTitle;

  /**
   * Private, so bind is the only way in. It passes views that are already null-checked, and every
   * field is final.
   */
  private StockmarketForesightBottomInfoCardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnGoodMsg, @NonNull AppCompatTextView btnIndustry,
      @NonNull AppCompatTextView btnLimitUp, @NonNull AppCompatTextView btnSearch,
      @NonNull AppCompatTextView btnWatchMarket, @NonNull AppCompatImageView ivIntroIndic1,
      @NonNull AppCompatImageView ivIntroIndic2, @NonNull AppCompatImageView ivWarningIndic,
      @NonNull LinearLayout llContainer, @NonNull AlignTextView tvIndexIntro1,
      @NonNull AlignTextView tvIndexIntro2, @NonNull AppCompatTextView tvIndexName,
      @NonNull AlignTextView tvRisk, @NonNull AlignTextView tvWarningContent,
      @NonNull AppCompatTextView tvWarningTitle) {
    this.rootView = rootView;
    this.btnGoodMsg = btnGoodMsg;
    this.btnIndustry = btnIndustry;
    this.btnLimitUp = btnLimitUp;
    this.btnSearch = btnSearch;
    this.btnWatchMarket = btnWatchMarket;
    this.ivIntroIndic1 = ivIntroIndic1;
    this.ivIntroIndic2 = ivIntroIndic2;
    this.ivWarningIndic = ivWarningIndic;
    this.llContainer = llContainer;
    this.tvIndexIntro1 = tvIndexIntro1;
    this.tvIndexIntro2 = tvIndexIntro2;
    this.tvIndexName = tvIndexName;
    this.tvRisk = tvRisk;
    this.tvWarningContent = tvWarningContent;
    this.tvWarningTitle = tvWarningTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockmarketForesightBottomInfoCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach: the result is a detached tree whose root the caller adds to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockmarketForesightBottomInfoCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, even when asked to; parent only supplies layout params for
    // the root. Attaching is done below by addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.stockmarket_foresight_bottom_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockmarketForesightBottomInfoCardBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and leaves id at the lookup that failed.
    // Example: if tv_risk is absent, every check from btn_good_msg to tv_index_name passes, id
    // stays R.id.tv_risk, and the message below names that resource.
    missingId: {
      id = R.id.btn_good_msg;
      // findViewById searches rootView and its descendants. A view under this ID whose class is
      // not AppCompatTextView throws ClassCastException on this assignment instead of reaching the
      // null check.
      AppCompatTextView btnGoodMsg = rootView.findViewById(id);
      if (btnGoodMsg == null) {
        break missingId;
      }

      id = R.id.btn_industry;
      AppCompatTextView btnIndustry = rootView.findViewById(id);
      if (btnIndustry == null) {
        break missingId;
      }

      id = R.id.btn_limit_up;
      AppCompatTextView btnLimitUp = rootView.findViewById(id);
      if (btnLimitUp == null) {
        break missingId;
      }

      id = R.id.btn_search;
      AppCompatTextView btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_watch_market;
      AppCompatTextView btnWatchMarket = rootView.findViewById(id);
      if (btnWatchMarket == null) {
        break missingId;
      }

      id = R.id.iv_intro_indic1;
      AppCompatImageView ivIntroIndic1 = rootView.findViewById(id);
      if (ivIntroIndic1 == null) {
        break missingId;
      }

      id = R.id.iv_intro_indic2;
      AppCompatImageView ivIntroIndic2 = rootView.findViewById(id);
      if (ivIntroIndic2 == null) {
        break missingId;
      }

      id = R.id.iv_warning_indic;
      AppCompatImageView ivWarningIndic = rootView.findViewById(id);
      if (ivWarningIndic == null) {
        break missingId;
      }

      // The root is reused rather than searched for, and id is left untouched, so this step cannot
      // change which ID an error reports.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_index_intro1;
      AlignTextView tvIndexIntro1 = rootView.findViewById(id);
      if (tvIndexIntro1 == null) {
        break missingId;
      }

      id = R.id.tv_index_intro2;
      AlignTextView tvIndexIntro2 = rootView.findViewById(id);
      if (tvIndexIntro2 == null) {
        break missingId;
      }

      id = R.id.tv_index_name;
      AppCompatTextView tvIndexName = rootView.findViewById(id);
      if (tvIndexName == null) {
        break missingId;
      }

      id = R.id.tv_risk;
      AlignTextView tvRisk = rootView.findViewById(id);
      if (tvRisk == null) {
        break missingId;
      }

      id = R.id.tv_warning_content;
      AlignTextView tvWarningContent = rootView.findViewById(id);
      if (tvWarningContent == null) {
        break missingId;
      }

      id = R.id.tv_warning_title;
      AppCompatTextView tvWarningTitle = rootView.findViewById(id);
      if (tvWarningTitle == null) {
        break missingId;
      }

      return new StockmarketForesightBottomInfoCardBinding((LinearLayout) rootView, btnGoodMsg,
          btnIndustry, btnLimitUp, btnSearch, btnWatchMarket, ivIntroIndic1, ivIntroIndic2,
          ivWarningIndic, llContainer, tvIndexIntro1, tvIndexIntro2, tvIndexName, tvRisk,
          tvWarningContent, tvWarningTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
