/*
 * Shows a swipeable strip of weeks, with seven DateBean days on each page. It tracks one selected
 * day, marks today, and shows a per-day blue point supplied by an outside manager. Each page is a
 * WeekDayViewPageFragment whose presenter builds the previous and next week from the first day of
 * its own list. The selection lives in the outer view's mCurSelectModel, and the nested fragments
 * read and write it directly. setCurSelectModel looks for the date on the pages at positions 1, 0
 * and 2 in that order and rebuilds the strip if none holds it. Blue-point data is loaded only from
 * position 1, and the manager's callback redraws that page.
 */
package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.common.whoseyourdaddy.log.DYLog;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.view.datepicker.DatePickerUtils;
import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.comm.contract.IInfiniteFragmentContract;
import com.calnetor.irr.gongyong.comm.fragment.BaseInfiniteFragment;
import com.calnetor.irr.gongyong.comm.presenter.BaseInfiniteFragmentPresenter;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class WeekDayViewPage extends InfiniteViewPage<List<DateBean>> {
    /**
     * The nested fragments read these fields directly to report clicks and to decide on blue
     * points.
     */
    private WeekDayViewPage.IOnSelectChangeListener mListener;
    private WeekDayViewPage.IBluePointDataManager mBluePointDataManager;
    // 当前选择的model
    private DateBean mCurSelectModel;

    public interface IOnSelectChangeListener {
        void onWeekDaySelectChanged(DateBean calendarModel);
    }

    /**
     * checkBluePointLoaded decides whether checkDateModelHasBluePoint is asked. If it returns
     * false, loadBluePointData is called with the fragment as callback, and a non-null callback
     * value redraws the week.
     */
    public interface IBluePointDataManager {
        boolean checkBluePointLoaded(DateBean calendarModel);

        boolean checkDateModelHasBluePoint(DateBean calendarModel);

        void loadBluePointData(DateBean calendarModel, CallBackListener callBackListener);
    }

    public WeekDayViewPage(Context context) {
        super(context);
        init();
    }

    public WeekDayViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The first selection is the server's current date, so that day is highlighted before any tap.
     */
    private void init() {
        // 获取当前日期
        mCurSelectModel = DatePickerUtils.getDataModeByTimestamp(IiaTimeManager.INSTANCE.getServerTimeStamp());
    }

    /**
     * The position is ignored: every page uses the same fragment class, and its week comes from
     * its presenter.
     */
    @Override
    protected WeekDayViewPageFragment createFragment(int position) {
        return new WeekDayViewPageFragment();
    }

    public void setSelectChangeListener(WeekDayViewPage.IOnSelectChangeListener listener) {
        this.mListener = listener;
    }

    public void setBluePointDataManager(WeekDayViewPage.IBluePointDataManager bluePointDataManager) {
        this.mBluePointDataManager = bluePointDataManager;
    }

    public DateBean getCurSelectModel() {
        return mCurSelectModel;
    }

    /**
     * Passing null clears the selection without redrawing any page.
     */
    public void setCurSelectModel(DateBean calendarModel) {
        this.mCurSelectModel = calendarModel;
        if (mCurSelectModel != null) {
            // 优先在中间页查询
            IInfiniteFragmentContract.IInfiniteFragment<List<DateBean>> fragment = findFragmentByPos(1);
            if (fragment != null && fragment.getInfinitePresenter() != null
                    && checkModelPosition(fragment.getInfinitePresenter().getData(), mCurSelectModel) >= 0) {
                // Passing the unchanged list back to onDataChanged makes the fragment run
                // refreshView, so the new highlight appears without a page change.
                fragment.getInfinitePresenter().onDataChanged(fragment.getInfinitePresenter().getData());
                return;
            }

            fragment = findFragmentByPos(0);
            if (fragment != null && fragment.getInfinitePresenter() != null
                    && checkModelPosition(fragment.getInfinitePresenter().getData(), mCurSelectModel) >= 0) {
                setCurPage(0);
                return;
            }
            fragment = findFragmentByPos(2);
            if (fragment != null && fragment.getInfinitePresenter() != null
                    && checkModelPosition(fragment.getInfinitePresenter().getData(), mCurSelectModel) >= 0) {
                setCurPage(2);
                return;
            }
            // 都不满足则重新初始化
            reset(DatePickerUtils.getWeekModeListByOffset(calendarModel, 0));
        }
    }

    /**
     * Matches on year, month and day only. Returns the index of the first match (0..size-1), or -1
     * for a null or empty list, a null date or no match.
     */
    private int checkModelPosition(List<DateBean> list, DateBean dateBean) {
        if (list != null && dateBean != null && !list.isEmpty()) {
            int pos = 0;
            for (DateBean model : list) {
                if (dateBean.getYear() == model.getYear()
                        && dateBean.getMonth() == model.getMonth()
                        && dateBean.getDay() == model.getDay()) {
                    return pos;
                }
                pos++;
            }
        }
        return -1;
    }




    /**
     * One page of seven fixed day boxes. Each box has a day label, a month label shown only where
     * the month changes, and a blue-point view.
     */
    public static class WeekDayViewPageFragment extends BaseInfiniteFragment<List<DateBean>> implements CallBackListener {
        TextView mTvDate0;
        TextView mTvMonth0;
        View mVPoint0;
        TextView mTvDate1;
        TextView mTvMonth1;
        View mVPoint1;
        TextView mTvDate2;
        TextView mTvMonth2;
        View mVPoint2;
        TextView mTvDate3;
        TextView mTvMonth3;
        View mVPoint3;
        TextView mTvDate4;
        TextView mTvMonth4;
        View mVPoint4;
        TextView mTvDate5;
        TextView mTvMonth5;
        View mVPoint5;
        TextView mTvDate6;
        TextView mTvMonth6;
        View mVPoint6;

        LinearLayout mBtn0;
        LinearLayout mBtn1;
        LinearLayout mBtn2;
        LinearLayout mBtn3;
        LinearLayout mBtn4;
        LinearLayout mBtn5;
        LinearLayout mBtn6;

        private WeekDayViewPage mWeekDayViewPage;
        private DateBean mTodayModel;
        /**
         * The time from which onResume measures its five-minute refresh of today's date.
         */
        private long mLastRefreshTodayTime = System.currentTimeMillis();

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The presenter may already hold this page's week when the activity is ready, so it is
            // drawn at once.
            if (mInfinitePresenter != null) {
                refreshView(mInfinitePresenter.getData());
            }
        }

        private void initView(View view) {
            mTvDate0 = view.findViewById(R.id.tv_date_0);
            mTvMonth0 = view.findViewById(R.id.tv_month_0);
            mVPoint0 = view.findViewById(R.id.v_point_0);
            mTvDate1 = view.findViewById(R.id.tv_date_1);
            mTvMonth1 = view.findViewById(R.id.tv_month_1);
            mVPoint1 = view.findViewById(R.id.v_point_1);
            mTvDate2 = view.findViewById(R.id.tv_date_2);
            mTvMonth2 = view.findViewById(R.id.tv_month_2);
            mVPoint2 = view.findViewById(R.id.v_point_2);
            mTvDate3 = view.findViewById(R.id.tv_date_3);
            mTvMonth3 = view.findViewById(R.id.tv_month_3);
            mVPoint3 = view.findViewById(R.id.v_point_3);
            mTvDate4 = view.findViewById(R.id.tv_date_4);
            mTvMonth4 = view.findViewById(R.id.tv_month_4);
            mVPoint4 = view.findViewById(R.id.v_point_4);
            mTvDate5 = view.findViewById(R.id.tv_date_5);
            mTvMonth5 = view.findViewById(R.id.tv_month_5);
            mVPoint5 = view.findViewById(R.id.v_point_5);
            mTvDate6 = view.findViewById(R.id.tv_date_6);
            mTvMonth6 = view.findViewById(R.id.tv_month_6);
            mVPoint6 = view.findViewById(R.id.v_point_6);


            mBtn0 = view.findViewById(R.id.ll_btn_0);
            mBtn1 = view.findViewById(R.id.ll_btn_1);
            mBtn2 = view.findViewById(R.id.ll_btn_2);
            mBtn3 = view.findViewById(R.id.ll_btn_3);
            mBtn4 = view.findViewById(R.id.ll_btn_4);
            mBtn5 = view.findViewById(R.id.ll_btn_5);
            mBtn6 = view.findViewById(R.id.ll_btn_6);

            // All seven boxes share one handler, which maps the tapped view back to its index.
            mBtn0.setOnClickListener(this::onClick);
            mBtn1.setOnClickListener(this::onClick);
            mBtn2.setOnClickListener(this::onClick);
            mBtn3.setOnClickListener(this::onClick);
            mBtn4.setOnClickListener(this::onClick);
            mBtn5.setOnClickListener(this::onClick);
            mBtn6.setOnClickListener(this::onClick);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // This assumes the fragment's container is the WeekDayViewPage itself. A null
            // container leaves both mWeekDayViewPage and mTodayModel null, which turns off
            // selection, the today mark and blue points.
            mWeekDayViewPage = (WeekDayViewPage) container;
            if (mWeekDayViewPage != null) {
                // The server's current date at creation time is taken as today's date for
                // the grey today marker.
                mTodayModel = DatePickerUtils.getDataModeByTimestamp(IiaTimeManager.INSTANCE.getServerTimeStamp());
            }
            // The base class inflates getLayoutId(), and initView needs that inflated view to find
            // the boxes.
            View view = super.onCreateView(inflater, container, savedInstanceState);
            initView(view);

            return view;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_calendar_day;
        }

        @Override
        public void onStateSetting() {

        }

        @Override
        public void onResume() {
            super.onResume();
            // 5 * 60 * 1000 = 300000 ms. After a resume more than five minutes past
            // mLastRefreshTodayTime, today's date is fetched again, so the grey mark can move, for
            // example across midnight.
            if (System.currentTimeMillis() - mLastRefreshTodayTime > 5 * 60 * 1000L) {
                // 重新获取今天日期并刷新
                if (getInfinitePresenter() != null) {
                    mTodayModel = DatePickerUtils.getDataModeByTimestamp(IiaTimeManager.INSTANCE.getServerTimeStamp());
                    refreshView(getInfinitePresenter().getData());
                }
            }
        }

        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            VdsAgent.lambdaOnClick(v);
            // The presenter is used here without a null check.
            List<DateBean> modelList = getInfinitePresenter().getData();
            // Taps are ignored unless the page holds a full week and a selection listener is set,
            // so without a listener the selection never changes.
            if (mWeekDayViewPage != null && modelList != null
                    && modelList.size() == 7 && mWeekDayViewPage.mListener != null) {
                int pos = -1;
                if (v == mBtn0) {
                    pos = 0;
                } else if (v == mBtn1) {
                    pos = 1;
                } else if (v == mBtn2) {
                    pos = 2;
                } else if (v == mBtn3) {
                    pos = 3;
                } else if (v == mBtn4) {
                    pos = 4;
                } else if (v == mBtn5) {
                    pos = 5;
                } else if (v == mBtn6) {
                    pos = 6;
                }
                // Only the seven box views use this handler, so pos is always 0..6 at this point.
                mWeekDayViewPage.mCurSelectModel = modelList.get(pos);
                mWeekDayViewPage.mListener.onWeekDaySelectChanged(mWeekDayViewPage.mCurSelectModel);
                // Only this page is redrawn. Other pages pick up the new selection the next time
                // they refresh.
                refreshView(modelList);
            }
        }

        public void refreshView(List<DateBean> modelList) {
            // Every refresh logs the week at error level, or "null" when there is none.
            DYLog.INSTANCE.e((modelList != null) ? modelList.toString() : "null");
            if (modelList != null && modelList.size() == 7) {
                // Seeding with the first day's month hides that box's month label. Each call
                // returns its day's month for the next box, so a label appears only where the
                // month changes: for Jan 29 to Feb 4, only the Feb 1 box shows one.
                int month = modelList.get(0).getMonth();

                month = setSingleBoxView(modelList.get(0), mTvDate0, mTvMonth0, mVPoint0, month);
                month = setSingleBoxView(modelList.get(1), mTvDate1, mTvMonth1, mVPoint1, month);
                month = setSingleBoxView(modelList.get(2), mTvDate2, mTvMonth2, mVPoint2, month);
                month = setSingleBoxView(modelList.get(3), mTvDate3, mTvMonth3, mVPoint3, month);
                month = setSingleBoxView(modelList.get(4), mTvDate4, mTvMonth4, mVPoint4, month);
                month = setSingleBoxView(modelList.get(5), mTvDate5, mTvMonth5, mVPoint5, month);
                setSingleBoxView(modelList.get(6), mTvDate6, mTvMonth6, mVPoint6, month);
            }
        }

        /**
         * Returns the drawn day's month, which becomes the next box's comparison month. Returns -1
         * if any argument is null or the fragment is no longer added.
         */
        private int setSingleBoxView(DateBean model, TextView tvDay, TextView tvMonth, View vPoint, int curMonth) {
            if (model != null && tvDay != null && tvMonth != null && vPoint != null) {
                // Returning before the colour and drawable lookups avoids using mContext while the
                // fragment is detached.
                if (!isAdded()) {
                    return -1;
                }
                // The boxes are reused on every refresh, so the text colour and background are
                // reset first.
                tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_H13));
                tvDay.setBackground(null);
                tvDay.setText(model.getDayStr());
                if (model.getMonth() != curMonth) {
                    tvMonth.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvMonth, View.VISIBLE);
                    tvMonth.setText("/" + GlobalUtil.dateAddZero(model.getMonth()));
                } else {
                    tvMonth.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvMonth, View.GONE);
                }
                if (mWeekDayViewPage != null && mWeekDayViewPage.mCurSelectModel != null) {

                    // The selected day wins over today: it gets W1 text on the B13 circle. Today
                    // gets the H2 circle only when it is not selected.
                    if (mWeekDayViewPage.mCurSelectModel.getYear() == model.getYear()
                            && mWeekDayViewPage.mCurSelectModel.getMonth() == model.getMonth()
                            && mWeekDayViewPage.mCurSelectModel.getDay() == model.getDay()) {
                        tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_W1));
                        tvDay.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gongyong_oval_solid_b13_size_23));
                    } else if (mTodayModel != null) {
                        if (mTodayModel.getYear() == model.getYear()
                                && mTodayModel.getMonth() == model.getMonth()
                                && mTodayModel.getDay() == model.getDay()) {
                            tvDay.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gongyong_oval_solid_h2_size_23));
                        } else {
                            tvDay.setBackground(null);
                        }
                    }
                } else {
                    tvDay.setBackground(null);
                }
                // With no view pager or no manager, points are hidden. Once the data is loaded,
                // the manager decides. Otherwise the visibility is left as it was.
                if (mWeekDayViewPage == null || mWeekDayViewPage.mBluePointDataManager == null) {
                    vPoint.setVisibility(View.INVISIBLE);
                    VdsAgent.onSetViewVisibility(vPoint, View.INVISIBLE);
                } else if (mWeekDayViewPage.mBluePointDataManager.checkBluePointLoaded(model)) {
                    int visibility = mWeekDayViewPage.mBluePointDataManager.checkDateModelHasBluePoint(model) ? View.VISIBLE : View.INVISIBLE;
                    vPoint.setVisibility(visibility);
                    VdsAgent.onSetViewVisibility(vPoint, visibility);
                } else if (getPosition() == 1) {
                    // 只在中间页加载蓝点数据
                    mWeekDayViewPage.mBluePointDataManager.loadBluePointData(model, this);
                }
                return model.getMonth();
            }
            return -1;
        }

        @Override
        public IInfiniteFragmentContract.IInfiniteFragmentPresenter<List<DateBean>> createInfinitePresenter(Context context) {
            return new WeekDayViewPage.WeekDayViewPageFragmentPresenter(context, this);
        }

        @Override
        public void callbackMethod(Object obj) {
            if (obj != null) {
                if (getInfinitePresenter() != null) {
                    refreshView(getInfinitePresenter().getData());
                }
            }
        }
    }

    /**
     * Builds each page's neighbouring weeks from that page's own list, so swiping always moves by
     * one week.
     */
    private static class WeekDayViewPageFragmentPresenter extends BaseInfiniteFragmentPresenter<List<DateBean>> {

        WeekDayViewPageFragmentPresenter(Context context, IInfiniteFragmentContract.IInfiniteFragment<List<DateBean>> fragment) {
            super(context, fragment);
        }

        @Override
        public List<DateBean> createNewPreviousData(List<DateBean> baseData) {
            List<DateBean> modelList = null;
            if (baseData != null && !baseData.isEmpty()) {
                modelList = createModelList(baseData.get(0), 0);
            }
            return modelList;
        }

        @Override
        public List<DateBean> createNewNextData(List<DateBean> baseData) {
            List<DateBean> modelList = null;
            if (baseData != null && !baseData.isEmpty()) {
                modelList = createModelList(baseData.get(0), 2);
            }
            return modelList;
        }

        @Override
        public void onDataChanged(List<DateBean> baseData) {
            ((WeekDayViewPage.WeekDayViewPageFragment) mView).refreshView(baseData);
        }

        /**
         * Flags 0, 1 and 2 map to week offsets -1, 0 and +1 from the given day. Any other flag, or
         * a null day, gives null.
         */
        private List<DateBean> createModelList(DateBean calendarModel, int flag) {
            if (calendarModel != null) {
                // 0：上一周，1：本周，2：下一周
                if (flag == 0) {
                    return DatePickerUtils.getWeekModeListByOffset(calendarModel, -1);
                } else if (flag == 1) {
                    return DatePickerUtils.getWeekModeListByOffset(calendarModel, 0);
                } else if (flag == 2) {
                    return DatePickerUtils.getWeekModeListByOffset(calendarModel, 1);
                }
            }
            return null;
        }
    }



}
