/*
 * Contract for a card header that supplies its view and binds a HeaderModel.
 */
package com.calnetor.irr.home.homev2.main.cardV3.header;

import android.view.View;

public interface IHeader {

    View getHeaderView();

    void setData(HeaderModel headerModel);
}
