/*
 * Binds the news_smart_trace_subscribe_activity layout: a CoordinatorLayout root with an app bar,
 * a collapsing toolbar layout, a toolbar, a header image, a back button, a title, a push bar, a
 * RecyclerView with a StatusView, and three indexed groups of goods views. Callers either inflate
 * through one of the inflate overloads or hand an existing tree to bind. Both paths end in bind,
 * which resolves all 25 child views in a fixed order before the private constructor runs. A
 * missing child stops the lookups at that point and raises a NullPointerException naming it, so a
 * returned binding never holds a null field.
 */
package com.calnetor.iia.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calnetor.iia.module_common.view.statusview.StatusView;
import com.calnetor.iia.news.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * A view Binding to easily bind a View from generated API
 *
 * @see androidx.viewbinding
 */
public final class NewsSmartTraceSubscribeActivityBinding implements ViewBinding {
  /**
   * Root of the screen, returned by getRoot; bind casts the incoming view to CoordinatorLayout, so
   * any other root type fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final RecyclerView commonRecyclerview;

  /**
   * StatusView comes from the shared module_common package, not from this news module, so the
   * layout must use that class under common_status_view for the typed lookup to succeed.
   */
  @NonNull
  public final StatusView commonStatusView;

  @NonNull
  public final AppCompatImageView newsBgSmartTraceHeader;

  @NonNull
  public final AppCompatImageView newsBtnBack;

  @NonNull
  public final ConstraintLayout newsSmartTracePushBar;

  @NonNull
  public final AppCompatTextView newsTvTitle;

  /**
   * The goods views come in three index sets, 0 to 2. Each set has a RelativeLayout container plus
   * buy, desc, name and value text views, bound from ids ending in _0, _1 and _2.
   */
  @NonNull
  public final RelativeLayout rlGoodsContainer0;

  @NonNull
  public final RelativeLayout rlGoodsContainer1;

  @NonNull
  public final RelativeLayout rlGoodsContainer2;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final AppCompatTextView tvGoodsBuy0;

  @NonNull
  public final AppCompatTextView tvGoodsBuy1;

  @NonNull
  public final AppCompatTextView tvGoodsBuy2;

  @NonNull
  public final AppCompatTextView tvGoodsDesc0;

  @NonNull
  public final AppCompatTextView tvGoodsDesc1;

  @NonNull
  public final AppCompatTextView tvGoodsDesc2;

  @NonNull
  public final AppCompatTextView tvGoodsName0;

  @NonNull
  public final AppCompatTextView tvGoodsName1;

  @NonNull
  public final AppCompatTextView tvGoodsName2;

  @NonNull
  public final AppCompatTextView tvGoodsValue0;

  @NonNull
  public final AppCompatTextView tvGoodsValue1;

  @NonNull
  public final AppCompatTextView tvGoodsValue2;

  /**
   * Only index 0 exists for this view; there are no tvTitleDesc1 or tvTitleDesc2 fields or
   * lookups.
   */
  @NonNull
  public final AppCompatTextView tvTitleDesc0;

  /**
   * Private and reached only from bind. The 26 parameters are positional and many share the
   * AppCompatTextView type, so any reordering here must be matched exactly in the call at the end
   * of bind; a mismatch still compiles and silently swaps views.
   */
  private NewsSmartTraceSubscribeActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingLayout,
      @NonNull RecyclerView commonRecyclerview, @NonNull StatusView commonStatusView,
      @NonNull AppCompatImageView newsBgSmartTraceHeader,
      @NonNull AppCompatImageView newsBtnBack, @NonNull ConstraintLayout newsSmartTracePushBar,
      @NonNull AppCompatTextView newsTvTitle, @NonNull RelativeLayout rlGoodsContainer0,
      @NonNull RelativeLayout rlGoodsContainer1, @NonNull RelativeLayout rlGoodsContainer2,
      @NonNull Toolbar toolBar, @NonNull AppCompatTextView tvGoodsBuy0,
      @NonNull AppCompatTextView tvGoodsBuy1, @NonNull AppCompatTextView tvGoodsBuy2,
      @NonNull AppCompatTextView tvGoodsDesc0, @NonNull AppCompatTextView tvGoodsDesc1,
      @NonNull AppCompatTextView tvGoodsDesc2, @NonNull AppCompatTextView tvGoodsName0,
      @NonNull AppCompatTextView tvGoodsName1, @NonNull AppCompatTextView tvGoodsName2,
      @NonNull AppCompatTextView tvGoodsValue0, @NonNull AppCompatTextView tvGoodsValue1,
      @NonNull AppCompatTextView tvGoodsValue2, @NonNull AppCompatTextView tvTitleDesc0) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingLayout = collapsingLayout;
    this.commonRecyclerview = commonRecyclerview;
    this.commonStatusView = commonStatusView;
    this.newsBgSmartTraceHeader = newsBgSmartTraceHeader;
    this.newsBtnBack = newsBtnBack;
    this.newsSmartTracePushBar = newsSmartTracePushBar;
    this.newsTvTitle = newsTvTitle;
    this.rlGoodsContainer0 = rlGoodsContainer0;
    this.rlGoodsContainer1 = rlGoodsContainer1;
    this.rlGoodsContainer2 = rlGoodsContainer2;
    this.toolBar = toolBar;
    this.tvGoodsBuy0 = tvGoodsBuy0;
    this.tvGoodsBuy1 = tvGoodsBuy1;
    this.tvGoodsBuy2 = tvGoodsBuy2;
    this.tvGoodsDesc0 = tvGoodsDesc0;
    this.tvGoodsDesc1 = tvGoodsDesc1;
    this.tvGoodsDesc2 = tvGoodsDesc2;
    this.tvGoodsName0 = tvGoodsName0;
    this.tvGoodsName1 = tvGoodsName1;
    this.tvGoodsName2 = tvGoodsName2;
    this.tvGoodsValue0 = tvGoodsValue0;
    this.tvGoodsValue1 = tvGoodsValue1;
    this.tvGoodsValue2 = tvGoodsValue2;
    this.tvTitleDesc0 = tvTitleDesc0;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsSmartTraceSubscribeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsSmartTraceSubscribeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a false flag lets the inflater build layout params for that parent,
    // while attaching is left to the check below.
    View root = inflater.inflate(R.layout.news_smart_trace_subscribe_activity, parent, false);
    // addView on a null parent throws, so attachToParent true needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after addView means a failed lookup throws while the root is already in the parent.
    return bind(root);
  }

  @NonNull
  public static NewsSmartTraceSubscribeActivityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Every lookup writes id first and breaks out on null, so after the block id names the first
    // missing view; the reporting order is the order of the statements below, not the order in the
    // layout.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_layout;
      CollapsingToolbarLayout collapsingLayout = rootView.findViewById(id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.common_recyclerview;
      RecyclerView commonRecyclerview = rootView.findViewById(id);
      if (commonRecyclerview == null) {
        break missingId;
      }

      // The RecyclerView and StatusView are both required here; a layout that drops either one
      // cannot be bound at all, even if the screen would not use it.
      id = R.id.common_status_view;
      StatusView commonStatusView = rootView.findViewById(id);
      if (commonStatusView == null) {
        break missingId;
      }

      id = R.id.news_bg_smart_trace_header;
      AppCompatImageView newsBgSmartTraceHeader = rootView.findViewById(id);
      if (newsBgSmartTraceHeader == null) {
        break missingId;
      }

      id = R.id.news_btn_back;
      AppCompatImageView newsBtnBack = rootView.findViewById(id);
      if (newsBtnBack == null) {
        break missingId;
      }

      id = R.id.news_smart_trace_push_bar;
      ConstraintLayout newsSmartTracePushBar = rootView.findViewById(id);
      if (newsSmartTracePushBar == null) {
        break missingId;
      }

      id = R.id.news_tv_title;
      AppCompatTextView newsTvTitle = rootView.findViewById(id);
      if (newsTvTitle == null) {
        break missingId;
      }

      // The three container lookups run before the toolbar and all text views. So a layout missing
      // both rl_goods_container_2 and tv_goods_buy_0 reports only the container, and the text view
      // is found missing only after the container is restored.
      id = R.id.rl_goods_container_0;
      RelativeLayout rlGoodsContainer0 = rootView.findViewById(id);
      if (rlGoodsContainer0 == null) {
        break missingId;
      }

      id = R.id.rl_goods_container_1;
      RelativeLayout rlGoodsContainer1 = rootView.findViewById(id);
      if (rlGoodsContainer1 == null) {
        break missingId;
      }

      id = R.id.rl_goods_container_2;
      RelativeLayout rlGoodsContainer2 = rootView.findViewById(id);
      if (rlGoodsContainer2 == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // Text views are checked grouped by kind (all buy, then all desc, all name, all value), not
      // set by set, so a missing tv_goods_value_0 is reported only after every buy, desc and name
      // view is found.
      id = R.id.tv_goods_buy_0;
      AppCompatTextView tvGoodsBuy0 = rootView.findViewById(id);
      if (tvGoodsBuy0 == null) {
        break missingId;
      }

      id = R.id.tv_goods_buy_1;
      AppCompatTextView tvGoodsBuy1 = rootView.findViewById(id);
      if (tvGoodsBuy1 == null) {
        break missingId;
      }

      id = R.id.tv_goods_buy_2;
      AppCompatTextView tvGoodsBuy2 = rootView.findViewById(id);
      if (tvGoodsBuy2 == null) {
        break missingId;
      }

      id = R.id.tv_goods_desc_0;
      AppCompatTextView tvGoodsDesc0 = rootView.findViewById(id);
      if (tvGoodsDesc0 == null) {
        break missingId;
      }

      id = R.id.tv_goods_desc_1;
      AppCompatTextView tvGoodsDesc1 = rootView.findViewById(id);
      if (tvGoodsDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_goods_desc_2;
      AppCompatTextView tvGoodsDesc2 = rootView.findViewById(id);
      if (tvGoodsDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_goods_name_0;
      AppCompatTextView tvGoodsName0 = rootView.findViewById(id);
      if (tvGoodsName0 == null) {
        break missingId;
      }

      id = R.id.tv_goods_name_1;
      AppCompatTextView tvGoodsName1 = rootView.findViewById(id);
      if (tvGoodsName1 == null) {
        break missingId;
      }

      id = R.id.tv_goods_name_2;
      AppCompatTextView tvGoodsName2 = rootView.findViewById(id);
      if (tvGoodsName2 == null) {
        break missingId;
      }

      id = R.id.tv_goods_value_0;
      AppCompatTextView tvGoodsValue0 = rootView.findViewById(id);
      if (tvGoodsValue0 == null) {
        break missingId;
      }

      id = R.id.tv_goods_value_1;
      AppCompatTextView tvGoodsValue1 = rootView.findViewById(id);
      if (tvGoodsValue1 == null) {
        break missingId;
      }

      id = R.id.tv_goods_value_2;
      AppCompatTextView tvGoodsValue2 = rootView.findViewById(id);
      if (tvGoodsValue2 == null) {
        break missingId;
      }

      id = R.id.tv_title_desc_0;
      AppCompatTextView tvTitleDesc0 = rootView.findViewById(id);
      if (tvTitleDesc0 == null) {
        break missingId;
      }

      // The root is cast only after all 25 lookups succeed, so a root of the wrong type shows up
      // as a ClassCastException only once the layout has every required child. The arguments must
      // follow the constructor's parameter order one for one.
      return new NewsSmartTraceSubscribeActivityBinding((CoordinatorLayout) rootView, appBar,
          collapsingLayout, commonRecyclerview, commonStatusView, newsBgSmartTraceHeader,
          newsBtnBack, newsSmartTracePushBar, newsTvTitle, rlGoodsContainer0, rlGoodsContainer1,
          rlGoodsContainer2, toolBar, tvGoodsBuy0, tvGoodsBuy1, tvGoodsBuy2, tvGoodsDesc0,
          tvGoodsDesc1, tvGoodsDesc2, tvGoodsName0, tvGoodsName1, tvGoodsName2, tvGoodsValue0,
          tvGoodsValue1, tvGoodsValue2, tvTitleDesc0);
    }
    // getResourceName maps the saved id to a package:id/entry string; if the id has no name in the
    // resources, this call itself throws Resources.NotFoundException instead of producing the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
