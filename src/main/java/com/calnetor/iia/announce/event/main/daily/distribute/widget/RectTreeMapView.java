package com.calnetor.iia.announce.event.main.daily.distribute.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The events' tree map: module_common's tree-map view, under the name the announcement layouts
 * use; it also hands back the blocks it was given (the cards set them as a property). The blocks
 * come as the announcement cards' position models (a subclass of module_common's), so the list
 * is taken raw: a typed override could not take a list of the subclass.
 */
public class RectTreeMapView extends com.calnetor.iia.module_common.view.recttree.RectTreeMapView {

    private List mRectTreeMapList = new ArrayList<>();

    public RectTreeMapView(Context context) {
        super(context);
    }

    public RectTreeMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List getRectTreeMapList() {
        return mRectTreeMapList;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setRectTreeMapList(List rectTreeMapModels) {
        mRectTreeMapList = new ArrayList<>(rectTreeMapModels);
        super.setRectTreeMapList(rectTreeMapModels);
    }
}
