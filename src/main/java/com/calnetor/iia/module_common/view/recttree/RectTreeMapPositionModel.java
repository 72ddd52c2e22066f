/*
 * Pairs one treemap data item with the rectangle computed for it, which is the unit the calculator
 * returns and the view draws and hit-tests.
 */
package com.calnetor.iia.module_common.view.recttree;

import android.graphics.Rect;

public class RectTreeMapPositionModel {
    private RectTreeMapModel dataModel;
    private Rect position;

    public RectTreeMapModel getDataModel() {
        return dataModel;
    }

    public void setDataModel(RectTreeMapModel dataModel) {
        this.dataModel = dataModel;
    }

    public Rect getPosition() {
        return position;
    }

    public void setPosition(Rect position) {
        this.position = position;
    }
}
