/*
 * Wraps the empty-state layout of the self clues (an icon, a text, a progress bar and a jump
 * button) in typed fields. Either inflate builds the view tree and passes it to bind, which looks
 * up each child by id and builds the instance; getRoot hands back the root LinearLayout.
 */
package com.calnetor.iia.news.databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.calnetor.iia.news.R;

/**
 * Holds typed references to the views of news_self_clue_empty_layout; bound on its root ll_content.
 */
public final class NewsSelfClueEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnJump;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ProgressBar pbProgressBar;

  @NonNull
  public final TextView tvContent;

  private NewsSelfClueEmptyLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btnJump, @NonNull ImageView ivIcon, @NonNull ProgressBar pbProgressBar, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnJump = btnJump;
    this.ivIcon = ivIcon;
    this.pbProgressBar = pbProgressBar;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsSelfClueEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and the caller must add
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsSelfClueEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand keeps the layout's own root as the
    // result; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.news_self_clue_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsSelfClueEmptyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the check, so a break leaves id at the first missing view,
    // checked in the order btn_jump, iv_icon, pb_progress_bar, tv_content.
    missingId: {
      id = R.id.btn_jump;
      TextView btnJump = rootView.findViewById(id);
      if (btnJump == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.pb_progress_bar;
      ProgressBar pbProgressBar = rootView.findViewById(id);
      if (pbProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root fails here with a
      // ClassCastException.
      return new NewsSelfClueEmptyLayoutBinding((LinearLayout) rootView, btnJump, ivIcon, pbProgressBar, tvContent);
    }
    // The id becomes its resource name for the message, so a layout without tv_content fails
    // naming that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
