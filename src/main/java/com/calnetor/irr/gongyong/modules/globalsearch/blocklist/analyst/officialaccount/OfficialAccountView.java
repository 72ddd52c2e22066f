/*
 * Box view for the official-account card. It has no header and builds each row by inflating
 * item_analyst_official_account into a new OfficialAccountViewHolder, with no extra setup once a
 * holder exists.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.officialaccount;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.IBoxViewInterfaces;

public class OfficialAccountView extends BaseClickListView<OfficialAccountBean, OfficialAccountViewHolder> implements IBoxViewInterfaces.IBoxClickListView<OfficialAccountBean> {

    public OfficialAccountView(Context context) {
        super(context);

    }

    @Override
    protected View createHeadView() {
        return null;
    }

    @Override
    protected OfficialAccountViewHolder createCellViewHold(int position, OfficialAccountBean officialAccountBean) {
        // A new holder is inflated with no parent on every call. Neither position nor the bean
        // changes the layout used.
        return new OfficialAccountViewHolder(mContext, View.inflate(mContext, R.layout.item_analyst_official_account, null));
    }

    @Override
    protected void afterCellViewHoldCreated(OfficialAccountViewHolder officialAccountViewHolder) {

    }
}
