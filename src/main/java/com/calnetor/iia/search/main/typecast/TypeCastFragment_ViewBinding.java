package com.calnetor.iia.search.main.typecast;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.module_common.view.statusview.StatusView;
import com.calnetor.iia.search.R;

/**
 * Binds the status view and the box container of TypeCastFragment.
 */
public class TypeCastFragment_ViewBinding implements Unbinder {
    private TypeCastFragment target;

    public TypeCastFragment_ViewBinding(TypeCastFragment target, View source) {
        this.target = target;

        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'mStatusView'", StatusView.class);
        target.mLlContener = Utils.findRequiredViewAsType(source, R.id.ll_contener, "field 'mLlContener'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TypeCastFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStatusView = null;
        target.mLlContener = null;
    }
}
