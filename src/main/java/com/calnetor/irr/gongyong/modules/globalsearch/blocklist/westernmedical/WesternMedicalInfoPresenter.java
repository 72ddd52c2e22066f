package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringTagsBean;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.IBoxViewInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;

/**
 * The western medicine info box (化药详情): two label rows, the category and the sub-category,
 * which WesternMedicineModel.InfoModel builds from the block item itself, so no request is made
 * and the card shows as soon as it starts. Its rows open nothing and it has no "more".
 */
public class WesternMedicalInfoPresenter extends BaseBoxClickListPresenter<WesternMedicalInfoPresenter.IView.Bean,
        WesternMedicalInfoPresenter.IView, WesternMedicalInfoPresenter.IModel> {

    public WesternMedicalInfoPresenter(Context context, Class<? extends IRequestManager> iRequestManagerClass) {
        super(context, iRequestManagerClass);
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        if (mModel != null && mModel.getBlockItem() != null && mModel.getBlockItem().getProperties() != null) {
            showCard();
        } else {
            complete();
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

    public interface IView extends IBoxViewInterfaces.IBoxClickListView<IView.Bean> {
        /**
         * One label row: the label, then the value.
         */
        class Bean extends CellBean<StringTagsBean> implements IBoxModelInterfaces.IBoxClickCellBean {

            @Override
            public boolean clickEnable() {
                return false;
            }
        }
    }

    public interface IModel extends IBoxModelInterfaces.IBoxListModel<IView.Bean> {
    }
}
