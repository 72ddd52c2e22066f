/*
 * Binds an OfficialAccountBean to an item_analyst_official_account row through StringListHolder,
 * and exposes the row root and its bottom divider to the box view.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.officialaccount;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.comm.view.holder.StringListHolder;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;

public class OfficialAccountViewHolder extends StringListHolder<StringBean, OfficialAccountBean> implements IBaseViewHold<OfficialAccountBean> {


    public OfficialAccountViewHolder(Context context, View root) {
        super(context, root);
    }

    @Override
    public void setContent(int position, OfficialAccountBean data) {
        // Null rows are skipped and the row keeps what it showed before. Position is not used when
        // binding.
        if (data != null) {
            setContent(data);
        }
    }

    @Override
    public View getRootView() {
        return getLayoutView();
    }

    @Override
    public void setBottomLineVisible(int visible) {
        // visible is an Android View visibility constant such as View.VISIBLE or View.GONE,
        // applied to the divider under the row.
        mBottomLine.setVisibility(visible);
    }
}
