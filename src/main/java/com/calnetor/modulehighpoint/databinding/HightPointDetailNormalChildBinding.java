/*
 * Binds a layout under a FrameLayout root that holds a barrier and seven text views, two of them
 * custom text view subclasses, each exposed as a final typed field. inflate builds the view tree
 * and hands its root to bind. bind resolves all eight ids in a fixed order and either builds the
 * binding or throws, naming the first missing view. Every field is checked before construction, so
 * a returned binding never holds a null view.
 */
package com.calnetor.modulehighpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calnetor.modulehighpoint.R;
import com.calnetor.modulehighpoint.widget.HighPointCalnetorFontTextView;
import com.calnetor.modulehighpoint.widget.HighPointMediumBoldTextView;

public final class HightPointDetailNormalChildBinding implements ViewBinding {
  /**
   * This is the view passed to bind. It must be a FrameLayout, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Barrier barrierFundRate;

  @NonNull
  public final TextView tvFundDes;

  @NonNull
  public final HighPointCalnetorFontTextView tvFundRate;

  @NonNull
  public final TextView tvFundRateDesc;

  @NonNull
  public final TextView tvFundTag;

  @NonNull
  public final TextView tvFundTitle;

  @NonNull
  public final HighPointMediumBoldTextView tvFundType;

  @NonNull
  public final TextView tvFundTypeDes;

  private HightPointDetailNormalChildBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrierFundRate, @NonNull TextView tvFundDes,
      @NonNull HighPointCalnetorFontTextView tvFundRate, @NonNull TextView tvFundRateDesc,
      @NonNull TextView tvFundTag, @NonNull TextView tvFundTitle,
      @NonNull HighPointMediumBoldTextView tvFundType, @NonNull TextView tvFundTypeDes) {
    this.rootView = rootView;
    this.barrierFundRate = barrierFundRate;
    this.tvFundDes = tvFundDes;
    this.tvFundRate = tvFundRate;
    this.tvFundRateDesc = tvFundRateDesc;
    this.tvFundTag = tvFundTag;
    this.tvFundTitle = tvFundTitle;
    this.tvFundType = tvFundType;
    this.tvFundTypeDes = tvFundTypeDes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HightPointDetailNormalChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HightPointDetailNormalChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind receives the layout root itself. When
    // attachToParent is true, the root is added to the parent afterwards.
    View root = inflater.inflate(R.layout.hight_point_detail_normal_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HightPointDetailNormalChildBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The eight lookups run in declaration order, and the first null breaks out. If both
    // tv_fund_tag and tv_fund_type_des are missing, only tv_fund_tag is reported and the lookups
    // after it never run.
    missingId: {
      id = R.id.barrier_fund_rate;
      Barrier barrierFundRate = ViewBindings.findChildViewById(rootView, id);
      if (barrierFundRate == null) {
        break missingId;
      }

      id = R.id.tv_fund_des;
      TextView tvFundDes = ViewBindings.findChildViewById(rootView, id);
      if (tvFundDes == null) {
        break missingId;
      }

      id = R.id.tv_fund_rate;
      // The result is assigned to HighPointCalnetorFontTextView; a different view type under this
      // id fails with ClassCastException, not the missing-view error.
      HighPointCalnetorFontTextView tvFundRate = ViewBindings.findChildViewById(rootView, id);
      if (tvFundRate == null) {
        break missingId;
      }

      id = R.id.tv_fund_rate_desc;
      TextView tvFundRateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFundRateDesc == null) {
        break missingId;
      }

      id = R.id.tv_fund_tag;
      TextView tvFundTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFundTag == null) {
        break missingId;
      }

      id = R.id.tv_fund_title;
      TextView tvFundTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFundTitle == null) {
        break missingId;
      }

      id = R.id.tv_fund_type;
      // As with tv_fund_rate, the assignment target sets the class expected under this id, here
      // HighPointMediumBoldTextView.
      HighPointMediumBoldTextView tvFundType = ViewBindings.findChildViewById(rootView, id);
      if (tvFundType == null) {
        break missingId;
      }

      id = R.id.tv_fund_type_des;
      TextView tvFundTypeDes = ViewBindings.findChildViewById(rootView, id);
      if (tvFundTypeDes == null) {
        break missingId;
      }

      // Reached only when all eight lookups have succeeded, so every argument passed here is
      // non-null.
      return new HightPointDetailNormalChildBinding((FrameLayout) rootView, barrierFundRate,
          tvFundDes, tvFundRate, tvFundRateDesc, tvFundTag, tvFundTitle, tvFundType, tvFundTypeDes);
    }
    // Runs only after a break, with id still holding the lookup that failed. getResourceName turns
    // it into the full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
