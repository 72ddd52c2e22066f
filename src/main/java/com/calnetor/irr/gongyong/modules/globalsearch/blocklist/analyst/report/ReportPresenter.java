/*
 * Drives the analyst research-report box in global search: it requests reports for the block's
 * input text when started and again each time the box becomes visible, opens a report's detail
 * page on cell click, and jumps to a global search tab on "more". Each request hands the presenter
 * and ReportModel to AnalystRequestManager.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.report;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.AccountBean;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.AnalystRequestManager;
import com.trello.rxlifecycle3.LifecycleProvider;

public class ReportPresenter extends BaseBoxClickListPresenter<ReportBean, ReportView, ReportModel>{
    /**
     * One request manager per presenter, reused for every reload.
     */
    private AnalystRequestManager mRequestManager = new AnalystRequestManager();

    public ReportPresenter(Context context, Class<? extends IRequestManager> cls) {
        super(context, cls);
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        startRequest();
    }


    @Override
    public void onVisible() {
        startRequest();
    }

    private void startRequest(){
        String name = getName();
        if(name != null) {
            // The context is used as the lifecycle provider only when it implements
            // LifecycleProvider; otherwise null is passed.
            LifecycleProvider<?> lifecycleProvider = mContext instanceof LifecycleProvider ? ((LifecycleProvider<?>) mContext) : null;
            // Passes 1, the model's cell count and the block input as name, with empty strings for
            // the other text arguments except the literal publishTime.
            mRequestManager.getAnalystResearchReportInfo(
                    this, mModel, 1, mModel.getCellViewCount(), getName(),"","",
                    "","","","","publishTime","",lifecycleProvider);
        }
    }

    /**
     * Yields the block's input text only when the model, the fragment and the block item all
     * exist; otherwise null, which makes startRequest skip the request.
     */
    private String getName(){
        if(mModel != null) {
            ComplexSearchBean.KMapBasicInfo.BlockBean blockBean = mModel.getBlockItem();
            if (mFragment != null && blockBean != null) {
                return blockBean.getInput();
            }
        }
        return  null;
    }

    @Override
    public void onCellClicked(View view, ReportBean itemData, int position) {
        // Opens the external report detail route, keyed by the wrapped result's getErId().
        ARouter.getInstance().build("/outreport/detail")
                .withLong("id",itemData.getResult().getErId())
                .navigation();
    }

    @Override
    public void onMoreClicked(View view) {
        // Tab 5 is chosen for ZuHu accounts and tab 4 otherwise, including when getAccountBean()
        // returns null; without a fragment nothing happens.
        if(mFragment != null) {
            AccountBean accountBean = User.INSTANCE.getAccountBean();
            if (accountBean != null && accountBean.isZuHuAccount()) {
                mFragment.goToGlobalSearchTab(5);
            } else {
                mFragment.goToGlobalSearchTab(4);
            }
        }
    }
}
