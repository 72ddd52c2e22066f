package com.calnetor.iia.announce.event.main.daily.distribute.model;

import android.graphics.Rect;

import com.calnetor.iia.module_common.view.recttree.RectTreeMapPositionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the events' blocks out in a rectangle with module_common's tree-map calculator.
 */
public final class RectangleTreeMapRectCalculator {

    private RectangleTreeMapRectCalculator() {
    }

    public static List<RectTreeMapPositionModel> calcRects(Rect bound, List<? extends RectTreeMapModel> list) {
        return com.calnetor.iia.module_common.view.recttree.RectangleTreeMapRectCalculator.calcRects(bound, new ArrayList<>(list));
    }
}
