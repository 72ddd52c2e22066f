/*
 * Base class for global search tab fragments; it holds the request helpers and the pager reference
 * that subclasses use for searching. DataDetailManager and DataDetailService are each created on
 * first use unless a caller has set one first. initService creates the service if needed and
 * returns the same instance that getDataDetailService returns afterwards. Subclasses must
 * implement startSearch and setEnterState, and this class answers the list base class's holder,
 * presenter and holder-view factories with null.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.calnetor.bdb.rrp.common.pb.bean.KMapBasicInfoProto;
import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.fragment.BaseStringBeanListFragment;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.holder.StringListHolder;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;
import com.calnetor.irr.gongyong.modules.slot.model.DataDetailManager;
import com.calnetor.irr.gongyong.modules.slot.model.DataDetailService;

public abstract class GlobalSearchBaseFragment<T extends CellBean, M extends StringListHolder> extends BaseStringBeanListFragment<T, M> {

    /**
     * Optional basic info passed in from outside through setExternalKMapBasicInfo; it stays null
     * until it is set.
     */
    protected KMapBasicInfoProto.KMapBasicInfo mExternalKMapBasicInfo = null;

    protected static final String ARG_PARAM = "param";
    private DataDetailManager mRequestManager;
    /**
     * Tells subclasses whether the page was opened through a link; it is false by default and is
     * meant to be set through setEnterState.
     */
    protected boolean mEnterByLink = false;

    public DataDetailManager getRequestManager() {
        if (mRequestManager == null) {
            mRequestManager = new DataDetailManager();
        }
        return mRequestManager;
    }

    public void setExternalKMapBasicInfo(KMapBasicInfoProto.KMapBasicInfo mExternalKMapBasicInfo) {
        this.mExternalKMapBasicInfo = mExternalKMapBasicInfo;
    }

    public void setRequestManager(DataDetailManager mRequestManager) {
        this.mRequestManager = mRequestManager;
    }

    /**
     * Returns null until initService or setDataDetailService has run.
     */
    public DataDetailService getDataDetailService() {
        return mDataDetailService;
    }

    public void setDataDetailService(DataDetailService mDataDetailService) {
        this.mDataDetailService = mDataDetailService;
    }

    private DataDetailService mDataDetailService;

    // 翻页
    private ViewPager mViewPage;

    /**
     * Null unless setViewPage has been called.
     */
    protected ViewPager getViewPage() {
        return mViewPage;
    }

    public void setViewPage(ViewPager mViewPage) {
        this.mViewPage = mViewPage;
    }

    public GlobalSearchBaseFragment() {

    }

    public abstract void startSearch(String query);
    public abstract void setEnterState(boolean enterByLink);

    @Override
    public BaseBusinessProcess initService() {
        if (mDataDetailService == null) {
            mDataDetailService = new DataDetailService();
        }
        return mDataDetailService;
    }

    @Override
    protected M createHolder(View view) {
        return null;
    }

    @Override
    protected IPageContract.IPagePresenter<T> createPagePresenter() {
        return null;
    }

    @Override
    protected View createHolderView() {
        return null;
    }
}
