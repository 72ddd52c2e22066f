/*
 * Builds one announcement event row from a list item, theme and tracking IDs and returns its root
 * layout.
 */
package com.calnetor.iia.announce.event.common.event.holder.event;

import android.widget.LinearLayout;

import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.irr.rrp_api.announce.bean.event.ListBean;

public interface ItemCreator {

    LinearLayout create(ListBean item, EThemeColor themeColor, int moduleId, int pageId);
}
