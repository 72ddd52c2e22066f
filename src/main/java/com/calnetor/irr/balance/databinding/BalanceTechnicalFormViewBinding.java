/*
 * Gives typed references to the views of the balance_technical_form_view layout. Both inflate
 * overloads end in bind, which can also be called directly on an existing root. bind resolves
 * fourteen child ids in a fixed order and takes the container from the root itself rather than
 * from a lookup. The holder is built only if every lookup succeeds; otherwise a
 * NullPointerException names the first missing id. getRoot and llContainer return the same
 * LinearLayoutCompat.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.module_common.view.ShadowLayout;
import com.calnetor.irr.balance.R;

public final class BalanceTechnicalFormViewBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayoutCompat; it is the same object held in llContainer.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Group groupContent;

  /**
   * Not looked up by id: bind casts the root into this field, so it is always identical to
   * getRoot(), and changing one changes the other.
   */
  @NonNull
  public final LinearLayoutCompat llContainer;

  @NonNull
  public final ShadowLayout slLine;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvEmpty;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvSign1;

  @NonNull
  public final AppCompatTextView tvSign2;

  @NonNull
  public final AppCompatTextView tvSign3;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Declared as plain View, so whatever view class sits at v_sign1 is accepted without a cast
   * failure; the same holds for vSign2 and vSign3.
   */
  @NonNull
  public final View vSign1;

  @NonNull
  public final View vSign2;

  @NonNull
  public final View vSign3;

  /**
   * Called only from bind, after all fourteen lookups have found a view.
   */
  private BalanceTechnicalFormViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Group groupContent, @NonNull LinearLayoutCompat llContainer,
      @NonNull ShadowLayout slLine, @NonNull Space space1, @NonNull Space space2,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvEmpty,
      @NonNull AppCompatTextView tvLabel, @NonNull AppCompatTextView tvSign1,
      @NonNull AppCompatTextView tvSign2, @NonNull AppCompatTextView tvSign3,
      @NonNull AppCompatTextView tvTitle, @NonNull View vSign1, @NonNull View vSign2,
      @NonNull View vSign3) {
    this.rootView = rootView;
    this.groupContent = groupContent;
    this.llContainer = llContainer;
    this.slLine = slLine;
    this.space1 = space1;
    this.space2 = space2;
    this.tvContent = tvContent;
    this.tvEmpty = tvEmpty;
    this.tvLabel = tvLabel;
    this.tvSign1 = tvSign1;
    this.tvSign2 = tvSign2;
    this.tvSign3 = tvSign3;
    this.tvTitle = tvTitle;
    this.vSign1 = vSign1;
    this.vSign2 = vSign2;
    this.vSign3 = vSign3;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceTechnicalFormViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceTechnicalFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded here. The parent only supplies layout params, and the
    // single addView below is the only place the root is attached.
    View root = inflater.inflate(R.layout.balance_technical_form_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceTechnicalFormViewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // id is set before each search, so breaking out leaves it on the first id that returned null.
    // For example, if tv_empty is missing, the exception names tv_empty and the later lookups
    // never run.
    missingId: {
      id = R.id.group_content;
      Group groupContent = rootView.findViewById(id);
      if (groupContent == null) {
        break missingId;
      }

      // This step sets no id and does no search. id still holds group_content, which was found, so
      // a failure here is a ClassCastException from a root that is not a LinearLayoutCompat, never
      // the missing-view exception.
      LinearLayoutCompat llContainer = (LinearLayoutCompat) rootView;

      id = R.id.sl_line;
      ShadowLayout slLine = rootView.findViewById(id);
      if (slLine == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = rootView.findViewById(id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = rootView.findViewById(id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      AppCompatTextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppCompatTextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_sign1;
      AppCompatTextView tvSign1 = rootView.findViewById(id);
      if (tvSign1 == null) {
        break missingId;
      }

      id = R.id.tv_sign2;
      AppCompatTextView tvSign2 = rootView.findViewById(id);
      if (tvSign2 == null) {
        break missingId;
      }

      id = R.id.tv_sign3;
      AppCompatTextView tvSign3 = rootView.findViewById(id);
      if (tvSign3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_sign1;
      View vSign1 = rootView.findViewById(id);
      if (vSign1 == null) {
        break missingId;
      }

      id = R.id.v_sign2;
      View vSign2 = rootView.findViewById(id);
      if (vSign2 == null) {
        break missingId;
      }

      id = R.id.v_sign3;
      View vSign3 = rootView.findViewById(id);
      if (vSign3 == null) {
        break missingId;
      }

      // This second cast of the root cannot fail, because the same cast already succeeded for
      // llContainer.
      return new BalanceTechnicalFormViewBinding((LinearLayoutCompat) rootView, groupContent,
          llContainer, slLine, space1, space2, tvContent, tvEmpty, tvLabel, tvSign1, tvSign2,
          tvSign3, tvTitle, vSign1, vSign2, vSign3);
    }
    // Reached only through a break; the id is rendered as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
