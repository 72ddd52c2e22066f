/*
 * Binds the stock_diagnose_industry_subject_card_layout layout to typed final fields: the
 * ConstraintLayout root, a tips container, two ContentView cards, a message list and three text
 * views. The inflate overloads inflate the layout and pass the root to bind. bind casts the root
 * and then looks up each child by id in order. It creates an instance only when every lookup
 * succeeds, and otherwise throws a NullPointerException that names the first id not found.
 */
package com.calnetor.iia.stockmarket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.ContentView;

public final class StockDiagnoseIndustrySubjectCardLayoutBinding implements ViewBinding {
  /**
   * The same object as stockClContainer, since bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout stockClContainer;

  @NonNull
  public final ConstraintLayout stockClIsTipsContainer;

  /**
   * The industry and subject cards are both ContentView, and bind fills them from two distinct
   * ids.
   */
  @NonNull
  public final ContentView stockDiagnoseIndustryCard;

  @NonNull
  public final ContentView stockDiagnoseSubjectCard;

  /**
   * Bound as an AppCompatTextView, so the layout must declare a text view under
   * stock_iv_module_title, or the lookup fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView stockIvModuleTitle;

  @NonNull
  public final RecyclerView stockRvDiagnoseIsMessageList;

  @NonNull
  public final AppCompatTextView stockTvDiagnoseIsEmpty;

  @NonNull
  public final AppCompatTextView stockTvModuleBtn;

  /**
   * Private, so bind is the only way to build an instance, and only once all views are found.
   */
  private StockDiagnoseIndustrySubjectCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout stockClContainer, @NonNull ConstraintLayout stockClIsTipsContainer,
      @NonNull ContentView stockDiagnoseIndustryCard, @NonNull ContentView stockDiagnoseSubjectCard,
      @NonNull AppCompatTextView stockIvModuleTitle,
      @NonNull RecyclerView stockRvDiagnoseIsMessageList,
      @NonNull AppCompatTextView stockTvDiagnoseIsEmpty, @NonNull AppCompatTextView stockTvModuleBtn) {
    this.rootView = rootView;
    this.stockClContainer = stockClContainer;
    this.stockClIsTipsContainer = stockClIsTipsContainer;
    this.stockDiagnoseIndustryCard = stockDiagnoseIndustryCard;
    this.stockDiagnoseSubjectCard = stockDiagnoseSubjectCard;
    this.stockIvModuleTitle = stockIvModuleTitle;
    this.stockRvDiagnoseIsMessageList = stockRvDiagnoseIsMessageList;
    this.stockTvDiagnoseIsEmpty = stockTvDiagnoseIsEmpty;
    this.stockTvModuleBtn = stockTvModuleBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockDiagnoseIndustrySubjectCardLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockDiagnoseIndustrySubjectCardLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false, so layout params come from parent while addView
    // does the attach. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.stock_diagnose_industry_subject_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockDiagnoseIndustrySubjectCardLayoutBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so on a break it still identifies the missing view for the
    // message after the block.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id check runs.
      ConstraintLayout stockClContainer = (ConstraintLayout) rootView;

      id = R.id.stock_cl_is_tips_container;
      // Lookups run in field order and stop at the first null, so only that one id is reported.
      ConstraintLayout stockClIsTipsContainer = rootView.findViewById(id);
      if (stockClIsTipsContainer == null) {
        break missingId;
      }

      id = R.id.stock_diagnose_industry_card;
      ContentView stockDiagnoseIndustryCard = rootView.findViewById(id);
      if (stockDiagnoseIndustryCard == null) {
        break missingId;
      }

      id = R.id.stock_diagnose_subject_card;
      ContentView stockDiagnoseSubjectCard = rootView.findViewById(id);
      if (stockDiagnoseSubjectCard == null) {
        break missingId;
      }

      id = R.id.stock_iv_module_title;
      AppCompatTextView stockIvModuleTitle = rootView.findViewById(id);
      if (stockIvModuleTitle == null) {
        break missingId;
      }

      id = R.id.stock_rv_diagnose_is_message_list;
      RecyclerView stockRvDiagnoseIsMessageList = rootView.findViewById(id);
      if (stockRvDiagnoseIsMessageList == null) {
        break missingId;
      }

      id = R.id.stock_tv_diagnose_is_empty;
      AppCompatTextView stockTvDiagnoseIsEmpty = rootView.findViewById(id);
      if (stockTvDiagnoseIsEmpty == null) {
        break missingId;
      }

      id = R.id.stock_tv_module_btn;
      AppCompatTextView stockTvModuleBtn = rootView.findViewById(id);
      if (stockTvModuleBtn == null) {
        break missingId;
      }

      return new StockDiagnoseIndustrySubjectCardLayoutBinding((ConstraintLayout) rootView,
          stockClContainer, stockClIsTipsContainer, stockDiagnoseIndustryCard,
          stockDiagnoseSubjectCard, stockIvModuleTitle, stockRvDiagnoseIsMessageList,
          stockTvDiagnoseIsEmpty, stockTvModuleBtn);
    }
    // Example: if stock_diagnose_subject_card is absent, the tips container and industry card
    // lookups succeed and id holds R.id.stock_diagnose_subject_card. getResourceName turns it into
    // the package:id/stock_diagnose_subject_card name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
