/*
 * Presents the insurance-industry box, whose cells the model builds from its block item. A cell's
 * more action opens the holding-company page through ARouter with the clicked position and the
 * whole block. The visibility, box-more, cell and cell-row click callbacks are left empty.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.insurance.industry;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.irr.gongyong.comm.model.bean.BaseTitleListViewHoldBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxCellTitleAndListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.IBoxViewInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;

public class InsuranceIndustryPresenter extends BaseBoxCellTitleAndListPresenter<BaseTitleListViewHoldBean.Info, IBoxModelInterfaces.BaseBoxCellTitleAndListBean, IBoxViewInterfaces.IBoxCellTitleAndListView<IBoxModelInterfaces.BaseBoxCellTitleAndListBean>, IBoxModelInterfaces.IBoxCellTitleAndListModel<IBoxModelInterfaces.BaseBoxCellTitleAndListBean>> {


    public InsuranceIndustryPresenter(Context context, Class<? extends IRequestManager> requestManger) {
        super(context, requestManger);
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        // 手动触发 networkFinished 事件 达到布局绘制的目的
        super.networkFinished("", null, 1, "sucsses");
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onMoreClicked(View v) {

    }

    @Override
    public void onCellMoreClicked(int position, BaseTitleListViewHoldBean bean) {
        // The block item is read from the model at click time; when it is null, the click does
        // nothing. The target page receives the complete block object plus the clicked cell's
        // position, so it can pick the sub company itself.
        ComplexSearchBean.KMapBasicInfo.BlockBean blockBean = mModel.getBlockItem();
        if (blockBean != null) {
            ARouter.getInstance().build("/search/insurance/hold/company")
                    .withInt("position", position)
                    .withObject("blockInfo", blockBean)
                    .navigation();
        }

    }

    @Override
    public void onCellClicked(View v, IBoxModelInterfaces.BaseBoxCellTitleAndListBean bean, int position) {

    }

    @Override
    public void onCellCellClicked(int position, BaseTitleListViewHoldBean.Info[] info) {

    }


}
