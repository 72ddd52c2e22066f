/*
 * Drives a sales-trend box. On start it asks the model to fetch sale-trend data for the entity id
 * of the current block item and passes itself as the network callback. getBeanList later pulls the
 * beans for a given type from the model and hands them, together with that type, to the view's
 * refresh. The nested IView and IModel interfaces define that contract between presenter, view and
 * model. Bean reports every cell as not clickable, and the click handlers here do nothing.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical;

import android.content.Context;
import android.view.View;

import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.IBoxViewInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.ChartBean;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;

import java.util.List;

public class WesternMedicalSaleTrendPresenter extends BaseBoxClickListPresenter<WesternMedicalSaleTrendPresenter.IView.Bean,
        WesternMedicalSaleTrendPresenter.IView, WesternMedicalSaleTrendPresenter.IModel> {
    private List<IView.Bean> beanList;
    private int type;

    public WesternMedicalSaleTrendPresenter(Context context, Class<? extends IRequestManager> iRequestManagerClass) {
        super(context, iRequestManagerClass);
    }

    @Override
    public void start(ITypeCastFragment inFragment) {
        super.start(inFragment);
        // The trend request is sent once on each start, after the base class's start has run.
        request();
    }

    /**
     * The type is passed back unchanged with the list, so the view can tell which set of beans it
     * received.
     */
    public void getBeanList(int type) {
        List<IView.Bean> list = mModel.getBeanList(type);
        mView.refresh(type, list);
    }

    private void request() {
        ComplexSearchBean.KMapBasicInfo.BlockBean company = mModel.getBlockItem();

        // No request is made when the block item, its properties or its entity id is null.
        if (null != company) {
            ComplexSearchBean.KMapBasicInfo.BlockBean.Properties properties = company.getProperties();
            if (null != properties && null != properties.getEntityId()) {
                mModel.requestSaleTrend(this, properties.getEntityId());
            }
        }
    }


    @Override
    public void onCellClicked(View view, IView.Bean bean, int position) {

    }

    @Override
    public void onMoreClicked(View view) {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void networkFinished(String type, BaseBusinessProcess process, int code, String message) {
        // Only forwards to the base handler; no result is handled here.
        super.networkFinished(type, process, code, message);

    }

    public interface IView extends IBoxViewInterfaces.IBoxClickListView<IView.Bean> {
        class Bean extends ChartBean implements IBoxModelInterfaces.IBoxClickCellBean {

            @Override
            public boolean clickEnable() {
                // Cells are never clickable, which matches the empty onCellClicked.
                return false;
            }
        }
        void refresh(int type, List<Bean> beans);
    }

    public interface IModel extends IBoxModelInterfaces.IBoxListModel<IView.Bean> {
        List<IView.Bean> getBeanList(int type);
        /**
         * The callback receives the response; the presenter passes itself here.
         */
        void requestSaleTrend(NetCallBack bus, String entityId);
    }

}
