package com.calnetor.iia.announce.event.main.daily.distribute.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.calnetor.iia.module_common.view.recttree.RectTreeMapPositionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The events' tree map: module_common's tree-map view, under the name the announcement layouts
 * use; it also hands back the blocks it was given (the cards set them as a property).
 */
public class RectTreeMapView extends com.calnetor.iia.module_common.view.recttree.RectTreeMapView {

    private List<RectTreeMapPositionModel> mRectTreeMapList = new ArrayList<>();

    public RectTreeMapView(Context context) {
        super(context);
    }

    public RectTreeMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<RectTreeMapPositionModel> getRectTreeMapList() {
        return mRectTreeMapList;
    }

    @Override
    public void setRectTreeMapList(List<RectTreeMapPositionModel> rectTreeMapModels) {
        mRectTreeMapList = new ArrayList<>(rectTreeMapModels);
        super.setRectTreeMapList(rectTreeMapModels);
    }
}
