package com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.IBoxViewInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.StringClickTagsBean;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;

/**
 * Click-list box whose cells carry tags; a tag click opens global search.
 */
public abstract class BaseBoxClickTagsListPresenter<DATA extends StringClickTagsBean>
        extends BaseBoxClickListPresenter<DATA,
        IBoxViewInterfaces.IBoxClickTagsListView<DATA>,
        IBoxModelInterfaces.IBoxListModel<DATA>> implements IBoxPresenterInterfaces.IBoxClickTagsListPresenter<DATA>{

    public BaseBoxClickTagsListPresenter(Context context, Class<? extends IRequestManager> managerClazz) {
        super(context, managerClazz);
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);

        if (mView != null) {
            mView.setTagsClickListener(this);
        }
    }

    @Override
    public void onTagClick(String tag) {
        // Opens global search for the tag with the model's map info; mModel must be set.
        ARouter.getInstance().build("/rrphome/search/global_search")
                .withBoolean("searchByLink", true)
                .withString("searchkey", tag)
                .withObject("kMapInfo", mModel.getKMapBasicInfo()).navigation();
    }
}
