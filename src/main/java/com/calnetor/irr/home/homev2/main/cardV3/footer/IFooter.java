/*
 * Contract for a card footer that supplies its view and binds a FooterModel.
 */
package com.calnetor.irr.home.homev2.main.cardV3.footer;

import android.view.View;

public interface IFooter {

    View getFooterView();

    void setData(FooterModel footerModel);

}
