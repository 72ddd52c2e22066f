/*
 * Shows a yearly organization ranking with a drop-down year filter, as the view side of a
 * presenter pair. Views are bound in onCreateView, and onActivityCreated then builds the list
 * wrapper, the presenter and the drop control. Each onResume asks the presenter for data, and the
 * presenter calls back through the IOrganizationView methods to switch between the loading,
 * normal, empty and failure states. Tapping the filter goes to a listener that the presenter
 * installs, which opens the year popup, and picking a year goes back through setYear.
 */
package com.calnetor.irr.gongyong.modules.report.rank.newfortune.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.fragment.BaseNetStateFragment;
import com.calnetor.irr.gongyong.comm.model.e.EDrop;
import com.calnetor.irr.gongyong.comm.view.DropTextView;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.comm.view.inter.IDropView;
import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;
import com.calnetor.irr.gongyong.modules.report.common.RadioStringBean;
import com.calnetor.irr.gongyong.modules.report.common.RadioStringListPopupWindow;
import com.calnetor.irr.gongyong.modules.report.main.ResReportRecyclerView;

import java.util.List;

/**
 * 新财富机构榜单Fragment
 */
public class NewFortuneOrganizationFragment extends BaseNetStateFragment implements IContract.IOrganizationView {
    /**
     * Bound in onCreateView; mLlFilter0 hosts the drop control and anchors the popup, and
     * mTxtFilter0 shows the chosen year.
     */
    RelativeLayout mLlFilter0;
    RecyclerView mRvList;
    TextView mTxtFilter0;

    /**
     * Created once per fragment instance in init and cleared in onDestroy, so it outlives view
     * re-creation, unlike the list wrapper and drop control.
     */
    private NewFortuneOrganizationPresenter mPresenter;
    private DropTextView mTimeFilter;
    /**
     * Set by the presenter through setTimeDropChangeListener; until then it is null and a tap only
     * calls dropDown.
     */
    private IDropView.IDropChangedListener mTimeListener;
    private RadioStringListPopupWindow mTimePopupWindow;
    private ResReportRecyclerView mList;

    public static NewFortuneOrganizationFragment newInstance() {
        return new NewFortuneOrganizationFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume for the year held in the filter manager; before init has run the
        // presenter is null and nothing is requested.
        if (null != mPresenter) {
            mPresenter.getList();
        }
    }

    @Override
    public void onDestroy() {
        if (null != mPresenter) {
            mPresenter.clear();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mLlFilter0 = view.findViewById(R.id.ll_filter_0);
        mRvList = view.findViewById(R.id.rv_list);
        mTxtFilter0 = view.findViewById(R.id.txt_filter_0);
        // Reset so that init and initEvent rebuild the list wrapper and drop control around the
        // newly bound views instead of keeping ones tied to an old view.
        mList = null;
        mTimeFilter = null;
        return view;
    }

    private void init() {
        if (null == mList) {
            mList = new ResReportRecyclerView(mRvList);
            mList.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            mList.getRecyclerView().setNestedScrollingEnabled(false);
        }
        if (null == mPresenter) {
            mPresenter = new NewFortuneOrganizationPresenter(this, bindToLifecycle());
        }
    }

    private void initEvent() {
        if (null == mTimeFilter) {
            mTimeFilter = new DropTextView(getContext(), mLlFilter0);
            mTimeFilter.setDropChangedListener(new IDropView.IDropChangedListener() {
                @Override
                public void onDropChanged(View v, EDrop drop) {
                    // dropDown runs on the control before the event is forwarded, and without a
                    // listener from the presenter nothing else happens.
                    mTimeFilter.dropDown();
                    if (null != mTimeListener) {
                        mTimeListener.onDropChanged(v, drop);
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_fortune_organization;
    }

    @Override
    public void showTimePopup(List<String> data) {
        // The popup is built only once; its year list is filled by the first call that passes
        // years, so a tap before the years arrive does not leave it empty for good.
        if (null == mTimePopupWindow) {
            mTimePopupWindow = new RadioStringListPopupWindow(getContext());
            mTimePopupWindow.setOnCheckChangedListener(new OnItemClickListener<RadioStringBean>() {
                @Override
                public void onItemClicked(View v, RadioStringBean bean, int position) {
                    // Only hands the picked year to the presenter; the list is refetched by the
                    // presenter's bus handler or by getList, not here.
                    mPresenter.setYear(bean.getRadioText());
                }
            });
        }
        mTimePopupWindow.setList(data);
        // A popup that is already open is not shown again, so a repeated tap only refreshes its
        // list; it opens 4 pixels below the filter row.
        if (!mTimePopupWindow.isShowing()) {
            mTimePopupWindow.showAsDropDown(mLlFilter0, 0, 4);
        }
    }

    @Override
    public void setTimeDropChangeListener(IDropView.IDropChangedListener l) {
        mTimeListener = l;
    }

    @Override
    public void showList(List<BaseCellBean> data) {
        // onNormal runs first so the recycler, hidden by showLoadingView, is visible again before
        // its data is set.
        onNormal();
        mList.setList(data);
    }

    @Override
    public void setTimeFilterView(String text) {
        if (null != mTimePopupWindow) {
            mTimePopupWindow.setCheckedByValue(text);
        }
        // Keeps the popup's checked row and the label in step; for the text "2021" the label reads
        // "2021年".
        mTxtFilter0.setText(String.format("%s年", text));
    }


    @Override
    public void showErrorToast() {
    }

    @Override
    public void showEmptyView() {
        onNoDataFail();
    }

    @Override
    public void showLoadingView() {
        // The list stays hidden until onNormal shows it again, so a failed or empty request leaves
        // it hidden.
        if (null != mRvList) {
            mRvList.setVisibility(View.GONE);
        }
        showNetStateViewLoading();
    }

    @Override
    public void hideLoadingView() {
        hideNetStateViewLoading();
    }

    @Override
    public void onNormal() {
        super.onNormal();
        if (null != mRvList) {
            mRvList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetFail(Throwable throwable) {
        // Each failure path hides the list after the base class has set its state view.
        super.onNetFail(throwable);
        if (null != mRvList) {
            mRvList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNoDataFail() {
        super.onNoDataFail();
        if (null != mRvList) {
            mRvList.setVisibility(View.GONE);
        }
    }
}
