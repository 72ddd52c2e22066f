package com.calnetor.iia.stockmarket.marketv3.stock.common.dailog;

import android.view.View;

import com.calnetor.common_view.widget.dialog.BaseNiceViewHolder;

/**
 * The views of a stock page dialog's layout.
 */
public class DialogViewHolder extends BaseNiceViewHolder {

    public DialogViewHolder(View view) {
        super(view);
    }
}
