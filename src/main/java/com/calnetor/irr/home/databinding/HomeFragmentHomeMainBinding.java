/*
 * Holds typed references to the eight views of the home main layout, with the layout's
 * RelativeLayout root returned by getRoot. inflate loads the layout and hands it to bind, which
 * looks up each view by id in a fixed order. The binding is built only when every view is found.
 * If any lookup fails, bind throws a NullPointerException naming the first missing id, so a layout
 * change that drops or renames one of these ids fails at bind time.
 */
package com.calnetor.irr.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.calnetor.irr.home.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class HomeFragmentHomeMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TabLayout homeTabLayout;

  @NonNull
  public final AppCompatImageView ivMsg;

  @NonNull
  public final AppCompatImageView ivMsgRemind;

  /**
   * Typed as a plain View, so callers get only the base View API through this field.
   */
  @NonNull
  public final View llMiniFloatView;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final AppCompatTextView tvSearch;

  @NonNull
  public final ViewPager vpContainer;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private HomeFragmentHomeMainBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TabLayout homeTabLayout,
      @NonNull AppCompatImageView ivMsg, @NonNull AppCompatImageView ivMsgRemind,
      @NonNull View llMiniFloatView, @NonNull Toolbar toolBar,
      @NonNull AppCompatTextView tvSearch, @NonNull ViewPager vpContainer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.homeTabLayout = homeTabLayout;
    this.ivMsg = ivMsg;
    this.ivMsgRemind = ivMsgRemind;
    this.llMiniFloatView = llMiniFloatView;
    this.toolBar = toolBar;
    this.tvSearch = tvSearch;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentHomeMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout params declared on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentHomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false and added by hand afterwards, so the returned view
    // is the layout root and not the parent. Passing attachToParent as true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.home_fragment_home_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentHomeMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of the block while id still holds the id that was tried; the
    // code after the block turns that id into its resource name.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.home_tab_layout;
      TabLayout homeTabLayout = rootView.findViewById(id);
      if (homeTabLayout == null) {
        break missingId;
      }

      id = R.id.ivMsg;
      AppCompatImageView ivMsg = rootView.findViewById(id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.ivMsgRemind;
      AppCompatImageView ivMsgRemind = rootView.findViewById(id);
      if (ivMsgRemind == null) {
        break missingId;
      }

      id = R.id.ll_mini_float_view;
      View llMiniFloatView = rootView.findViewById(id);
      if (llMiniFloatView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      AppCompatTextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager vpContainer = rootView.findViewById(id);
      if (vpContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root would
      // throw ClassCastException.
      return new HomeFragmentHomeMainBinding((RelativeLayout) rootView, appBar, homeTabLayout,
          ivMsg, ivMsgRemind, llMiniFloatView, toolBar, tvSearch, vpContainer);
    }
    // Reached only through a break. Example: if tool_bar is absent, the first five lookups
    // succeed, id is left at R.id.tool_bar, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
