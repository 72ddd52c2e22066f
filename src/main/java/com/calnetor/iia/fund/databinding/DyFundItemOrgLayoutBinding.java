/*
 * Binds the dy_fund_item_org_layout layout, whose root is a ShadowLayout, to typed fields for its
 * content container, the rise, fall and tips icons, and three text views. Both inflate overloads
 * inflate the layout and delegate to bind. bind finds each child by id in a fixed order and throws
 * a NullPointerException naming the first id it cannot find. Because of that check, a returned
 * binding never holds a null field.
 */
package com.calnetor.iia.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.fund.R;
import com.calnetor.iia.module_common.view.ShadowLayout;

public final class DyFundItemOrgLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot, whose return type is narrowed to ShadowLayout so callers get the
   * layout type without casting.
   */
  @NonNull
  private final ShadowLayout rootView;

  /**
   * Found by its own id, cl_content, unlike the root, so it is a child view and not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivFall;

  @NonNull
  public final AppCompatImageView ivRise;

  @NonNull
  public final AppCompatImageView ivTipsIcon;

  @NonNull
  public final AppCompatTextView tvOrgContent;

  @NonNull
  public final AppCompatTextView tvOrgName;

  @NonNull
  public final AppCompatTextView tvOrgValue;

  private DyFundItemOrgLayoutBinding(@NonNull ShadowLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivFall,
      @NonNull AppCompatImageView ivRise, @NonNull AppCompatImageView ivTipsIcon,
      @NonNull AppCompatTextView tvOrgContent, @NonNull AppCompatTextView tvOrgName,
      @NonNull AppCompatTextView tvOrgValue) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivFall = ivFall;
    this.ivRise = ivRise;
    this.ivTipsIcon = ivTipsIcon;
    this.tvOrgContent = tvOrgContent;
    this.tvOrgName = tvOrgName;
    this.tvOrgValue = tvOrgValue;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyFundItemOrgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyFundItemOrgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the ShadowLayout root that bind expects, using the
    // parent only for layout parameters.
    View root = inflater.inflate(R.layout.dy_fund_item_org_layout, parent, false);
    // Requires a non-null parent when attachToParent is true. The one-argument overload always
    // passes false, so it skips this step.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyFundItemOrgLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, and a null result breaks straight to the error path.
    // No later lookup runs after the first miss.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      // The fall icon is looked up before the rise icon. If both are absent, the error names
      // iv_fall, because the search stops there.
      id = R.id.iv_fall;
      AppCompatImageView ivFall = rootView.findViewById(id);
      if (ivFall == null) {
        break missingId;
      }

      id = R.id.iv_rise;
      AppCompatImageView ivRise = rootView.findViewById(id);
      if (ivRise == null) {
        break missingId;
      }

      id = R.id.iv_tips_icon;
      AppCompatImageView ivTipsIcon = rootView.findViewById(id);
      if (ivTipsIcon == null) {
        break missingId;
      }

      id = R.id.tv_org_content;
      AppCompatTextView tvOrgContent = rootView.findViewById(id);
      if (tvOrgContent == null) {
        break missingId;
      }

      id = R.id.tv_org_name;
      AppCompatTextView tvOrgName = rootView.findViewById(id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = R.id.tv_org_value;
      AppCompatTextView tvOrgValue = rootView.findViewById(id);
      if (tvOrgValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ShadowLayout. Any other root type fails here
      // with a ClassCastException, after all seven lookups have succeeded.
      return new DyFundItemOrgLayoutBinding((ShadowLayout) rootView, clContent, ivFall, ivRise,
          ivTipsIcon, tvOrgContent, tvOrgName, tvOrgValue);
    }
    // The numeric id of the failing lookup is turned into its package:type/entry name so the
    // exception message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
