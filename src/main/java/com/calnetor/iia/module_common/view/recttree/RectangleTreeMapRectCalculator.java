/*
 * Splits a rectangle into one rectangle per item, each with an area roughly proportional to its
 * value, by recursive halving. Each call finds the index where the running sum first exceeds half
 * of the total and splits the list into a leading and a trailing part. It then cuts the longer
 * side of the bound by the leading part's share and recurses into both parts. The results keep
 * list order, leading items first. A single item gets the whole bound; an empty list fails at
 * get(0).
 */
package com.calnetor.iia.module_common.view.recttree;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public final class RectangleTreeMapRectCalculator {

    public static List<RectTreeMapPositionModel> calcRects(Rect bound, List<RectTreeMapModel> list) {
        // Starts the recursion with the bound's own size and a depth of 0.
        return calcRects(bound, list, bound.width(), bound.height(), 0);
    }

    public static List<RectTreeMapPositionModel> calcRects(Rect bound, List<RectTreeMapModel> list, final int boundWidth, final int boundHeight, int recursingCount) {
        List<RectTreeMapPositionModel> positions = new ArrayList<>();
        if (list.size() > 1) {
            float totalValue = 0;
            float boundValue;
            for (int i = 0; i < list.size(); ++i) {
                totalValue += list.get(i).getValue();
            }

            boundValue = totalValue / 2;

            float currentValue = 0;
            // Kept if the running sum never exceeds half before the last item, so the trailing
            // part then holds only the last item.
            int breakPosition = list.size() - 1;

            // Example: values 5, 3, 2 give a total of 10 and a half of 5. After 5 the sum is 5,
            // which is not above 5. After 3 it is 8, so the break is at index 2: the leading part
            // is [5, 3] and the trailing part is [2].
            for (int i = 0; i < list.size(); ++i) {
                if (currentValue > boundValue) {
                    breakPosition = i;
                    break;
                }
                currentValue += list.get(i).getValue();
            }

            // Makes the leading part non-empty; the break never exceeds size - 1, so the trailing
            // part is non-empty too and every recursion shrinks the list.
            breakPosition = breakPosition < 1 ? 1 : breakPosition;

            // subList returns views of the caller's list, not copies.
            List<RectTreeMapModel> ldatas = list.subList(0, breakPosition);
            List<RectTreeMapModel> ddatas = list.subList(breakPosition, list.size());

            float lTotalValue = 0;
            float dTotalValue = 0;

            for (int i = 0; i < ldatas.size(); ++i) {
                lTotalValue += ldatas.get(i).getValue();
            }
            for (int i = 0; i < ddatas.size(); ++i) {
                dTotalValue += ddatas.get(i).getValue();
            }

            float rate = lTotalValue + dTotalValue;
            int lWidth, rWidth, lHeight, rHeight;
            // Falls back to an even split when the total is zero or negative.
            final float widthRate = rate > 0 ? lTotalValue / rate : 0.5f;

            Rect ldatasBound;
            Rect ddatasBound;

            // A wider bound is split side by side, otherwise stacked. Example: [5, 3] versus [2]
            // in 300x200 gives a share of 0.8, so lWidth is ceil(240) = 240 and rWidth is 60.
            if (boundWidth > boundHeight) {
                lWidth = (int) Math.ceil(boundWidth * widthRate);
                lHeight = boundHeight;
                rWidth = boundWidth - lWidth;
                rHeight = boundHeight;
                ldatasBound = new Rect(bound.left, bound.top, bound.left + lWidth, bound.top + boundHeight);
                ddatasBound = new Rect(bound.left + lWidth, bound.top, bound.left + lWidth + rWidth, bound.top + boundHeight);
            } else {
                // In the stacked case, a zero running sum gives both parts empty rectangles at the
                // bound's top-left corner.
                if (currentValue == 0d) {
                    lWidth = 0;
                    lHeight = 0;
                    rWidth = 0;
                    rHeight = 0;
                    ldatasBound = new Rect(bound.left, bound.top, bound.left, bound.top);
                    ddatasBound = new Rect(bound.left, bound.top + lHeight, bound.left, bound.top + lHeight);
                } else {
                    lWidth = boundWidth;
                    // ceil rounds the leading part up, and the trailing part takes the remainder,
                    // so the heights always add up to boundHeight.
                    lHeight = (int) Math.ceil(boundHeight * widthRate);
                    rWidth = boundWidth;
                    rHeight = boundHeight - lHeight;
                    ldatasBound = new Rect(bound.left, bound.top, bound.left + lWidth, bound.top + lHeight);
                    ddatasBound = new Rect(bound.left, bound.top + lHeight, bound.left + rWidth, bound.top + lHeight + rHeight);
                }
            }

            // The trailing part is computed first but appended after the leading part, so the
            // output order still matches the input.
            List<RectTreeMapPositionModel> dRects = calcRects(ddatasBound, ddatas, rWidth, rHeight, recursingCount + 1);
            List<RectTreeMapPositionModel> lRects = calcRects(ldatasBound, ldatas, lWidth, lHeight, recursingCount + 1);

            positions.addAll(lRects);
            positions.addAll(dRects);
        } else {
            RectTreeMapPositionModel model = new RectTreeMapPositionModel();
            model.setDataModel(list.get(0));
            // Stores the bound object itself as this item's position.
            model.setPosition(bound);
            positions.add(model);
        }
        return positions;
    }

}
