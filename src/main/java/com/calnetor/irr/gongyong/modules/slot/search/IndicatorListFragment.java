/*
 * Shows a paged list of indicators whose presenter and cell holder depend on the page type passed
 * to newInstance. Type 101 uses IndicTuiJianPresenter; 102 and 103 use IndicSearchPresenter, and
 * 103 also passes the slot from the arguments. launchPage stores the keyword and forwards it to
 * the search presenter when one exists. A divider and a result-count header are shown or hidden
 * according to the list contents and the total count.
 */
package com.calnetor.irr.gongyong.modules.slot.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.fragment.BaseStringBeanListFragment;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.List;

/**
 * 联想词的页面的Fragment
 */

public class IndicatorListFragment extends BaseStringBeanListFragment<IndicatorBean, IndicCellHolder> implements IndicSearchPresenter.IView {

    View mDivider;
    RelativeLayout mHeaderContainer;
    TextView mTvHeaderHint;
    /**
     * Default page type, replaced from the arguments in onCreate.
     */
    private int mPageType = 101;
    private IndicSearchPresenter mSearchPresenter;
    private IndicTuiJianPresenter mTuiJianPresenter;
    /**
     * Latest search keyword, kept so a search presenter created later still receives it.
     */
    private String mKeyword = null;
    private DataSlotBean mSlotBean;

    /**
     * Page type and slot travel through the fragment arguments, so the slot is stored as a
     * Serializable and read back as a DataSlotBean in onCreate.
     */
    public static IndicatorListFragment newInstance(int pageType, DataSlotBean slotBean) {
        IndicatorListFragment fragment = new IndicatorListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_page_type", pageType);
        bundle.putSerializable("bundle_slot_bean", slotBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    public DataSlotBean getSlotBean() {
        return mSlotBean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageType = getArguments().getInt("bundle_page_type");
        mSlotBean = (DataSlotBean) getArguments().getSerializable("bundle_slot_bean");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Loading more pages is enabled and refresh is disabled.
        mCListView.setMoreEnable(true);
        mCListView.setRefreshEnable(false);
        return view;
    }

    @Override
    protected void onViewReady(View view) {
        mDivider = view.findViewById(R.id.divider);
        mHeaderContainer = (RelativeLayout) view.findViewById(R.id.rl_headerContainer);
        mTvHeaderHint = (TextView) view.findViewById(R.id.tv_resultText);
    }

    @Override
    protected IPageContract.IPagePresenter<IndicatorBean> createPagePresenter() {
        // The recommendation presenter gets no slot, so its add button works on DataGroupManager
        // monitors. The search presenter is reused if it exists and always receives the stored
        // keyword. Any other page type yields null.
        switch (mPageType) {
            case 101://推荐
                mTuiJianPresenter = new IndicTuiJianPresenter(getActivity(), this, bindToLifecycle(), null, 101);
                return mTuiJianPresenter;
            case 102://搜索
                if (null == mSearchPresenter) {
                    mSearchPresenter = new IndicSearchPresenter(getActivity(), this, bindToLifecycle(), null, 102);
                }
                mSearchPresenter.setSearchKeyWord(mKeyword);
                return mSearchPresenter;
            case 103://新增公式
                if (null == mSearchPresenter) {
                    mSearchPresenter = new IndicSearchPresenter(getActivity(), this, bindToLifecycle(), mSlotBean, 103);
                }
                mSearchPresenter.setSearchKeyWord(mKeyword);
                return mSearchPresenter;
            default:
                return null;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_indicator_list;
    }

    public void launchPage(String keyword) {
        mKeyword = keyword;
        if (null != mSearchPresenter) {
            mSearchPresenter.setSearchKeyWord(mKeyword);
        }
    }

    @Override
    public void onNetFail(Throwable e) {
        super.onNetFail(e);
        mDivider.setVisibility(View.GONE);
    }

    @Override
    public void onNoDataFail() {
        super.onNoDataFail();
        mDivider.setVisibility(View.GONE);
    }

    @Override
    public List<IndicatorBean> getList() {
        List<IndicatorBean> tempList = super.getList();
        // Each read of the list also updates the divider: it is hidden when
        // GlobalUtil.checkListEmpty reports the list empty and shown otherwise.
        mDivider.setVisibility(GlobalUtil.checkListEmpty(tempList) ? View.GONE : View.VISIBLE);
        return tempList;
    }

    @Override
    protected View createHolderView() {
        return View.inflate(getActivity(), R.layout.item_indicator_search, null);
    }

    @Override
    protected IndicCellHolder createHolder(View view) {
        // Must match createPagePresenter: type 101 uses mTuiJianPresenter and types 102 and 103
        // use mSearchPresenter, each of which is created there.
        switch (mPageType) {
            case 101://推荐
                return mTuiJianPresenter.createHolder(view, null);
            case 102://搜索
            case 103://新增公式
                return mSearchPresenter.createHolder(view, mSlotBean);
            default:
                return null;
        }
    }

    @Override
    public void setTotoCountText(CharSequence text, int totalCount) {
        // The header and hint are shown only for a positive total, but the text is set in both
        // cases.
        if (totalCount > 0) {
            mHeaderContainer.setVisibility(View.VISIBLE);
            mTvHeaderHint.setVisibility(View.VISIBLE);
            mTvHeaderHint.setText(text);
        } else {
            mHeaderContainer.setVisibility(View.GONE);
            mTvHeaderHint.setVisibility(View.GONE);
            mTvHeaderHint.setText(text);
        }
    }
}
