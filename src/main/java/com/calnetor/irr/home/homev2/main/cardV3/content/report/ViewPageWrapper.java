/*
 * Supplies the report list item layout to AbstractViewPageWrapper. All other paging behaviour is
 * inherited, and the class is visible only within this package.
 */
package com.calnetor.irr.home.homev2.main.cardV3.content.report;

import android.content.Context;
import android.util.AttributeSet;

import com.calnetor.irr.home.R;
import com.calnetor.irr.home.homev2.main.card.cards.reportlist.AbstractViewPageWrapper;

class ViewPageWrapper extends AbstractViewPageWrapper {

    public ViewPageWrapper(Context context) {
        super(context);
    }

    public ViewPageWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_card_v3_reportlist_item;
    }
}
