package com.calnetor.iia.search.main.typecast;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.module_common.view.statusview.StatusView;
import com.calnetor.iia.search.R;

/**
 * Binds the status view and the box container of TypeCastFragment. Its layout,
 * global_search_type_cast_fragment, is also gongyong's SearchTypeCastFragment's, whose base
 * (BaseOldSearchFragment) finds the status view as common_status_view: the one status view of the
 * layout has that id and serves both pages (a second one would show its loading for good on the
 * page that never hides it).
 */
public class TypeCastFragment_ViewBinding implements Unbinder {
    private TypeCastFragment target;

    public TypeCastFragment_ViewBinding(TypeCastFragment target, View source) {
        this.target = target;

        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.common_status_view, "field 'mStatusView'", StatusView.class);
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
