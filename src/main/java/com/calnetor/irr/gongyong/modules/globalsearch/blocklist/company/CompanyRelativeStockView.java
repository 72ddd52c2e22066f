/*
 * Renders the related-stocks card as a header inflated from item_related_company_header, above one
 * RelativeCompanyHolder per item; holders need no extra setup after creation.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;

public class CompanyRelativeStockView extends BaseClickListView<RelativeCompanyBean, RelativeCompanyHolder> {

    public CompanyRelativeStockView(Context context) {
        super(context);
    }

    @Override
    protected void afterCellViewHoldCreated(RelativeCompanyHolder holder) {
    }

    @Override
    protected RelativeCompanyHolder createCellViewHold(int index, RelativeCompanyBean itemBean) {
        // The index and item are not used here; every cell gets a fresh holder built on this
        // view's context.
        return new RelativeCompanyHolder(mContext);
    }

    @Override
    protected View createHeadView() {
        return View.inflate(mContext, R.layout.item_related_company_header, null);
    }
}
