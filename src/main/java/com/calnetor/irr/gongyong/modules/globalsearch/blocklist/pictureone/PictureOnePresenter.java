/*
 * Presenter for the picture box: once started with a fragment, it asks the request manager for
 * picture data on one entity. The entity id comes from the first keyword entry of the model's
 * KMapBasicInfo. If the fragment, that info, the keyword list, its first entry or the id is
 * missing, no request is sent.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.pictureone;

import android.content.Context;

import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxBeanPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;

import java.util.List;

public class PictureOnePresenter extends BaseBoxBeanPresenter<PictureOneBean> {
    public PictureOnePresenter(final Context context, final Class<? extends IRequestManager> requestClass) {
        super(context, requestClass);
    }

    /**
     * Empty: becoming visible sends no further request, and loading happens only in start.
     */
    @Override
    public void onVisible() {
    }

    @Override
    public void start(final ITypeCastFragment iFragment) {
        super.start(iFragment);
        // The request follows super.start, and sendPictureOneRequest needs mFragment to be
        // non-null to send anything.
        sendPictureOneRequest();
    }

    private void sendPictureOneRequest() {
        ComplexSearchBean.KMapBasicInfo kMapBasicInfo = mModel.getKMapBasicInfo();
        if (mFragment != null && kMapBasicInfo != null) {
            List<ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean> keywordsInfo = kMapBasicInfo.getKeywordsInfo();
            if (keywordsInfo != null && !keywordsInfo.isEmpty()) {
                // Only the first keyword's entity is looked up; later entries are ignored.
                ComplexSearchBean.KMapBasicInfo.KeywordsInfoBean keywordsInfoBean = keywordsInfo.get(0);
                if (keywordsInfoBean != null) {
                    String entityID = keywordsInfoBean.getEntityID();
                    if (entityID != null) {
                        // Along with the id, the presenter passes itself, the model and the
                        // lifecycle provider.
                        getRequestManager()
                                .getPictureOneListInfo(this, mModel, entityID, getLifecycleProvider());
                    }
                }
            }
        }
    }
}
