package com.calnetor.iia.module_common.view;

/**
 * The colour theme a view or wrapper is drawn in: LIGHT (dark text on white) or DARK (light text
 * on a dark background).
 */
public enum EThemeColor {
    LIGHT,
    DARK
}
