/*
 * Loads a paged, sortable list of research reports for a date range and opens a report's detail
 * page on tap. The host activity must implement IResearchReportDateManager: onAttach keeps it, and
 * every reload reads the begin and end dates back from it, so without it no request is made. A
 * reload resets to page 1 with needClear set. fetchData then asks ResearchReportRequestManager for
 * PAGESIZE rows with the page type and sort flags. networkFinished or onErrorResponse merges the
 * rows, ends the list's loading state and switches between the list and the empty or error view.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.research.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.bdb.rrp.common.pb.bean.ReportListProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.fragment.BaseFragment;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.CListView;
import com.calnetor.irr.gongyong.comm.view.NetworkAbnormalStateView;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.EInfoType;
import com.calnetor.irr.gongyong.modules.zhuhu.research.manager.ResearchReportRequestManager;
import com.calnetor.irr.gongyong.modules.zhuhu.research.view.ResearchReportListAdapter;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * The page type comes from the arguments written by newInstance, so it survives recreation, and it
 * is sent unchanged with every report request.
 */
public class ResearchReportFragment extends BaseFragment implements CListView.OnRefreshListener, CListView.OnMoreListener,
        CListView.IsCListViewAllItemsLoadedCallBack, AdapterView.OnItemClickListener {

    public static ResearchReportFragment newInstance(int pageType) {
        ResearchReportFragment f = new ResearchReportFragment();
        Bundle args = new Bundle();
        args.putInt(PAGE_TYPE_KEY, pageType);
        f.setArguments(args);
        return f;
    }

    private ResearchReportRequestManager mRequestManager;

    private IResearchReportDateManager mTimeManager;

    public static final String PAGE_TYPE_KEY = "page_type_key";
    private int mPageType;

    private ResearchReportService mService;

    /**
     * The date source the fragment pulls from on each reload; a null begin date is shown as 全部 in
     * the range label.
     */
    public interface IResearchReportDateManager {
        DateBean getBeginDate();

        DateBean getEndDate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPageType = getArguments().getInt(PAGE_TYPE_KEY);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // A host that does not implement the interface leaves mTimeManager null, which turns
        // fetchData and resetFragmentView into no-ops.
        if (activity instanceof IResearchReportDateManager) {
            mTimeManager = (IResearchReportDateManager) activity;
        }
        super.onAttach(activity);
    }

    /**
     * The arguments are not used: the reload reads the range from mTimeManager, so the host must
     * store the new dates before calling this.
     */
    public void setTimeRange(DateBean beginTime, DateBean endTime) {
        resetFragmentView(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report_research;
    }

    @Override
    protected void onVisible(boolean isVisibleToUser) {
        this.refreshUIView(isVisibleToUser);
        super.onVisible(isVisibleToUser);
    }

    private void refreshUIView(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            resetFragmentView(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound here rather than in init, because init runs later from onActivityCreated
        // and needs mLvListView already set.
        mTvTime = view.findViewById(R.id.tv_time);
        mTvImport = view.findViewById(R.id.tv_import);
        mNoInquiryContainer = view.findViewById(R.id.noInquiryContainer);
        mLvListView = view.findViewById(R.id.lv_list_view);
        mTvTimeRoute = view.findViewById(R.id.tv_time_route);

        mTvTime.setOnClickListener(this::onViewClick);
        mTvImport.setOnClickListener(this::onViewClick);

        return view;
    }

    private void init() {
        mLvListView.setRefreshEnable(true);
        mLvListView.setMoreEnable(true);
        mLvListView.setonRefreshListener(this);
        mLvListView.setMoreListener(this);
        mLvListView.setCListViewAllItemsLoadedCallBack(this);
        // The retry button in the empty or error view repeats the request for the current page
        // without resetting paging or the clear flag.
        mNoInquiryContainer.setBtnRefreshClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            showWaitDialog();
            fetchData();
        });

        // An existing adapter and list are kept, so running init again after the view is recreated
        // keeps the rows already loaded.
        if (mAdapter == null) {
            mAdapter = new ResearchReportListAdapter(getActivity());
        }
        mLvListView.setOnItemClickListener(this);
        mLvListView.setAdapter(mAdapter);

        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
    }

    @Override
    public boolean isAllItemsLoaded() {
        return mDataList != null && mCurMaxCount <= mDataList.size();
    }

    @Override
    public void onMore() {
        mPageNow++;
        fetchData();
    }

    @Override
    public void onRefresh() {
        // needClear makes the next successful /reports response replace the rows instead of
        // appending to them.
        needClear = true;
        mPageNow = 1;
        fetchData();
    }

    void fetchData() {
        if (mTimeManager == null) {
            return;
        }
        if (mRequestManager == null) {
            // The request manager is only created while the fragment is added; otherwise the call
            // is dropped, not queued.
            if(!isAdded()){
                return;
            }
            mRequestManager = new ResearchReportRequestManager();
        }
        // The fragment is passed in several callback roles; the sort flags, page number and
        // PAGESIZE come from fields, and the range is read fresh from the host on every call.
        mRequestManager.getResearchReportRequest(this, this, mPageType, sortTimeType,
                sortImportType, mPageNow, PAGESIZE, mTimeManager.getBeginDate(),
                mTimeManager.getEndDate(), this);
    }

    private void resetFragmentView(boolean isNeedWaitDialog) {
        if (mTimeManager == null) {
            return;
        }
        if (mPageType == 0) {
            mTvTimeRoute.setText(getMyReportTimeRange(mTimeManager.getBeginDate(), mTimeManager.getEndDate()));
        } else {
            mTvTimeRoute.setText(getMyReportTimeRange(mTimeManager.getBeginDate(), mTimeManager.getEndDate()));
        }
        // Resetting mCurMaxCount to 0 makes isAllItemsLoaded return true until the first response
        // sets the new total.
        mPageNow = 1;
        needClear = true;
        mCurMaxCount = 0;
        if (isNeedWaitDialog)
            showWaitDialog();
        fetchData();
    }

    /**
     * Rows asked for per request.
     */
    private final int PAGESIZE = 20;
    /**
     * 1-based page index sent with each request; mCurMaxCount holds the server's total count from
     * the last successful response.
     */
    int mPageNow = 1;
    int mCurMaxCount = 0;

    /**
     * TextView时间排序标识(0：不排序，1：升序，2.降序)
     */
    private int sortTimeType;

    /**
     * TextView重要度排序标识(0：不排序，1：升序，2.降序)
     */
    private int sortImportType;
    TextView mTvTime;
    TextView mTvImport;

    TextView mTvTimeRoute;

    NetworkAbnormalStateView mNoInquiryContainer;
    private ResearchReportListAdapter mAdapter;
    private List<ReportListProto.ReportList.ReportInfo> mDataList;
    CListView mLvListView;
    private boolean needClear = false;

    public void onViewClick(View v) {
        VdsAgent.lambdaOnClick(v);
        int id = v.getId();
        if (id == R.id.tv_time) {
            // Cycles 0 → 1 → 2 → 0: from 2 the increment gives 3, which wraps to 0. The other
            // column's flag is then cleared, so at most one sort key is active, and the list
            // reloads from page 1.
            if (++sortTimeType > 2) {
                sortTimeType = 0;
            }
            resetSortBtnImage(mTvTime, sortTimeType);

            sortImportType = 0;
            resetSortBtnImage(mTvImport, sortImportType);
            resetFragmentView(true);

        } else if (id == R.id.tv_import) {
            if (++sortImportType > 2) {
                sortImportType = 0;
            }
            resetSortBtnImage(mTvImport, sortImportType);

            sortTimeType = 0;
            resetSortBtnImage(mTvTime, sortTimeType);
            resetFragmentView(true);
        }
    }

    private void resetSortBtnImage(TextView tv, int sortType) {
        if (tv == null) {
            return;
        }
        // Stays -1 for sort values outside 0 to 2, in which case neither the colour nor the icon
        // changes.
        int resId = -1;
        if (sortType == 0) {
            resId = R.drawable.ic_arrow_btn;
            tv.setTextColor(mTvTime.getResources().getColor(R.color.color_H8));
        } else if (sortType == 1) {
            resId = R.drawable.ic_arrow_btn_top;
            tv.setTextColor(mTvTime.getResources().getColor(R.color.color_B1));
        } else if (sortType == 2) {
            resId = R.drawable.ic_arrow_btn_below;
            tv.setTextColor(mTvTime.getResources().getColor(R.color.color_B1));
        }

        if (resId >= 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to the bitmap's own size.
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            tv.setCompoundDrawables(null, null, drawable, null);
        }

    }

    @Override
    public BaseBusinessProcess initService() {
        // A single service instance is kept, so handleNetWorkData reads the same object that is
        // handed to the base class.
        if (mService == null) {
            mService = new ResearchReportService();
        }
        return mService;
    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess bp, int errorCode, String message) {
        hideWaitDialog();

        // Only /reports responses change the rows; a failed one (negative code) drops the pending
        // clear so the old rows stay on screen.
        if (errorCode >= 0 && "/reports".equals(url)) {
            if (needClear) {
                mDataList.clear();
                needClear = false;
            }
            handleNetWorkData();
        } else if ("/reports".equals(url)) {
            needClear = false;
        }

        // Both loading states are ended, since either a refresh or a load-more may have started
        // this request.
        if (mLvListView != null) {
            mLvListView.onMoreComplete();
            mLvListView.onRefreshComplete();
        }
        if (!GlobalUtil.checkListEmpty(mDataList)) {
            mLvListView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mLvListView, View.VISIBLE);
            mNoInquiryContainer.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_DEFAULT);
        } else {
            mLvListView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLvListView, View.GONE);
            // With no rows, a non-negative code means the server returned nothing, and a negative
            // one means the request failed.
            if (errorCode >= 0) {
                mNoInquiryContainer.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NO_CALENDAR_LIST_DATA);
            } else {
                mNoInquiryContainer.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_FAIL);
            }
        }
    }

    private void handleNetWorkData() {
        // The total count drives isAllItemsLoaded. New rows are appended to those already loaded,
        // and the adapter is given the whole list.
        mCurMaxCount = mService.getReportList().getTotalCount();
        if (needClear) {
            mDataList.clear();
            needClear = false;
        }
        if (mService.getReportList() != null) {
            mDataList.addAll(mService.getReportList().getReportInfoList());
        }
        mAdapter.setList(mDataList);
        hideWaitDialog();
    }

    @Override
    public void onErrorResponse(String url, String errCode, String msg, Throwable cause) {
        hideWaitDialog();
        // Undoes the increment from onMore so that the next load-more asks for the same page; page
        // 1 is never decremented.
        if (mPageNow > 1) {
            mPageNow--;
        }
        needClear = false;
        if (mLvListView != null) {
            mLvListView.onMoreComplete();
            mLvListView.onRefreshComplete();
        }
        if (!GlobalUtil.checkListEmpty(mDataList)) {
            mLvListView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mLvListView, View.VISIBLE);
            mNoInquiryContainer.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_DEFAULT);
        } else {
            mLvListView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLvListView, View.GONE);
            // When there is nothing to show, timeouts and unknown hosts are shown as a
            // disconnection and other causes as a general failure.
            if (cause instanceof SocketTimeoutException || cause instanceof UnknownHostException) {
                mNoInquiryContainer.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_DISCONNECT);
            } else {
                mNoInquiryContainer.setCurState(NetworkAbnormalStateView.ENetWorkAbnormalState.NETWORK_FAIL);
            }
        }
        super.onErrorResponse(url, errCode, msg, cause);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // the list header takes position 0
        int realPosition = position - 1;
        // Example: a tap at position 3 opens the row at index 2; position 0, or an index past the
        // end of the list, is ignored.
        if (mAdapter != null && realPosition >= 0 && mAdapter.getList().size() > realPosition) {
            ReportListProto.ReportList.ReportInfo info = mAdapter.getList().get(realPosition);
            // The detail screen gets the report id as a string plus the inner research report
            // type.
            ARouter.getInstance()
                    .build("/morning/report/detail")
                    .withString("bundle_info_id", String.valueOf(info.getReportId()))
                    .withSerializable("bundle_info_type", EInfoType.INNER_RESEARCH_REPORT)
                    .navigation();
        }
    }

    private String getMyReportTimeRange(DateBean startDate, DateBean endDate) {
        // A null start gives 全部 whatever the end is; a start with no end gives just the start
        // date; both give start, the report_dao string and end, separated by spaces.
        String date = "";
        if (startDate == null) {
            date = "全部";
        } else {
            date = startDate.getDateStrByCarve();
            if (endDate != null) {
                date += " " + Utils.getContext().getString(R.string.report_dao) + " " + endDate.getDateStrByCarve();
            }
        }
        return date;
    }
}
