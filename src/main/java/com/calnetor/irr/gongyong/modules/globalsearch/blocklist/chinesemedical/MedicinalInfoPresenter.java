/*
 * Drives the medicinal info box. On start it asks the request manager for the Chinese medicine
 * search info of the block item's entity id, passing itself, the model and the lifecycle provider.
 * No request is made when the block item, its properties or the entity id is missing. Cell, more
 * and visibility callbacks are deliberately empty because the box has one display-only entry.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.StringClickTagsListView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.StringClickTagsBean;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;

public class MedicinalInfoPresenter extends BaseBoxClickListPresenter<StringClickTagsBean, StringClickTagsListView, MedicinalInfoModel> {

    public MedicinalInfoPresenter(Context context, Class<? extends IRequestManager> clazz) {
        super(context, clazz);
    }

    @Override
    public void onCellClicked(View v, StringClickTagsBean stringClickTagsBean, int position) {

    }

    @Override
    public void onMoreClicked(View v) {

    }

    @Override
    public void start(ITypeCastFragment iViewLife) {
        // The base start runs first, so mModel and the request manager are ready before they are
        // used below.
        super.start(iViewLife);
        if (null != mModel.getBlockItem() && null != mModel.getBlockItem().getProperties()) {
            String entityID = mModel.getBlockItem().getProperties().getEntityId();
            // An empty entity id skips the request, and the box keeps whatever the model returns
            // without data.
            if (!TextUtils.isEmpty(entityID)) {
                getRequestManager().getChineseMedicineSearchInfo(this, mModel, entityID, getLifecycleProvider());
            }
        }
    }

    @Override
    public void onVisible() {

    }
}
