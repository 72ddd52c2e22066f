/*
 * Presenter base for boxes whose content is a single bean. After the shared network handling, it
 * passes the model's bean to the view and then marks the box complete. On error it only marks the
 * box complete.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base;

import android.content.Context;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.IBoxViewInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;

public abstract class BaseBoxBeanPresenter<DATA> extends BaseBoxPresenter<IBoxViewInterfaces.IBoxBeanView<DATA>,IBoxModelInterfaces.IBoxBeanModel<DATA>>{




    public BaseBoxBeanPresenter(Context context,Class<? extends IRequestManager> managerClazz) {
        super(context,managerClazz);
    }

    @Override
    public void networkFinished(String tag, BaseBusinessProcess process, int code, String msg) {
        super.networkFinished(tag, process, code, msg);
        // A negative code skips the view update but still marks the box complete.
        if(code >= 0) {
            // Skipped once the presenter is destroyed or when the model has no bean, which leaves
            // the view's content untouched.
            if (!isDestroyed() && mModel.getBoxBean() != null) {
                mView.setBoxBean(mModel.getBoxBean());
            }
        }
        complete();
    }

    @Override
    public void onErrorResponse(String tag, String info, String errorContent, Throwable throwable) {
        // An error only marks the box complete; the view stays hidden unless an earlier call
        // showed it.
        complete();
    }




}
