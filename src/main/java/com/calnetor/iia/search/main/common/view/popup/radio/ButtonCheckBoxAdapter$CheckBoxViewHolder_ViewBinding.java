/*
 * Sets the view holder's check box from the item view on construction and clears it on unbind; a
 * second unbind finds no target and throws.
 */
package com.calnetor.iia.search.main.common.view.popup.radio;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;

/**
 * Binds the check box of one choice of a filter popup.
 */
public class ButtonCheckBoxAdapter$CheckBoxViewHolder_ViewBinding implements Unbinder {
    private ButtonCheckBoxAdapter.CheckBoxViewHolder target;

    public ButtonCheckBoxAdapter$CheckBoxViewHolder_ViewBinding(ButtonCheckBoxAdapter.CheckBoxViewHolder target, View source) {
        this.target = target;

        // The lookup throws if the item layout lacks gz_item_check_box or if that view is not an
        // AppCompatCheckBox.
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.gz_item_check_box, "field 'mCheckBox'", AppCompatCheckBox.class);
    }

    @Override
    public void unbind() {
        ButtonCheckBoxAdapter.CheckBoxViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCheckBox = null;
    }
}
