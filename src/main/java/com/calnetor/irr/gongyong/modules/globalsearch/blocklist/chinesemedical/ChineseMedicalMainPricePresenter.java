package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;

/**
 * 主要最低价 presenter
 */
public class ChineseMedicalMainPricePresenter extends BaseBoxClickListPresenter<ChineseMedicalMainPriceBean, ChineseMedicalMainPriceView,
        ChineseMedicalMainPriceModel> {
    public ChineseMedicalMainPricePresenter(Context context, Class<? extends IRequestManager> mName) {
        super(context, mName);
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        // The base start runs first, so mModel's block item is in place before the id is read from
        // it.
        super.start(fragment);
        if (mModel.getBlockItem() != null && mModel.getBlockItem().getProperties() != null) {
            String entityId = mModel.getBlockItem().getProperties().getEntityId();
            // An empty or null id means no request is made, and the block stays without data.
            if (!TextUtils.isEmpty(entityId)) {
                getRequestManager()
                        .getChineseMedicineSearchInfo(this, mModel, entityId, getLifecycleProvider());
            }
        }
    }

    @Override
    public void onMoreClicked(View moreView) {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onCellClicked(View view, ChineseMedicalMainPriceBean data, int pos) {
    }
}
