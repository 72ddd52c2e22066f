/*
 * Binds the home top card layout to typed fields: a LinearLayout root holding a banner container,
 * an entry card and a feed banner. Both inflate overloads build the views from the layout resource
 * and hand the root to bind. bind looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The constructor is private, so
 * instances come only from inflate or bind.
 */
package com.calnetor.irr.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calnetor.irr.home.R;
import com.calnetor.irr.home.homev2.main.enter.HomeFuncCard;
import com.calnetor.irr.home.main.clue.common.cards.only1.TopFeedsBanner;

public final class HomeTopCardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bannerContainer;

  @NonNull
  public final HomeFuncCard enterView;

  @NonNull
  public final TopFeedsBanner homeBanner;

  private HomeTopCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bannerContainer, @NonNull HomeFuncCard enterView,
      @NonNull TopFeedsBanner homeBanner) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.enterView = enterView;
    this.homeBanner = homeBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTopCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTopCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so bind works on the detached root. When
    // attachToParent is true the view is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_top_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTopCardLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves this labeled block with id still holding the lookup that failed, skipping
    // the constructor and falling through to the error that reports that id's resource name.
    missingId: {
      id = R.id.bannerContainer;
      ConstraintLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.enterView;
      HomeFuncCard enterView = rootView.findViewById(id);
      if (enterView == null) {
        break missingId;
      }

      id = R.id.homeBanner;
      TopFeedsBanner homeBanner = rootView.findViewById(id);
      if (homeBanner == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new HomeTopCardLayoutBinding((LinearLayout) rootView, bannerContainer, enterView,
          homeBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
