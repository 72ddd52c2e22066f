/*
 * Callbacks a hosting fragment gives a search box: notice when a box presenter has completed, a
 * request to switch to a search tab by type, the Context for the box, and two KMapBasicInfo
 * getters.
 */
package com.calnetor.irr.gongyong.modules.globalsearch;

import android.content.Context;

import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.BaseBoxPresenter;

public interface ITypeCastFragment {
    void onTypeCastBoxCompleted(BaseBoxPresenter boxPresenter);

    void goToGlobalSearchTab(int type);

    Context getBoxContext();

    ComplexSearchBean.KMapBasicInfo getKMapBasicInfo();

    ComplexSearchBean.KMapBasicInfo getExternalKMapBasicInfo();
}
