/*
 * Screen for searching stocks by name or code and acting on a picked result. onCreate fills the
 * routing fields from the launch extras, sets the theme, then wires the search bar to a Presenter
 * and a RvWrapper that share the page's root view. The search bar's listener drives searches, and
 * clicks in the result list add or remove watched stocks or leave the page. A click may return the
 * stock as an activity result, open a detail page, or open a route built from the extras. When the
 * wrapper reports no results, a search-history fragment is shown in the empty area, and history
 * keyword clicks feed back into the same search path.
 */
package com.calnetor.irr.selfstock.search;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.ocr.BaiduOcr;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.common_utils.view.statusbar.StatusBarUtils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.common_view.widget.DYSearchBar;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.BaseActivity;
import com.calnetor.iia.module_common.base.wrapper.BaseRecyclerWrapper;
import com.calnetor.iia.module_common.utils.PermissionManager;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.divider.HorizontalDividerItemDecoration;
import com.calnetor.irr.rrp_api.search.ISearchHistoryParentPage;
import com.calnetor.irr.rrp_api.search.ISearchHistoryService;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.calnetor.irr.selfstock.R;
import com.calnetor.irr.selfstock.common.bean.StockSearchBean;
import com.calnetor.iia.module_common.utils.SearchBarUtils;
import com.calnetor.irr.selfstock.utils.ThemeAttrUtils;

/**
 * @description: 个股搜索页面
 */
@PageTracking(moduleId = 1L, pageId = 7L, pageName = "个股搜索页面")
public class StockSearchActivity extends BaseActivity implements IContract.IView, ISearchHistoryParentPage {

    private DYSearchBar mSearchBar;
    private Presenter mPresenter;
    /**
     * Fixed at LIGHT, so initStyle and the wrapper and search-bar theming all use the light
     * variant.
     */
    private final EThemeColor mThemeColor = EThemeColor.LIGHT;

    @Autowired(name = "nextRouter")
    String mNextRouter;

    @Autowired(name = "nextRouterWithParams")
    String mNextRouterWithParams;

    @Autowired(name = "shouldClose")
    boolean mShouldClose;

    @Autowired(name = "hasAiScan")
    boolean mHasAiScan;

    /**
     * Kept as a field so onKeyWordClicked can run a search through the same callback the search
     * bar uses.
     */
    private DYSearchBar.ISearchBarListener mSearchBarListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection has to run before init, which reads mHasAiScan, and before any click handler
        // reads the routing fields.
        ARouter.getInstance().inject(this);
        // setTheme is called before super.onCreate so the theme applies before any views are
        // inflated.
        initStyle();
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.selfstock_search_activity;
    }

    private void initStyle() {
        switch (mThemeColor) {
            case DARK:
                setTheme(R.style.AppTheme_W1_Dark);
                StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_H18));
                break;
            case LIGHT:
            default:
                setTheme(R.style.AppTheme_W1_Light);
        }
    }

    private void init() {
        mSearchBar = findViewById(R.id.search_bar);


        RvWrapper mInfoWrapper = new RvWrapper(this, getRootView(), mThemeColor);
        // The presenter and the wrapper point at each other, so the wrapper is built first and
        // gets the presenter afterwards.
        mPresenter = new Presenter(this, this, mInfoWrapper, bindToLifecycle());
        mInfoWrapper.setPresenter(mPresenter);

        SearchBarUtils.setSearchBarTheme(mSearchBar, mThemeColor);
        mSearchBar.setBtnBackVisible(View.GONE);
        mSearchBar.setHintText(getString(R.string.selfstock_search_hint));
        mSearchBar.setBarModel(DYSearchBar.EBarModel.SINGLE_SEARCH_BAR);
        mSearchBar.setSearchBarStatus(DYSearchBar.ESearchStatus.ON_NORMAL);

        // A missing skin drawable is skipped, leaving the bar's default icon in place.
        Drawable searchDrawable = SkinColorUtils.getSkinDrawable(this, "common_theme_ic_title_search_1");
        if (null != searchDrawable) {
            // setCompoundDrawables needs explicit bounds, so they are set to the drawable's own
            // minimum size.
            searchDrawable.setBounds(0, 0, searchDrawable.getMinimumWidth(), searchDrawable.getMinimumHeight());
            mSearchBar.getEditText().getTextLeft().setCompoundDrawables(null, null, searchDrawable, null);
        }
        TextView tvClose = mSearchBar.findViewById(R.id.dy_search_bar_tv_close);
        tvClose.setTextColor(ContextCompat.getColor(this, R.color.color_B13));

        mSearchBarListener = new DYSearchBar.ISearchBarListener() {
            @Override
            public void onSearch(CharSequence charSequence) {
                mSearchBar.setSearchBarStatus(DYSearchBar.ESearchStatus.ON_RESULT);
                mPresenter.doSearch(charSequence);
            }

            @Override
            public void onInputChanged(CharSequence charSequence) {
                mSearchBar.setSearchBarStatus(DYSearchBar.ESearchStatus.ON_NORMAL);
                mPresenter.doSearch(charSequence);
            }

            @Override
            public void onSearchStatusChanged(DYSearchBar.ESearchStatus status) {

            }
        };

        mSearchBar.setISearchBarListener(mSearchBarListener);

        // Only when the caller asked for scanning is the clear button turned into a scan button.
        if (mHasAiScan) {
            initTextWatcher();
        }

        mPresenter.start();
    }


    /**
     * Gives the clear button two roles: with blank input it shows a scan icon and starts
     * recognition, otherwise it clears the text.
     */
    private void initTextWatcher() {
        final EditText etInput = mSearchBar.getEditText().getEditText();
        final ImageView ivClear = mSearchBar.getEditText().getClearBtn();
        ivClear.setVisibility(View.VISIBLE);
        ivClear.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selfstock_ic_ai_scan_2));
        RxJavaUtils.viewClick(ivClear, view -> {
            Editable editable = etInput.getText();
            // Input made only of spaces counts as blank, so it starts a scan rather than being
            // cleared.
            if (editable.toString().trim().length() == 0) {
                ocr2Stock();
            } else {
                editable.clear();
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is forced visible on every change, and its icon follows the trimmed
                // text.
                ivClear.setVisibility(View.VISIBLE);
                if (s.toString().trim().length() == 0) {
                    ivClear.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.selfstock_ic_ai_scan_2));
                } else {
                    // The skin lookup is guarded so a failure only logs and leaves the previous
                    // icon showing.
                    try {
                        ivClear.setImageDrawable(SkinColorUtils.getSkinDrawable(getApplicationContext(), "selfstock_ic_search_clear"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Asks for the camera permission with a rationale, then opens the recognizer if it has been
     * created yet; otherwise it shows a retry toast.
     */
    private void ocr2Stock() {
        PermissionManager.INSTANCE.request(this, "我们需要访问您的摄像头或相册来获取包含股票名称或代码的图片", () -> {
            if (null != BaiduOcr.getInstance()) {
                BaiduOcr.getInstance().open(StockSearchActivity.this);
            } else {
                ToastUtils.showShortToastSafe(StockSearchActivity.this, "机器图片识别初始化中,请几秒后重试！");
            }

            // The callback must return a value, and null is passed back because nothing uses it.
            return null;
        }, new String[]{Manifest.permission.CAMERA});
    }

    /**
     * List wrapper for search results: it adds a divider 0.5dp high in the theme's divider colour
     * and ties the history panel to the wrapper's data states.
     */
    class RvWrapper extends BaseRecyclerWrapper<StockSearchBean> {

        RvWrapper(Context context, View view, EThemeColor mThemeColor) {
            super(context, view, mThemeColor);
            // The divider is only added when the wrapper found a RecyclerView in the given root
            // view.
            if (getRecyclerView() != null) {
                getRecyclerView().addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                        .color(ThemeAttrUtils.getColor(context, R.attr.dividerColor))
                        .size(ScreenUtils.dp2px(0.5f))
                        .build());
            }
        }

        @Override
        protected BaseHolder<StockSearchBean> createItemHolder(Context context, View itemView, int viewType, RecyclerView.ViewHolder viewHolder) {
            return new StockViewHolder(context, itemView);
        }

        @Override
        protected View createItemView(Context context, ViewGroup parent, int viewType) {
            return LayoutInflater.from(context).inflate(R.layout.selfstock_item_stock_view, parent, false);
        }


        @Override
        public void onNoDataFail() {
            super.onNoDataFail();
            doShowSearchHistory();
        }

        @Override
        public void onNormal() {
            // Once results or normal content show again, the history panel is hidden.
            super.onNormal();
            doHideSearchHistory();
        }

    }

    /**
     * Binds one result row and handles its two click targets: the add icon and the whole row.
     */
    class StockViewHolder extends BaseHolder<StockSearchBean> {

        private final TextView mTvName;
        private final TextView mTvTicker;
        private final TextView mTvGroups;
        private final ImageView mIvAdd;
        private final Group mViewGroup;

        StockViewHolder(Context context, View itemView) {
            super(context, itemView);

            mTvName = itemView.findViewById(R.id.tv_name);
            mTvTicker = itemView.findViewById(R.id.tv_ticker);
            mIvAdd = itemView.findViewById(R.id.iv_add);
            mTvGroups = itemView.findViewById(R.id.tv_groups);
            mViewGroup = itemView.findViewById(R.id.view_group);

            RxJavaUtils.viewClick(mIvAdd, view -> {
                // The add icon toggles: a stock already in the watch list is deleted, anything
                // else is added.
                if (mPresenter.isSelfStock(getBean())) {
                    if (mPresenter != null) {
                        mPresenter.deleteSelfStock(StockSearchActivity.this, getBean());
                    }
                } else {
                    mPresenter.addSelfStock(getBean());
                }
            });

            RxJavaUtils.viewClick(itemView, view -> {
                StockBean stockBean = getBean().getStockBean();
                // The branches are checked in order: shouldClose wins over any router, and
                // mNextRouter wins over mNextRouterWithParams when both are set.
                if (mShouldClose) {
                    Intent mIntent = new Intent();
                    // The caller receives the code as "ticker" and the name as "stockName".
                    mIntent.putExtra("ticker", stockBean.getCode());
                    mIntent.putExtra("stockName", stockBean.getName());
                    setResult(RESULT_OK, mIntent);
                    StockSearchActivity.this.finish();
                } else if (mNextRouter == null && mNextRouterWithParams == null) {
                    // With no router given the detail page is opened; mNextRouter stays unset so
                    // every click also runs the history and tracking calls below.
                    String detailRouter = "/stock/detail";
                    // record search history
                    ISearchHistoryService service = ARouter.getInstance().navigation(ISearchHistoryService.class);
                    if (null != service) {
                        service.addHistory(stockBean.getName());
                    }

                    // Tracking uses module 1 and page 7, the same ids as the class's PageTracking
                    // annotation.
                    Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                            .setModuleId(1)
                            .setPageId(7)
                            .setName("股票Cell点击")
                            .setClickId(4)
                            .build());

                    ARouter.getInstance().build(detailRouter)
                            .withString("ticker", stockBean.getCode())
                            .withString("stockName", stockBean.getName())
                            .navigation();
                } else if (mNextRouter != null) {
                    ARouter.getInstance().build(mNextRouter)
                            .withString("ticker", stockBean.getCode())
                            .withString("stockName", stockBean.getName())
                            .navigation();
                } else {
                    // The route is the app base URL with mNextRouterWithParams appended, then the
                    // stock passed as query parameters; "/a/b" becomes base +
                    // "/a/b?ticker=600000&stockName=...".
                    Uri uri = Uri.parse(CommonConfig.INSTANCE.getAppBaseUrl()
                            + mNextRouterWithParams).buildUpon()
                            .appendQueryParameter("ticker", stockBean.getCode())
                            .appendQueryParameter("stockName", stockBean.getName())
                            .build();
                    ARouter.getInstance().build(uri).navigation();

                    Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                            .setModuleId(1)
                            .setPageId(7)
                            .setName("股票Cell点击")
                            .setClickId(4)
                            .build());
                }
            });
        }

        @Override
        protected void setContent(Context context, StockSearchBean bean) {
            // A null bean or stock leaves the row's views as they are.
            if (bean != null && bean.getStockBean() != null) {
                StockBean item = bean.getStockBean();
                mTvName.setText(item.getName());
                mTvTicker.setText(item.getCode());
                // The icon reflects isAdded, which is the state the add-icon click toggles.
                mIvAdd.setImageResource(bean.isAdded() ? R.drawable.common_ic_add_selected : R.drawable.common_ic_add_unselected_2);
                // The group row is shown only when the group text is non-empty; otherwise the
                // whole Group is hidden.
                if (!TextUtils.isEmpty(bean.getGroupText())) {
                    mViewGroup.setVisibility(View.VISIBLE);
                    mTvGroups.setText(bean.getGroupText());
                } else {
                    mViewGroup.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showHeaderText(int count) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 106 opens /selfstock/ai; other results are
        // left to the base class.
        if (requestCode == 106 && resultCode == RESULT_OK) {
            ARouter.getInstance().build("/selfstock/ai").navigation();
        }
    }

    /***
     * mark click keyword
     */
    private boolean isSearchHistroyClickFlag = false;

    /**
     * The tag lets later calls find the same history fragment instead of adding another.
     */
    private static final String STOCK_SEARCH_HISTORY_FRAGMENT_TAG = "STOCK_SEARCH_HISTORY_FRAGMENT_TAG";

    /**
     * 搜索历史关键词点击
     *
     * @see ISearchHistoryParentPage
     */
    @Override
    public void onKeyWordClicked(String keyword) {
        // Null or empty keywords are ignored, so the flag is not set for them.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // The flag makes doShowSearchHistory hide rather than show history if this keyword search
        // finds nothing.
        isSearchHistroyClickFlag = true;
        mSearchBar.setSearchKeywords(keyword);
        mSearchBar.setSearchBarStatus(DYSearchBar.ESearchStatus.ON_RESULT);
        // Focus is cleared so the filled-in keyword is not treated as new typing.
        mSearchBar.getEditText().clearFocus();
        mSearchBarListener.onSearch(keyword);
    }

    /**
     * Shows the history fragment under fl_no_data_container, reusing the tagged one or creating it
     * through the router. A pending history-click flag hides history instead, and the flag is
     * reset either way, so it affects only one result.
     */
    private void doShowSearchHistory() {
        if (!isSearchHistroyClickFlag) {
            try {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(STOCK_SEARCH_HISTORY_FRAGMENT_TAG);
                if (null == fragment) {
                    fragment = (Fragment) ARouter.getInstance().build("/searchv2/common/history/fragment").navigation();
                }

                if (null != fragment) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    // The first showing adds the fragment with its tag; later ones only un-hide
                    // it.
                    if (!fragment.isAdded()) {
                        ft.add(R.id.fl_no_data_container, fragment, STOCK_SEARCH_HISTORY_FRAGMENT_TAG);
                    } else {
                        ft.show(fragment);
                    }
                    // commitAllowingStateLoss lets this run even after the activity state is
                    // saved, where a plain commit would throw.
                    ft.commitAllowingStateLoss();
                    View searchZone = getRootView().findViewById(R.id.fl_no_data_container);
                    searchZone.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            doHideSearchHistory();
        }
        isSearchHistroyClickFlag = false;
    }

    /**
     * Clears the history-click flag, then hides the fragment and the container, but only if the
     * fragment has been added.
     */
    private void doHideSearchHistory() {
        try {
            isSearchHistroyClickFlag = false;
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(STOCK_SEARCH_HISTORY_FRAGMENT_TAG);
            if (null != fragment) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // If the fragment was never added, the container's visibility is left unchanged.
                if (fragment.isAdded()) {
                    ft.hide(fragment);
                    ft.commitAllowingStateLoss();
                    View searchZone = getRootView().findViewById(R.id.fl_no_data_container);
                    searchZone.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
