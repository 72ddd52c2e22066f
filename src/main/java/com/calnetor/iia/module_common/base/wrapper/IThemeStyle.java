package com.calnetor.iia.module_common.base.wrapper;

import com.calnetor.iia.module_common.view.EThemeColor;

/**
 * A view that can be drawn in a light or dark theme (a refresh layout, a status view).
 */
public interface IThemeStyle {

    void setThemeStyle(EThemeColor themeColor);
}
