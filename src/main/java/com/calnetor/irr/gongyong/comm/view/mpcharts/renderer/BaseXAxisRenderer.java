/*
 * Draws X axis labels from a BaseXAxis label collection, whose keys are x values and whose values
 * are label strings. When that collection is null, it falls back to the library's numeric labels.
 * Labels at the content edges are pushed inward, and grid lines are drawn at the axis entries.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.renderer;

import android.graphics.Canvas;
import android.graphics.Path;

import com.calnetor.irr.gongyong.comm.view.mpcharts.axis.BaseXAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * X轴默认使用显示的是数值， 所以需要自己重绘x轴
 */
public class BaseXAxisRenderer extends XAxisRenderer {
	public BaseXAxisRenderer(ViewPortHandler viewPortHandler, BaseXAxis xAxis, Transformer trans) {
		super(viewPortHandler, xAxis, trans);
		// drawLabels casts mXAxis back to BaseXAxis, so mXAxis must hold the axis passed here.
		mXAxis = xAxis;
	}

	@Override
	protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
		if (((BaseXAxis) mXAxis).getLabels() == null) { //没有自定义标签时，使用默认的数值展示
			super.drawLabels(c, pos, anchor);
			return;
		}
		final float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();
		float[] mPosition = new float[]{0, 0};
		try {
			int len = ((BaseXAxis) mXAxis).getLabels().size();
			String label;
			for (int i = 0; i < len; i ++) {
				// Only the x slot is set; the transformer turns the label's x value into a pixel
				// x, and labels outside the visible range are skipped below.
				mPosition[0] = ((BaseXAxis) mXAxis).getLabels().keyAt(i);
				mTrans.pointValuesToPixel(mPosition); //这里算出对应index 的真实像素坐标
				if (mViewPortHandler.isInBoundsX(mPosition[0])) {
					if (((BaseXAxis) mXAxis).mEntryCount > 0 && i / 2 < ((BaseXAxis) mXAxis).mEntryCount) {
						// The formatted result is discarded. It is only called while i / 2 is
						// below mEntryCount, so mEntries is never read past its entries.
						mXAxis.getValueFormatter().getFormattedValue(mXAxis.mEntries[i / 2], mXAxis);
					}
					label = ((BaseXAxis) mXAxis).getLabels().valueAt(i); //拿到坐标的值
					int length = Utils.calcTextWidth(mAxisLabelPaint, label);
					// Edge clamp, with integer half width: a 40px label at pixel x 290 with
					// contentRight 300 overflows, so x becomes 300 - 20 - 5 = 275 and the centred
					// label ends 5px inside.
					if (mPosition[0] + length / 2 > mViewPortHandler.contentRight()) { //最右侧的坐标
						mPosition[0] = mViewPortHandler.contentRight() - length / 2 - 5;
					} else if (mPosition[0] - length / 2 < mViewPortHandler.contentLeft()) { //最左侧的坐标
						mPosition[0] = mViewPortHandler.contentLeft() + length / 2 + 5;
					}
					drawLabel(c, label, mPosition[0], pos, anchor, labelRotationAngleDegrees);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void renderGridLines(Canvas c) {
		if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled())
			return;
		// The canvas is saved and clipped so grid lines stay inside the grid rect, and it is
		// restored so the clip does not affect later drawing.
		int clipRestoreCount = c.save();
		c.clipRect(getGridClippingRect());
		// The buffer is kept across frames and reallocated only when the entry count changes.
		if (mRenderGridLinesBuffer.length != mAxis.mEntryCount * 2) {
			mRenderGridLinesBuffer = new float[mXAxis.mEntryCount * 2];
		}
		float[] positions = mRenderGridLinesBuffer;

		for (int i = 0; i < positions.length; i += 2) {
			positions[i] = mXAxis.mEntries[i / 2];
			positions[i + 1] = mXAxis.mEntries[i / 2];
		}
		mTrans.pointValuesToPixel(positions);
		setupGridPaint();
		Path gridLinePath = mRenderGridLinesPath;
		gridLinePath.reset();
		for (int i = 0; i < positions.length; i += 2) {
			if(i == 0 || i == positions.length-1){//跳过第一条网格线
				continue;
			}
			drawGridLine(c, positions[i], positions[i + 1], gridLinePath);
		}
		c.restoreToCount(clipRestoreCount);
	}
}
