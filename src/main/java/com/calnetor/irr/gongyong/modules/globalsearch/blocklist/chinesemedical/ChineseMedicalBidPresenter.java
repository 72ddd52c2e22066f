package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxClickListPresenter;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;

/**
 * Fills the bid block for the entity id found in the block's properties, and its "more" action
 * opens the full bid list screen.
 */
public class ChineseMedicalBidPresenter extends BaseBoxClickListPresenter<ChineseMedicalBidBean, ChineseMedicalBidView, ChineseMedicalBidModel> {
    /**
     * Kept from start so that onMoreClicked can pass the same id to the full list screen. It stays
     * null if start finds no id.
     */
    private String mEntityId;
    public ChineseMedicalBidPresenter(Context context, Class<? extends IRequestManager> requestManagerClass) {
        super(context, requestManagerClass);
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        if (mModel.getBlockItem() != null && mModel.getBlockItem().getProperties() != null){
            mEntityId = mModel.getBlockItem().getProperties().getEntityId();
            if (!TextUtils.isEmpty(mEntityId)){
                // Requests page 1, sorted by publishDate descending, with a size equal to the
                // block's cell count. Example: a cell count of 3 asks for 3 rows, and a cell count
                // of 0 falls back to 5.
                getRequestManager().getChineseMedicineBidInfo(this, mModel, mEntityId, 1, mModel.getCellViewCount()==0?5:mModel.getCellViewCount(), "publishDate", "desc", getLifecycleProvider());
            }
        }
    }

    @Override
    public void onMoreClicked(View moreView) {
        // The extra key matches the one ChineseMedicalBidActivity reads in onCreate.
        ARouter.getInstance()
                .build("/search/chinese/medical/bid")
                .withString("bundle_entity_ID",mEntityId)
                .navigation();
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onCellClicked(View view, ChineseMedicalBidBean data, int pos) {

    }
}
