/*
 * Supplies cells for the compact box. Each row is a new VequSpoSimpleViewHolder built from the
 * view's context, and the list gets a header inflated from item_vequ_spo_header.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.vequspo;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;

public class VequSpoSimpleInfoView extends BaseClickListView<VequSpoInfoBean, VequSpoSimpleViewHolder> {

    public VequSpoSimpleInfoView(Context context){
        super(context);
    }

    @Override
    protected VequSpoSimpleViewHolder createCellViewHold(int position, VequSpoInfoBean model) {
        return new VequSpoSimpleViewHolder(mContext);
    }

    /**
     * Inflated with a null parent, so the header's root layout parameters from the XML are not
     * applied at inflation.
     */
    @Override
    protected View createHeadView() {
        return View.inflate(mContext, R.layout.item_vequ_spo_header, null);
    }

    @Override
    protected void afterCellViewHoldCreated(VequSpoSimpleViewHolder vequuSpoHolder) {

    }
}
