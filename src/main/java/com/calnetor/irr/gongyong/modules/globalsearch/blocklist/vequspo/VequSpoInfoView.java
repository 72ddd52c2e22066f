/*
 * Supplies the per-stock box's cells. Each row gets a new VequSpoViewHolder built from the view's
 * context. There is no header and no extra setup after a holder is created.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.vequspo;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;

public class VequSpoInfoView extends BaseClickListView<VequSpoInfoBean, VequSpoViewHolder> {

    public VequSpoInfoView(Context context){
        super(context);
    }

    @Override
    protected VequSpoViewHolder createCellViewHold(int position, VequSpoInfoBean model) {
        return new VequSpoViewHolder(mContext);
    }

    @Override
    protected View createHeadView() {
        return null;
    }

    @Override
    protected void afterCellViewHoldCreated(VequSpoViewHolder vequuSpoHolder) {

    }
}
