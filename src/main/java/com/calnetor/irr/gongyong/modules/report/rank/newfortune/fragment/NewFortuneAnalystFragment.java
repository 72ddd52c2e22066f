/*
 * Shows the analyst ranking list with a year drop-down filter and leaves all data work to
 * NewFortuneAnalystPresenter. onCreateView looks up the views and clears the list wrapper and the
 * drop-down. onActivityCreated then rebuilds them, and builds the presenter once. onResume asks
 * the presenter for the list again. Drop-down taps are passed to the listener the presenter
 * registers, which opens the year popup, and a year picked there goes back to the presenter. The
 * network-state overrides hide the RecyclerView while loading, on failure or when there is no
 * data, and onNormal shows it again.
 */
package com.calnetor.irr.gongyong.modules.report.rank.newfortune.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class NewFortuneAnalystFragment extends BaseNetStateFragment implements IContract.IAnalystView {

    /**
     * Created once in init and kept when the view is recreated; onDestroy calls its clear method.
     */
    private NewFortuneAnalystPresenter mPresenter;

    // 年份筛选
    private DropTextView mTimeFilter;
    private RadioStringListPopupWindow mTimePopupWindow;
    private List<String> mTimeList;
    /**
     * Set by the presenter through setTimeDropChangeListener; until then, drop-down taps only call
     * dropDown.
     */
    private IDropView.IDropChangedListener mTimeListener;


    // 榜单
    private ResReportRecyclerView mList;

    public static NewFortuneAnalystFragment newInstance() {
        return new NewFortuneAnalystFragment();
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
        if (mPresenter != null) {
            // Reloads on each resume, so returning to this tab fetches the ranking again.
            mPresenter.getList();
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.clear();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_fortune_analyst;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Looks up the filter row, the list and the year label in the view returned by the base
        // class.
        mLlFilter0 = view.findViewById(R.id.ll_filter_0);
        mRvList = view.findViewById(R.id.rv_list);
        mTxtFilter0 = view.findViewById(R.id.txt_filter_0);
        // Clearing these makes init and initEvent build them again around the new views, while the
        // presenter and popup are kept.
        mList = null;
        mTimeFilter = null;
        return view;
    }

    private void init() {
        // Null checks keep a second onActivityCreated from rebuilding the presenter; the list
        // wrapper is built again for each new view, as onCreateView clears it.
        if (mList == null) {
            mList = new ResReportRecyclerView(mRvList);
            mList.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            mList.getRecyclerView().setNestedScrollingEnabled(false);
        }
        if (mPresenter == null) {
            // bindToLifecycle gives the presenter a transformer tied to this fragment's lifecycle,
            // which the presenter applies to its requests.
            mPresenter = new NewFortuneAnalystPresenter(this, this.bindToLifecycle());
        }

    }

    private void initEvent() {
        if (mTimeFilter == null) {
            mTimeFilter = new DropTextView(getContext(), mLlFilter0);
            mTimeFilter.setDropChangedListener(new IDropView.IDropChangedListener() {
                @Override
                public void onDropChanged(View view, EDrop eDrop) {
                    // Calls dropDown first, then passes the tap to the presenter's listener if one
                    // is set.
                    mTimeFilter.dropDown();
                    if (mTimeListener != null) {
                        mTimeListener.onDropChanged(view, eDrop);
                    }
                }
            });
        }
    }

    @Override
    public void showTimePopup(List<String> list) {
        // The year list is set whenever a new non-null list is passed here; a null list keeps the
        // current one.
        if (mTimePopupWindow == null) {
            mTimePopupWindow = new RadioStringListPopupWindow(getContext());
            mTimePopupWindow.setOnCheckChangedListener(new OnItemClickListener<RadioStringBean>() {
                @Override
                public void onItemClicked(View view, RadioStringBean radioStringBean, int i) {
                    // A picked year goes to the presenter, which stores it in the shared filter
                    // manager.
                    mPresenter.setYear(radioStringBean.getRadioText());
                }
            });
        }
        // The list is compared by reference, so passing the same list object again skips setList.
        if (list != null && list != mTimeList) {
            mTimeList = list;
            mTimePopupWindow.setList(list);
        }
        // Opens below the filter row with a 4 pixel vertical offset, and only if it is not already
        // showing.
        if (!mTimePopupWindow.isShowing()) {
            mTimePopupWindow.showAsDropDown(mLlFilter0, 0, 4);
        }
    }

    @Override
    public void setTimeDropChangeListener(IDropView.IDropChangedListener listener) {
        mTimeListener = listener;
    }

    @Override
    public void showList(List<BaseCellBean> list) {
        // onNormal makes the RecyclerView visible again after showLoadingView hid it.
        onNormal();
        mList.setList(list);
    }

    @Override
    public void setTimeFilterView(String value) {
        if (mTimePopupWindow != null) {
            mTimePopupWindow.setCheckedByValue(value);
        }
        // The popup's checked item moves only once the popup exists. For example, a value of 2020
        // shows as "2020年".
        mTxtFilter0.setText(String.format("%s年", value));
    }

    @Override
    public void showEmptyView() {
        // An empty result uses the no-data state, which also hides the list.
        onNoDataFail();
    }

    @Override
    public void showLoadingView() {
        // The list stays hidden until onNormal runs from showList.
        if (mRvList != null) {
            mRvList.setVisibility(View.GONE);
        }
        this.showNetStateViewLoading();
    }

    @Override
    public void hideLoadingView() {
        this.hideNetStateViewLoading();
    }


    @Override
    public void onNormal() {
        super.onNormal();
        if (mRvList != null) {
            mRvList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetFail(Throwable t) {
        super.onNetFail(t);
        if (mRvList != null) {
            mRvList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNoDataFail() {
        super.onNoDataFail();
        if (mRvList != null) {
            mRvList.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorToast() {
    }


    /**
     * Looked up again in each onCreateView; they are null before the first view is created.
     */
    RelativeLayout mLlFilter0;
    RecyclerView mRvList;
    TextView mTxtFilter0;

}
