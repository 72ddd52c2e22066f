package com.calnetor.iia.stockmarket.marketv3.stock.common.dailog;

import android.view.View;

import androidx.fragment.app.FragmentManager;

/**
 * The nice dialog of the stock pages: its layout's views come in a DialogViewHolder, and it is
 * shown with a fragment manager alone.
 */
public abstract class BaseNiceDialog extends com.calnetor.common_view.widget.dialog.BaseNiceDialog<DialogViewHolder> {

    public abstract void convertView(DialogViewHolder holder, BaseNiceDialog dialog);

    @Override
    public DialogViewHolder createViewHolder(View view) {
        return new DialogViewHolder(view);
    }

    @Override
    public void convertView(DialogViewHolder holder, com.calnetor.common_view.widget.dialog.BaseNiceDialog<?> dialog) {
        convertView(holder, this);
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }
}
