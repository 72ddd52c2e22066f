package com.calnetor.common_chart.renderer;

import android.graphics.Canvas;

import com.calnetor.irr.gongyong.comm.view.mpcharts.axis.BaseXAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The x-axis renderer of the old charts: the labels keyed by x position (BaseXAxis). With avoid
 * clipping a label that would cross the content's edge is moved inside it; without, each label is
 * centred on its position.
 */
public class BaseXAxisRenderer extends com.calnetor.irr.gongyong.comm.view.mpcharts.renderer.BaseXAxisRenderer {

    private boolean mAvoidClipping = false;

    public BaseXAxisRenderer(ViewPortHandler viewPortHandler, BaseXAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    public void setAvoidClipping(boolean avoidClipping) {
        mAvoidClipping = avoidClipping;
    }

    @Override
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        BaseXAxis axis = (BaseXAxis) mXAxis;
        if (mAvoidClipping || axis.getLabels() == null) {
            super.drawLabels(c, pos, anchor);
            return;
        }
        float[] position = new float[2];
        for (int i = 0; i < axis.getLabels().size(); i++) {
            position[0] = axis.getLabels().keyAt(i);
            position[1] = 0f;
            mTrans.pointValuesToPixel(position);
            if (mViewPortHandler.isInBoundsX(position[0])) {
                drawLabel(c, axis.getLabels().valueAt(i), position[0], pos, anchor, mXAxis.getLabelRotationAngle());
            }
        }
    }
}
