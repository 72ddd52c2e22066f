/*
 * Gives typed access to the eight required child views of news_invest_signal_main_activity. The
 * inflate overloads inflate the layout and delegate to bind, which can also wrap a root inflated
 * elsewhere. bind resolves each id in turn, and the first one not found ends the lookup with an
 * exception carrying that id's resource name. A constructed instance therefore never holds a null
 * field.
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
import androidx.viewpager.widget.ViewPager;
import com.calnetor.iia.news.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds typed references to the views of news_invest_signal_main_activity, the self-clue screen; bound on its root content_view.
 */
public final class NewsInvestSignalMainActivityBinding implements ViewBinding {
  /**
   * The layout's root view, handed back by getRoot. bind obtains it by casting the view it was
   * given, which throws ClassCastException if that view is not a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvStockCount;

  @NonNull
  public final TextView tvUpdateDate;

  @NonNull
  public final ViewPager viewPager;

  private NewsInvestSignalMainActivityBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar, @NonNull ImageView btnBack, @NonNull TabLayout tabLayout, @NonNull LinearLayout toolbar, @NonNull TextView tvGroup, @NonNull TextView tvStockCount, @NonNull TextView tvUpdateDate, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBack = btnBack;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvGroup = tvGroup;
    this.tvStockCount = tvStockCount;
    this.tvUpdateDate = tvUpdateDate;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsInvestSignalMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated root is detached and carries no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsInvestSignalMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the call returns the layout root itself; parent, when given,
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.news_invest_signal_main_activity, parent, false);
    // Attachment is done here instead; a null parent with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsInvestSignalMainActivityBinding bind(@NonNull View rootView) {
    // Assigned just before each findViewById, so when a lookup fails and the block is left early,
    // it identifies the absent view.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = rootView.findViewById(id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_stock_count;
      TextView tvStockCount = rootView.findViewById(id);
      if (tvStockCount == null) {
        break missingId;
      }

      id = R.id.tv_update_date;
      TextView tvUpdateDate = rootView.findViewById(id);
      if (tvUpdateDate == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new NewsInvestSignalMainActivityBinding((LinearLayout) rootView, appBar, btnBack, tabLayout, toolbar, tvGroup, tvStockCount, tvUpdateDate, viewPager);
    }
    // getResourceName yields the full package:type/entry name, for example one ending in
    // id/view_pager if the pager is absent, and that name becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
