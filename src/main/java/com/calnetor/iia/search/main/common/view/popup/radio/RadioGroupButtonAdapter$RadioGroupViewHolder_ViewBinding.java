/*
 * Fills the group view holder's list and title fields from the item view on construction and nulls
 * both on unbind. The stored target is cleared first, so a second unbind throws instead of running
 * again.
 */
package com.calnetor.iia.search.main.common.view.popup.radio;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;

/**
 * Binds the title and the choices' grid of one group of a radio filter popup.
 */
public class RadioGroupButtonAdapter$RadioGroupViewHolder_ViewBinding implements Unbinder {
    private RadioGroupButtonAdapter.RadioGroupViewHolder target;

    public RadioGroupButtonAdapter$RadioGroupViewHolder_ViewBinding(RadioGroupButtonAdapter.RadioGroupViewHolder target, View source) {
        this.target = target;

        // Both lookups throw if the group layout lacks gz_rv or title, or if either view has
        // another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.gz_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        RadioGroupButtonAdapter.RadioGroupViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTitleTextView = null;
    }
}
