/*
 * Shows a paged list of announcement events for one event type and date range, with a type filter
 * popup and a date range popup whose choices go to the Presenter through refresh. The factory
 * arguments are read in onCreate; after that, setParams or the popups change mType and the
 * DateBean range. The fragment passes these as date strings to the Presenter, which init builds
 * once the view exists. In search mode the range defaults to the past year and the filter bar is
 * hidden; otherwise it defaults to the past week or to the yyyyMMdd strings given to setParams.
 */
package com.calnetor.iia.announce.event.main.data.data;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common.tracking.utils.TrackingUtils;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_utils.time.DateTime;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.common.event.EventItemUtils;
import com.calnetor.iia.announce.event.common.event.RvWrapper;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.iia.module_common.view.checkfilter.CheckBoxBean;
import com.calnetor.iia.module_common.view.checkfilter.CheckBoxPopupWindow;
import com.calnetor.iia.module_common.view.datepicker.DatePickerPopupWindow;
import com.calnetor.iia.module_common.view.datepicker.DatePickerUtils;
import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@PageTracking(moduleId = 13, pageId = 3, pageName = "公告事件:公告数据页面")
public class AnnounceDataFragment extends BaseFragment implements DatePickerPopupWindow.IDateChangeListener
        , IContract.IView {
    LinearLayout mLlTab0;
    LinearLayout mLlTab1;

    TextView mTvTab0;
    ImageView mIvTab0;
    TextView mTvTab1;
    ImageView mIvTab1;

    LinearLayout mLlTab;
    View mAnchorView; //话题分类筛选锚点
    View mViewLocation; //时间选择范围锚点

    //初始化颜色值
    int mColorB14 = ContextCompat.getColor(Utils.getContext(), R.color.color_B13);
    /**
     * Restores the tab text color when either popup is dismissed; the field above is the color
     * used while a popup is open.
     */
    int mColorH9 = ContextCompat.getColor(Utils.getContext(), R.color.color_H9);
    /**
     * Title shown in the type tab when no filter item is checked.
     */
    String mNoData = Utils.getContext().getString(R.string.no_data);

    private String mTicker = "";
    /**
     * mBeginDate and mEndDate hold yyyyMMdd strings from setParams; an empty string makes
     * getInitBeginDate and getInitEndDate use the default range.
     */
    private String mBeginDate = "";
    private String mEndDate = "";
    private int mType = 1;
    private boolean mIsSearch = false;
    /**
     * Set by setParams so that the next onVisible call re-reads the parameters and reloads;
     * onVisible clears it after that load.
     */
    private boolean mShouldRefresh = true;

    private List<CheckBoxBean> mFilterDataList;
    private Presenter mPresenter;
    /**
     * The range actually queried; its date strings go to every Presenter.refresh call.
     */
    private DateBean mBeginDataMode;
    private DateBean mEndDataMode;

    private CheckBoxPopupWindow mFilterPopupWindow;
    private DatePickerPopupWindow mDatePickerPopupWindow;

    /**
     * Non-search instance; onCreate keeps the default type 1 when the type is zero or negative.
     */
    public static AnnounceDataFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("search", false);
        AnnounceDataFragment fragment = new AnnounceDataFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Search instance for one ticker. onCreate then sets the range to the year before the server
     * date, and init hides the filter bar.
     */
    public static AnnounceDataFragment newInstance(int type, String ticket) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("search", true);
        bundle.putString("ticker", ticket);
        AnnounceDataFragment fragment = new AnnounceDataFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null) {
            int type = bundle.getInt("type");
            if(type > 0) {
                mType = type;
            }
            mIsSearch = bundle.getBoolean("search");
            if(mIsSearch) {
                mTicker = bundle.getString("ticker");
                // The begin date is the server date moved back 365 days. Because this sets both
                // ends, init later skips its one-week default.
                mBeginDataMode = DatePickerUtils.getDataModeByOffset(DatePickerUtils
                        .getDataModeByTimestamp((IiaTimeManager.INSTANCE.getServerTimeStamp())), -365);
                // mEndDate is still empty at this point, so getInitEndDate returns the current
                // server date.
                mEndDataMode = getInitEndDate();
            }
        }
    }

    @Override
    protected void onViewCreated(View view) {
        mTvTab0 = view.findViewById(R.id.tv_tab_0);
        mIvTab0 = view.findViewById(R.id.iv_tab_0);
        mLlTab0 = view.findViewById(R.id.ll_tab_0);

        mTvTab1 = view.findViewById(R.id.tv_tab_1);
        mIvTab1 = view.findViewById(R.id.iv_tab_1);
        mLlTab1 = view.findViewById(R.id.ll_tab_1);

        mLlTab = view.findViewById(R.id.ll_tab);
        mAnchorView = view.findViewById(R.id.filter_bottom_divider);

        mViewLocation = view.findViewById(R.id.view_location);
        mLlTab0.setOnClickListener(this::onClick);
        mLlTab1.setOnClickListener(this::onClick);

        // init needs the views found above and creates the Presenter, so onVisible cannot load
        // anything before this point.
        init();
    }

    /**
     * Stores new query conditions and syncs the UI to them without loading; the load happens on
     * the next onVisible. Outside search mode the range is rebuilt from the given strings. The
     * filter list is rechecked so that only the item whose title maps to type stays checked.
     */
    public void setParams(int type, String beginDate, String endDate, String ticker) {
        mType = type;
        mBeginDate = beginDate;
        mEndDate = endDate;
        mTicker = ticker;
        if(!mIsSearch) {
            mBeginDataMode = getInitBeginDate();
            mEndDataMode = getInitEndDate();
        }
        if (!CollectionUtils.isEmpty(mFilterDataList)) {
            for (int i = 0; i < mFilterDataList.size(); i++) {
                CheckBoxBean checkBoxBean = mFilterDataList.get(i);
                int eventType = EventItemUtils.getTypeByTitle(checkBoxBean.getTitle());
                if (mType == eventType) {
                    checkBoxBean.setChecked(true);
                } else {
                    checkBoxBean.setChecked(false);
                }
            }
        }
        refreshTab0();
        refreshTab1();
        mShouldRefresh = true;
    }

    @Override
    protected void onVisible(boolean isVisible) {
        // Skipped until init has created the Presenter, and skipped after one load until setParams
        // asks for another.
        if(mPresenter != null && mShouldRefresh) {
            // Re-applying the stored values rebuilds the date range and filter checks from them
            // before the request is sent.
            setParams(mType, mBeginDate, mEndDate, mTicker);
            mPresenter.refresh(mType, mBeginDataMode.getDateStr(), mEndDataMode.getDateStr(), mTicker);
            // Cleared after the request because setParams above has just set it back to true.
            mShouldRefresh = false;
        }
        super.onVisible(isVisible);
    }

    private void init() {
        // Both ends are null unless onCreate set them in search mode or setParams ran before the
        // view was created.
        if (mBeginDataMode == null && mEndDataMode == null) {
            mBeginDataMode = getInitBeginDate();
            mEndDataMode = getInitEndDate();
        }

        // Built once with one item per title and only the first item checked, so the type tab
        // starts on the first title.
        if (CollectionUtils.isEmpty(mFilterDataList)) {
            mFilterDataList = new ArrayList<>();
            List<String> titleArray = EventItemUtils.getTitleList();
            if (titleArray.size() > 0) {
                for (int i = 0; i < titleArray.size(); i++) {
                    CheckBoxBean item = new CheckBoxBean();
                    item.setTitle(titleArray.get(i));
                    item.setChecked(i == 0);
                    mFilterDataList.add(item);
                }
            }
        }
        refreshTab0();
        refreshTab1();

        // The numbers 13 and 3 match the moduleId and pageId in this class's PageTracking
        // annotation.
        RvWrapper wrapper = new RvWrapper(Objects.requireNonNull(getContext()), mRootView, EThemeColor.LIGHT, 13, 3);
        // The wrapper and the Presenter refer to each other, so the wrapper receives its presenter
        // right after the Presenter is built.
        mPresenter = new Presenter(getContext(), wrapper, this);
        wrapper.setPresenter(mPresenter);
        wrapper.setCanRefresh(false);
        wrapper.setMoreEnable(true);

        // The type tab is always hidden here; in search mode the whole filter bar is hidden as
        // well.
        setTypeTabVisibility(View.GONE);
        if(mIsSearch) {
            setFilterVisibility(View.GONE);
        } else {
            setFilterVisibility(View.VISIBLE);
        }
    }

    private void setTypeTabVisibility(int visibility) {
        mLlTab0.setVisibility(visibility);
    }

    private void setFilterVisibility(int visibility) {
        mLlTab.setVisibility(visibility);
    }

    private void refreshTab0() {
        mTvTab0.setText(getTitle());
    }

    /**
     * Returns the title of the first checked item, or mNoData when nothing is checked or the list
     * is empty. The filter click handler also turns this title into mType.
     */
    private String getTitle() {
        String title = mNoData;
        if (!CollectionUtils.isEmpty(mFilterDataList)) {
            for (CheckBoxBean bean : mFilterDataList) {
                if (bean.isChecked()) {
                    title = bean.getTitle();
                    break;
                }
            }
        }
        return title;
    }

    private void refreshTab1() {
        mTvTab1.setText(DatePickerUtils.getTimeRange(mBeginDataMode, mEndDataMode));
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.announce_event_fragment_data;
    }

    /**
     * Bound to both tab containers in onViewCreated; tab 0 opens the type filter and tab 1 opens
     * the date picker.
     */
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.ll_tab_0) {
            showFilterView();
        } else if(id == R.id.ll_tab_1) {
            showDatePickerView();
        }
    }

    private void showFilterView() {
        mTvTab0.setTextColor(mColorB14);
        mIvTab0.setImageResource(R.drawable.common_ic_arrow_up_blue_2);
        // The popup and its listeners are created on the first open and reused afterwards.
        if(mFilterPopupWindow == null) {
            mFilterPopupWindow = new CheckBoxPopupWindow(getContext());
            mFilterPopupWindow.setOnItemClickListener((adapterView, view, i, l) -> {
                mFilterPopupWindow.fetchData(mFilterDataList);
                refreshTab0();
                String title = getTitle();
                // The type sent to the Presenter comes from the first checked title, not from the
                // clicked position i.
                mType = EventItemUtils.getTypeByTitle(title);
                mPresenter.refresh(mType, mBeginDataMode.getDateStr(),
                        mEndDataMode.getDateStr(), mTicker);
                mFilterPopupWindow.dismiss();
                // Click id 4 records the confirmed filter with the chosen title as info; the
                // filter-open event below uses click id 0.
                Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo
                        .Builder()
                        .setModuleId(TrackingUtils.moduleId(this))
                        .setPageId(TrackingUtils.pageId(this))
                        .setName("公告事件类型筛选确定按钮")
                        .setClickId(4)
                        .setInfo(title)
                        .build());
            });
            mFilterPopupWindow.setOnDismissListener(() -> {
                mTvTab0.setTextColor(mColorH9);
                mIvTab0.setImageResource(R.drawable.common_ic_arrow_down_gray_2);
            });
        }
        // The current list is passed in on every open, so the popup shows the checks set by
        // setParams.
        mFilterPopupWindow.setList(mFilterDataList);
        // If the popup is already open it is not shown again, but the click below is still
        // tracked.
        if(!mFilterPopupWindow.isShowing()) {
            mFilterPopupWindow.showAsDropDown(mAnchorView);
        }
        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo
                .Builder()
                .setModuleId(TrackingUtils.moduleId(this))
                .setPageId(TrackingUtils.pageId(this))
                .setName("公告事件类型筛选")
                .setClickId(0)
                .build());
    }

    private void showDatePickerView() {
        mTvTab1.setTextColor(mColorB14);
        mIvTab1.setImageResource(R.drawable.common_ic_arrow_up_blue_2);
        if(mDatePickerPopupWindow == null) {
            mDatePickerPopupWindow = new DatePickerPopupWindow(getContext());
            mDatePickerPopupWindow.setDateChangedListener(this);
            mDatePickerPopupWindow.setOnDismissListener(() -> {
                mTvTab1.setTextColor(mColorH9);
                mIvTab1.setImageResource(R.drawable.common_ic_arrow_down_gray_2);
            });
        }
        if(!mDatePickerPopupWindow.isShowing()) {
            // The picker opens on the range currently being queried.
            mDatePickerPopupWindow.show(mViewLocation, mBeginDataMode, mEndDataMode);
        }
        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo
                .Builder()
                .setModuleId(TrackingUtils.moduleId(this))
                .setPageId(TrackingUtils.pageId(this))
                .setName("公告事件日期区间筛选")
                .setClickId(1)
                .build());
    }

    @Override
    public void onDateRangeChanged(DateBean beginDate, DateBean endDate) {
        mBeginDate = "";
        mEndDate = "";
        mBeginDataMode = beginDate;
        mEndDataMode = endDate;
        if (mEndDataMode == null) {
            mEndDataMode = beginDate;
        }
        refreshTab1();
        mPresenter.refresh(mType, mBeginDataMode.getDateStr(),
                mEndDataMode.getDateStr(), mTicker);
    }

    @Override
    public DateBean getInitBeginDate() {
        if(!TextUtils.isEmpty(mBeginDate)) {
            DateTime startTime = null;
            try {
                startTime = DateTime.parseDateTime(mBeginDate, "yyyyMMdd");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return DatePickerUtils.getDataModeByTimestamp(startTime.getTimeInMillis());
        } else {
            return DatePickerUtils.getDataModeByOffset(DatePickerUtils.getDataModeByTimestamp(IiaTimeManager
                    .INSTANCE.getServerTimeStamp()), -7);
        }
    }

    @Override
    public DateBean getInitEndDate() {
        // Uses mEndDate as yyyyMMdd when it is set, otherwise the current server date.
        if(!TextUtils.isEmpty(mEndDate)) {
            DateTime endTime = null;
            try {
                endTime = DateTime.parseDateTime(mEndDate, "yyyyMMdd");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return DatePickerUtils.getDataModeByTimestamp(endTime.getTimeInMillis());
        } else {
            return DatePickerUtils.getDataModeByTimestamp(IiaTimeManager.INSTANCE.getServerTimeStamp());
        }
    }
}
