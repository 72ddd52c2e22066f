/*
 * Builds a row of three CheckLayout tabs, each opening a drop-down anchored under the whole row: a
 * stock-type filter, an industry picker and a notice-type list. Each click is throttled, tracked,
 * then handled; the handler unselects the previously active tab, records itself in selectedView,
 * creates its popup lazily and shows it. Titles picked in a popup come back through
 * onSelectChange, and closing any popup comes back through onDismiss, both acting on selectedView.
 * Bus events about stock-filter or industry changes rebuild titles and lists from mService, which
 * the constructor injects before any click can run. Bus registration follows window attach and
 * detach.
 */
package com.calnetor.iia.robotmarket.main.stock.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.Subscribe;
import com.calnetor.common_bus.ThreadMode;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.iia.robotmarket.R;
import com.calnetor.iia.robotmarket.common.manager.set.event.IndustryChangeEvent;
import com.calnetor.iia.robotmarket.common.manager.set.event.StockFilterChangeEvent;
import com.calnetor.iia.robotmarket.main.stock.bean.CategoryCellBean;
import com.calnetor.iia.robotmarket.main.stock.bean.StockTypeCellBean;
import com.calnetor.iia.robotmarket.main.stock.view.popup.NoticeTypePopupWindow;
import com.calnetor.iia.robotmarket.main.stock.view.popup.RecyclerPopupWindow;
import com.calnetor.irr.rrp_api.robotmarket.IRobotMarketSetService;
import com.calnetor.irr.rrp_api.robotmarket.bean.SWIndustryBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SegTabLayout extends LinearLayout implements PopupWindow.OnDismissListener, OnSelectChangeListener {

    /**
     * Looked up in the inflated layout, so the layout must contain these ids or later calls fail
     * with a NullPointerException.
     */
    CheckLayout mClFirst;
    CheckLayout mClSecond;
    CheckLayout mClThird;

    // injected by SegTabLayout$$ARouter$$Autowired
    IRobotMarketSetService mService;

    /**
     * Each popup is created on the first click of its tab and then reused on later clicks.
     */
    private RecyclerPopupWindow mFirstPopupWindow;
    private RecyclerPopupWindow mSecondPopupWindow;
    private NoticeTypePopupWindow mNoticeTypePopupWindow;
    /**
     * The tab whose popup was opened last. Every click handler sets it before showing a popup, so
     * onDismiss sees it set.
     */
    private View selectedView;
    /**
     * Guards against registering twice, because the constructor registers before the first attach.
     */
    private boolean mRegistered;

    public SegTabLayout(Context context) {
        this(context, null);
    }

    public SegTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true makes the tabs children of this layout, which the
        // findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.robotmarket_view_seg_tab, this, true);

        mClFirst = (CheckLayout) findViewById(R.id.cl_first);
        mClSecond = findViewById(R.id.cl_second);
        mClThird = findViewById(R.id.cl_third);
        // Registration is undone in onDetachedFromWindow and redone in onAttachedToWindow, so a
        // re-attached instance keeps receiving bus events.
        BusManager.getBus().register(this);
        mRegistered = true;
        // Fills mService through the generated injector. Every click handler and bus handler reads
        // it.
        ARouter.getInstance().inject(this);
        initEvent();
    }

    @SuppressLint("CheckResult")
    private void initEvent() {
        // throttleFirst passes only the first click in each 500 ms window. For example, a double
        // tap 300 ms apart opens the popup once and is tracked once, because doOnNext runs after
        // the throttle.
        RxView.clicks(mClFirst)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .doOnNext(o -> Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                        .setModuleId(6L)
                        .setPageId(2L)
                        .setName("全A股筛选")
                        .setClickId(2L).build())
                )
                .subscribe(o -> {
                    // Only a different tab is unselected, so a second click on the same tab leaves
                    // its own state alone.
                    if (selectedView != null && selectedView != mClFirst) {
                        selectedView.setSelected(false);
                    }
                    selectedView = mClFirst;
                    if (mFirstPopupWindow == null) {
                        mFirstPopupWindow = new RecyclerPopupWindow(getContext(), false, true);
                        mFirstPopupWindow.setSelectMode(true);
                        mFirstPopupWindow.setOnDismissListener(this);
                        mFirstPopupWindow.setOnSelectChangeListener(this);
                    }
                    // The list is reset and the current filter is reapplied on every click, so the
                    // popup reflects a filter changed elsewhere since it was last opened.
                    mFirstPopupWindow.setList(StockTypeCellBean.getDefaultList());
                    mFirstPopupWindow.setStockFilter(mService.getStockFilter());
                    // The title is read back from the popup only after the filter has been applied
                    // to it.
                    mClFirst.setSelectTitle(mFirstPopupWindow.getSelectTitle());
                    // The isShowing guard stops a second click from showing an already open popup
                    // again. The show is mirrored to VdsAgent.
                    if (!mFirstPopupWindow.isShowing()) {
                        mFirstPopupWindow.showAsDropDown(this);
                        VdsAgent.showAsDropDown((PopupWindow) mFirstPopupWindow, this);
                    }
                });

        RxView.clicks(mClSecond)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .doOnNext(o -> Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(6L)
                    .setPageId(2L)
                    .setName("行业板块")
                    .setClickId(3L).build()))
                .subscribe(o -> {
                    if (selectedView != null && selectedView != mClSecond) {
                        selectedView.setSelected(false);
                    }
                    selectedView = mClSecond;
                    if (mSecondPopupWindow == null) {
                        mSecondPopupWindow = new RecyclerPopupWindow(getContext(), true, false);
                        mSecondPopupWindow.setOnDismissListener(this);
                        mSecondPopupWindow.setOnSelectChangeListener(this);
                        // Cells are only filled here if industries are already loaded. Otherwise
                        // the popup stays empty until an IndustryChangeEvent refills it.
                        List<SWIndustryBean> beans = mService.getIndustryList();
                        if (!beans.isEmpty()) {
                            mSecondPopupWindow.setList(CategoryCellBean.getList(beans));
                            mClSecond.setSelectTitle(mSecondPopupWindow.getSelectTitle());
                        }
                    }
                    // Checked on every click and not only at creation, so init is called again
                    // each time the tab is opened while the list is still empty.
                    if (CollectionUtils.isEmpty(mService.getIndustryList())) {
                        mService.init(getContext());
                    }
                    if (!mSecondPopupWindow.isShowing()) {
                        mSecondPopupWindow.showAsDropDown(this);
                        VdsAgent.showAsDropDown((PopupWindow) mSecondPopupWindow, this);
                    }
                });



        RxView.clicks(mClThird)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .doOnNext(o -> Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                        .setModuleId(6L)
                        .setPageId(2L)
                        .setName("消息类型")
                        .setClickId(4L).build()
                ))
                .subscribe(o -> {
                    if (selectedView != null && selectedView != mClThird) {
                        selectedView.setSelected(false);
                    }
                    selectedView = mClThird;
                    // No select-change listener is set here, so choices in this popup never reach
                    // onSelectChange.
                    if (mNoticeTypePopupWindow == null) {
                        mNoticeTypePopupWindow = new NoticeTypePopupWindow(getContext());
                        mNoticeTypePopupWindow.setOnDismissListener(this);
                    }

                    if (!mNoticeTypePopupWindow.isShowing()) {
                        mNoticeTypePopupWindow.showAsDropDown(this);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onLoadData(StockFilterChangeEvent event) {
        int stockFilter = mService.getStockFilter();
        mClFirst.setSelectTitle(getFirstSelectTitle(stockFilter));
        if (mSecondPopupWindow != null) {
            if (mSecondPopupWindow.isShowing()) {
                mSecondPopupWindow.setList(CategoryCellBean.getList(mService.getIndustryList()));
            }
        }
    }

    /**
     * The industry popup, once created, is refilled whether or not it is open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    public void onLoadData(IndustryChangeEvent event) {
        if (mSecondPopupWindow != null) {
            mSecondPopupWindow.setList(CategoryCellBean.getList(mService.getIndustryList()));
            mClSecond.setSelectTitle(mSecondPopupWindow.getSelectTitle());
        }
    }

    /**
     * Sets only the default titles, leaving any selected titles unchanged.
     */
    public void setTitles(String firstTitle, String secondTitle, String thirdTitle) {
        mClFirst.setDefaultTitle(firstTitle);
        mClSecond.setDefaultTitle(secondTitle);
        mClThird.setDefaultTitle(thirdTitle);
    }

    /**
     * Does nothing for null or for fewer than three entries, and ignores entries past the third.
     * It also derives the selected titles of the first two tabs from mService, so injection must
     * have happened.
     */
    public void setTitles(String[] titles) {
        if (titles != null && titles.length >= 3) {
            mClFirst.setDefaultTitle(titles[0]);
            mClSecond.setDefaultTitle(titles[1]);
            mClThird.setDefaultTitle(titles[2]);
            mClFirst.setSelectTitle(getFirstSelectTitle(mService.getStockFilter()));
            mClSecond.setSelectTitle(getSecondSelectTitle());
        }
    }

    /**
     * Shared by all three popups: whichever was dismissed, the tab recorded in selectedView is
     * unselected.
     */
    @Override
    public void onDismiss() {
        selectedView.setSelected(false);
    }

    @Override
    public void onSelectChange(String title) {
        if(mClFirst == selectedView){
            mClFirst.setSelectTitle(title);
        }else if(mClSecond == selectedView){
            mClSecond.setSelectTitle(title);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first attach after construction skips this, because the constructor already
        // registered. Re-attaching after a detach registers again.
        if (!mRegistered) {
            BusManager.getBus().register(this);
            mRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters on every detach, so a detached view receives no bus events until it is
        // attached again.
        BusManager.getBus().unregister(this);
        mRegistered = false;
    }

    /**
     * Searches the default stock-type list linearly for a matching type and returns "" when the
     * filter matches none.
     */
    private String getFirstSelectTitle(int stockFilter) {
        List<StockTypeCellBean> list = StockTypeCellBean.getDefaultList();
        for(StockTypeCellBean bean : list) {
            if(stockFilter ==bean.getStockType()) {
                return bean.getTitle();
            }
        }
        return "";
    }

    /**
     * Joins the names of selected industries with the full-width comma "，". For example, selected
     * A and B give "A，B" and an empty selection gives "".
     */
    private String getSecondSelectTitle() {
        List<SWIndustryBean> beans = mService.getIndustryList();
        StringBuilder builder = new StringBuilder();
        for(SWIndustryBean bean : beans) {
            if(bean.isSelect()) {
                builder.append(bean.getName1()).append("，");
            }
        }
        // Every name is followed by a separator, so the last "，" is always the trailing one, and
        // deleting it leaves only inner separators.
        if(builder.length() > 1) {
            builder.deleteCharAt(builder.lastIndexOf("，"));
        }
        return builder.toString();
    }

}
