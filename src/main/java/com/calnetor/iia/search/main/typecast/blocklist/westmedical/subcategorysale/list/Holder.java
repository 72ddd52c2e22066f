/*
 * Shows a SubCategoryBean row through the StringHolder base. Its first text view is colored by
 * whether the bean has a fourth string, and only beans that have one get a click action that opens
 * search navigation with the first string.
 */
package com.calnetor.iia.search.main.typecast.blocklist.westmedical.subcategorysale.list;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calnetor.common_view.holder.BaseClickHolder;
import com.calnetor.iia.module_common.view.holder.string.StringHolder;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.main.SearchMainActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;

class Holder extends StringHolder<SubCategoryBean> {

    Holder(Context context, View layoutView, BaseClickHolder.IClickListener<SubCategoryBean> listener) {
        super(context, layoutView, listener);
    }

    @Override
    protected void setContent(Context context, final SubCategoryBean bean) {
        super.setContent(context, bean);
        // A null or zero-length fourth string means the row has nothing to open. It gets the H9
        // color and no listener is set here. Any other value gets the B1 color and a click
        // listener.
        if (bean.getFourThStr() == null || bean.getFourThStr().length() <= 0) {
            first.setTextColor(ContextCompat.getColor(mContext, R.color.color_H9));

        } else {
            first.setTextColor(ContextCompat.getColor(mContext, R.color.color_B1));
            first.setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                // The first string is cast to String before it is handed to navigation; the second
                // argument is passed as null.
                SearchMainActivity.navigation((String) bean.getFirstStr(), null);
            });
        }
    }

}
