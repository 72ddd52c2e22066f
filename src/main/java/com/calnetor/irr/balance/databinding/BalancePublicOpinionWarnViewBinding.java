/*
 * Binds the views of the balance_public_opinion_warn_view layout to typed final fields, so callers
 * can reach each child without their own lookups. Either inflate overload inflates the layout and
 * hands the root to bind. bind finds each required id under that root in a fixed order, and if one
 * is missing it throws a NullPointerException naming that resource. The root must be a
 * LinearLayoutCompat and is stored twice, as rootView and as clContent. Instances are only created
 * through bind and never change after construction.
 */
package com.calnetor.irr.balance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.balance.R;

/**
 * Holds one reference per required view; the private constructor sets each field once, and each is
 * non-null because bind checks every lookup before constructing.
 */
public final class BalancePublicOpinionWarnViewBinding implements ViewBinding {
  /**
   * Same object as clContent; kept private and exposed through getRoot to satisfy ViewBinding.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is the very view getRoot
   * returns.
   */
  @NonNull
  public final LinearLayoutCompat clContent;

  @NonNull
  public final Guideline glV025;

  @NonNull
  public final Guideline glV5;

  @NonNull
  public final Guideline glV75;

  /**
   * A ConstraintLayout Group; setting its visibility applies that visibility to each view it
   * references, so one call can show or hide a whole set.
   */
  @NonNull
  public final Group groupCol1Content;

  @NonNull
  public final Group groupCol2Content;

  @NonNull
  public final Group groupCol3Content;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final AppCompatTextView tvCol1Title;

  @NonNull
  public final AppCompatTextView tvCol1Val;

  @NonNull
  public final AppCompatTextView tvCol2Title;

  @NonNull
  public final AppCompatTextView tvCol2Val;

  @NonNull
  public final AppCompatTextView tvCol3Title;

  @NonNull
  public final AppCompatTextView tvEmpty1;

  @NonNull
  public final AppCompatTextView tvEmpty2;

  @NonNull
  public final AppCompatTextView tvEmpty3;

  @NonNull
  public final AppCompatTextView tvLabel01;

  @NonNull
  public final AppCompatTextView tvLabel02;

  @NonNull
  public final AppCompatTextView tvLabel03;

  @NonNull
  public final AppCompatTextView tvMarketRank;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so that only bind, after checking every lookup, can create an instance; the parameters
   * are in field order and are stored as given.
   */
  private BalancePublicOpinionWarnViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat clContent, @NonNull Guideline glV025,
      @NonNull Guideline glV5, @NonNull Guideline glV75, @NonNull Group groupCol1Content,
      @NonNull Group groupCol2Content, @NonNull Group groupCol3Content,
      @NonNull Group groupContent, @NonNull View line, @NonNull View line1,
      @NonNull AppCompatTextView tvCol1Title, @NonNull AppCompatTextView tvCol1Val,
      @NonNull AppCompatTextView tvCol2Title, @NonNull AppCompatTextView tvCol2Val,
      @NonNull AppCompatTextView tvCol3Title, @NonNull AppCompatTextView tvEmpty1,
      @NonNull AppCompatTextView tvEmpty2, @NonNull AppCompatTextView tvEmpty3,
      @NonNull AppCompatTextView tvLabel01, @NonNull AppCompatTextView tvLabel02,
      @NonNull AppCompatTextView tvLabel03, @NonNull AppCompatTextView tvMarketRank,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.glV025 = glV025;
    this.glV5 = glV5;
    this.glV75 = glV75;
    this.groupCol1Content = groupCol1Content;
    this.groupCol2Content = groupCol2Content;
    this.groupCol3Content = groupCol3Content;
    this.groupContent = groupContent;
    this.line = line;
    this.line1 = line1;
    this.tvCol1Title = tvCol1Title;
    this.tvCol1Val = tvCol1Val;
    this.tvCol2Title = tvCol2Title;
    this.tvCol2Val = tvCol2Val;
    this.tvCol3Title = tvCol3Title;
    this.tvEmpty1 = tvEmpty1;
    this.tvEmpty2 = tvEmpty2;
    this.tvEmpty3 = tvEmpty3;
    this.tvLabel01 = tvLabel01;
    this.tvLabel02 = tvLabel02;
    this.tvLabel03 = tvLabel03;
    this.tvMarketRank = tvMarketRank;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayoutCompat, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no parent layout params and
   * the caller must add it to a hierarchy.
   */
  @NonNull
  public static BalancePublicOpinionWarnViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalancePublicOpinionWarnViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because inflating with attachToRoot true
    // returns the parent. Here parent only supplies layout params, and addView below attaches the
    // root, so bind still receives the inflated root.
    View root = inflater.inflate(R.layout.balance_public_opinion_warn_view, parent, false);
    // attachToParent true requires a non-null parent; a null parent throws NullPointerException on
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters: the root is cast first, so a root of another type fails with ClassCastException
   * before any id is looked up.
   */
  @NonNull
  public static BalancePublicOpinionWarnViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // Casts the root instead of looking it up; a root that is not a LinearLayoutCompat throws
      // ClassCastException rather than the missing-view error.
      LinearLayoutCompat clContent = (LinearLayoutCompat) rootView;

      // Example: if gl_v_025 is found but gl_v_5 is not, id holds R.id.gl_v_5 when the break runs,
      // so the message names gl_v_5 and none of the later ids are checked.
      id = R.id.gl_v_025;
      Guideline glV025 = rootView.findViewById(id);
      if (glV025 == null) {
        // The break leaves the labelled block and skips the return, so control falls to the error
        // path below with id still set.
        break missingId;
      }

      id = R.id.gl_v_5;
      Guideline glV5 = rootView.findViewById(id);
      if (glV5 == null) {
        break missingId;
      }

      id = R.id.gl_v_75;
      Guideline glV75 = rootView.findViewById(id);
      if (glV75 == null) {
        break missingId;
      }

      id = R.id.group_col1_content;
      Group groupCol1Content = rootView.findViewById(id);
      if (groupCol1Content == null) {
        break missingId;
      }

      id = R.id.group_col2_content;
      Group groupCol2Content = rootView.findViewById(id);
      if (groupCol2Content == null) {
        break missingId;
      }

      id = R.id.group_col3_content;
      Group groupCol3Content = rootView.findViewById(id);
      if (groupCol3Content == null) {
        break missingId;
      }

      id = R.id.group_content;
      Group groupContent = rootView.findViewById(id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tv_col1_title;
      AppCompatTextView tvCol1Title = rootView.findViewById(id);
      if (tvCol1Title == null) {
        break missingId;
      }

      id = R.id.tv_col1_val;
      AppCompatTextView tvCol1Val = rootView.findViewById(id);
      if (tvCol1Val == null) {
        break missingId;
      }

      id = R.id.tv_col2_title;
      AppCompatTextView tvCol2Title = rootView.findViewById(id);
      if (tvCol2Title == null) {
        break missingId;
      }

      id = R.id.tv_col2_val;
      AppCompatTextView tvCol2Val = rootView.findViewById(id);
      if (tvCol2Val == null) {
        break missingId;
      }

      id = R.id.tv_col3_title;
      AppCompatTextView tvCol3Title = rootView.findViewById(id);
      if (tvCol3Title == null) {
        break missingId;
      }

      id = R.id.tv_empty_1;
      AppCompatTextView tvEmpty1 = rootView.findViewById(id);
      if (tvEmpty1 == null) {
        break missingId;
      }

      id = R.id.tv_empty_2;
      AppCompatTextView tvEmpty2 = rootView.findViewById(id);
      if (tvEmpty2 == null) {
        break missingId;
      }

      id = R.id.tv_empty_3;
      AppCompatTextView tvEmpty3 = rootView.findViewById(id);
      if (tvEmpty3 == null) {
        break missingId;
      }

      id = R.id.tv_label_01;
      AppCompatTextView tvLabel01 = rootView.findViewById(id);
      if (tvLabel01 == null) {
        break missingId;
      }

      id = R.id.tv_label_02;
      AppCompatTextView tvLabel02 = rootView.findViewById(id);
      if (tvLabel02 == null) {
        break missingId;
      }

      id = R.id.tv_label_03;
      AppCompatTextView tvLabel03 = rootView.findViewById(id);
      if (tvLabel03 == null) {
        break missingId;
      }

      id = R.id.tv_market_rank;
      AppCompatTextView tvMarketRank = rootView.findViewById(id);
      if (tvMarketRank == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; this second cast of the root
      // cannot fail, since the same cast already succeeded for clContent.
      return new BalancePublicOpinionWarnViewBinding((LinearLayoutCompat) rootView, clContent,
          glV025, glV5, glV75, groupCol1Content, groupCol2Content, groupCol3Content, groupContent,
          line, line1, tvCol1Title, tvCol1Val, tvCol2Title, tvCol2Val, tvCol3Title, tvEmpty1,
          tvEmpty2, tvEmpty3, tvLabel01, tvLabel02, tvLabel03, tvMarketRank, tvTitle);
    }
    // getResourceName gives the full package:type/entry name for id; the local missingId is a
    // variable and lives apart from the block label of the same name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with a readable message, so a layout that lacks a required view
    // fails at bind time instead of on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
