/*
 * Contract for a content part: a view plus a data binder.
 */
package com.calnetor.irr.home.homev2.main.cardV3.content;

import android.view.View;

public interface IContent<DATA> {
    View getContentView();
    void setData(DATA data);
}
