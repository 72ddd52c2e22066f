package com.calnetor.iia.search.main.typecast.blocklist.westmedical.subcategorysale.popup;

/**
 * Told the choice made in a list dialog (the dialog passes the chosen position as an Integer).
 */
public interface CallBackListener {
    void callbackMethod(Object object);
}
