/*
 * Binds one CellBean product row on top of StringHolder's four text columns. It shows a marker
 * when the item is flagged important. It makes the drug-name column start a new search when the
 * item has a positive entity id, and greys that column otherwise. Clicks on the first, third and
 * fourth columns all share one flag that switches the third column between one and five lines.
 */
package com.calnetor.iia.search.main.typecast.blocklist.chinesemedic.medicinal;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calnetor.iia.module_common.view.holder.string.StringHolder;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.main.SearchMainActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;

class Holder extends StringHolder<CellBean> implements View.OnClickListener {

    private View mViewPoint;

    Holder(Context context, View itemView) {
        super(context, itemView, null);
        // view_import is the marker view shown only for important items.
        mViewPoint = getLayoutView().findViewById(R.id.view_import);
    }

    @Override
    protected void setContent(Context context, CellBean bean) {
        // The base class fills the four text columns first; this method then adds the marker, the
        // colour and the listeners.
        super.setContent(context, bean);
        int visibility = bean.isImportant() ? View.VISIBLE : View.GONE;
        mViewPoint.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(mViewPoint, visibility);
        // A zero or negative entity id means the drug name is not linked: it gets colour H9 and no
        // click listener is set in this branch.
        if (bean.getItem().getEntityID() <= 0){
            second.setTextColor(ContextCompat.getColor(mContext, R.color.color_H9));
        }else {
            second.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                // getBean() is read at click time, so the search uses the bean bound when the
                // click happens, not the one captured at bind time.
                SearchMainActivity.navigation(getBean().getItem().getDrugName(), null);
            });
        }
        // Each bind starts the spec column collapsed to one line.
        third.setLines(1);
        first.setOnClickListener(this);
        third.setOnClickListener(this);
        fourth.setOnClickListener(this);
    }

    /**
     * Shared by all three click targets and starts false. The first click sets five lines and
     * true, and the next sets one line and false.
     */
    private boolean misLineOpen;
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (misLineOpen) {
            third.setLines(1);
        } else {
            third.setLines(5);
        }
        misLineOpen = !misLineOpen;
    }

}
