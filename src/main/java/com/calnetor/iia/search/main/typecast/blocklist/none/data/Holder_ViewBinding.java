/*
 * Puts the row view's two text cells on the holder's fields and removes them on unbind.
 */
package com.calnetor.iia.search.main.typecast.blocklist.none.data;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;

/**
 * Binds the name and the value of a related data row.
 */
public class Holder_ViewBinding implements Unbinder {
    private Holder target;

    public Holder_ViewBinding(Holder target, View source) {
        this.target = target;

        // The holder fields end in 01 and 02, while the layout ids are tv_value_1 and tv_value_2.
        // A layout with other ids fails here with the field's description.
        target.mTvValue01 = Utils.findRequiredViewAsType(source, R.id.tv_value_1, "field 'mTvValue01'", TextView.class);
        target.mTvValue02 = Utils.findRequiredViewAsType(source, R.id.tv_value_2, "field 'mTvValue02'", TextView.class);
    }

    @Override
    public void unbind() {
        Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvValue01 = null;
        target.mTvValue02 = null;
    }
}
