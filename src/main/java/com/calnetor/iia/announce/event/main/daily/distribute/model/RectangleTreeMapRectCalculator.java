package com.calnetor.iia.announce.event.main.daily.distribute.model;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the events' blocks out in a rectangle with module_common's tree-map calculator, handing
 * the rectangles back as the announcement cards' position models.
 */
public final class RectangleTreeMapRectCalculator {

    private RectangleTreeMapRectCalculator() {
    }

    public static List<RectTreeMapPositionModel> calcRects(Rect bound, List<? extends RectTreeMapModel> list) {
        List<com.calnetor.iia.module_common.view.recttree.RectTreeMapPositionModel> rects =
                com.calnetor.iia.module_common.view.recttree.RectangleTreeMapRectCalculator.calcRects(bound, new ArrayList<>(list));
        List<RectTreeMapPositionModel> result = new ArrayList<>(rects.size());
        for (com.calnetor.iia.module_common.view.recttree.RectTreeMapPositionModel rect : rects) {
            RectTreeMapPositionModel model = new RectTreeMapPositionModel();
            model.setDataModel(rect.getDataModel());
            model.setPosition(rect.getPosition());
            result.add(model);
        }
        return result;
    }
}
