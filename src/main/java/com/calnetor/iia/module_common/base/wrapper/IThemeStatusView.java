package com.calnetor.iia.module_common.base.wrapper;

import com.calnetor.common_view.inter.contract.IStatusContract;
import com.calnetor.iia.module_common.view.EThemeColor;

/**
 * A status view (loading, no data, failure) that can be drawn in a light or dark theme.
 */
public interface IThemeStatusView extends IStatusContract.IStatusView, IThemeStyle {

    void setThemeStyle(EThemeColor themeColor);
}
