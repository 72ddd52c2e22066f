/*
 * Draws Y axis labels in one of two modes, picked by mForStock at each draw. Stock mode, the
 * default, draws only the lowest entry in green above its tick and the highest in red below it,
 * plus an optional base value at the chart's vertical centre. Normal mode draws every entry but
 * blanks the lowest unless mShowFirstLabel is set. Units come from getLabelWithUnit, and optional
 * translucent white rectangles go behind the labels. Backgrounds and text share mAxisLabelPaint,
 * so each text draw resets the colour and alpha.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.renderer;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;

import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 可以根据参数修改y轴的绘制方式， 包括：
 * (1) 直接展示数值
 * (2) 是否支持显示单位和基准值
 * (3) 是否支持股价最高最低值的显示方式
 */
public class BaseYAxisRenderer extends YAxisRenderer {
	private YAxis mYAxis;
	/**
	 * Pixel offsets: margin moves a label vertically away from its tick, and padding enlarges each
	 * background rect on every side.
	 */
	private float margin = 10, padding = 5;
	/**
	 * grey is the default label colour, green and red mark the stock minimum and maximum, and
	 * white fills the backgrounds.
	 */
	private int grey, green, red, white;
	private boolean mForStock = true;
	/**
	 * When false, the stock minimum and maximum are drawn in the common colour instead of green
	 * and red.
	 */
	private boolean mForStockColor = true;

	private String mBaseValue = null;
	/**
	 * A "%" unit is appended to every non-empty label; any other unit is added only to labels
	 * requested in max form.
	 */
	private String mUnit = null;
	private boolean mBackground = false;
	/** Whether the lowest label of a normal (not stock) axis is drawn. */
	private boolean mShowFirstLabel = false;
	/** Alpha of the label text (0-255). */
	private int mAlpha = 255;

	public BaseYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
		super(viewPortHandler, yAxis, trans);
		mYAxis = yAxis;
		green = ChartConstant.COLOR_GREEN;
		red = ChartConstant.COLOR_RED;
		grey = ChartConstant.COLOR_FONT_GREY;
		white = ChartConstant.COLOR_WHITE;
		// Colours set later through the setters apply at the next label draw, because each
		// drawLabel call sets the colour.
		mAxisLabelPaint.setColor(grey);
	}

	public void setForStock(boolean forStock) {
		mForStock = forStock;
	}

	public void setForStockColor(boolean forColor) {
		mForStockColor = forColor;
	}

	private boolean isForStockColor() {
		return mForStockColor;
	}

	public void setBaseValue(String value) {
		mBaseValue = value;
	}

	public void setUnit(String unit) {
		mUnit = unit;
	}

	public void setLabelBackground(boolean background) {
		mBackground = background;
	}

	public void setShowFirstLabel(boolean showFirstLabel) {
		mShowFirstLabel = showFirstLabel;
	}

	public void setAlpha(int alpha) {
		mAlpha = alpha;
	}

	/** Colour of the labels that are not coloured as the minimum (green) or maximum (red). */
	public void setCommonLabelColor(int color) {
		grey = color;
	}

	public void setRed(int color) {
		red = color;
	}

	public void setGreen(int color) {
		green = color;
	}

	@Override
	protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
		if (mForStock) {
			drawForStock(c, fixedPosition, positions, offset);
		} else {
			drawForNormal(c, fixedPosition, positions, offset);
		}
	}

	private void drawForNormal(Canvas c, float fixedPosition, float[] positions, float offset) {
		int left, right, top, bottom;

		// Each entry's text is measured first; middle and top entries are measured again after the
		// unit is appended, so their backgrounds fit the drawn text.
		for (int i = 0; i < mYAxis.mEntryCount; i++) {
			String text = mYAxis.getFormattedLabel(i);
			int labelHeight = Utils.calcTextHeight(mAxisLabelPaint, text);
			int labelWidth = Utils.calcTextWidth(mAxisLabelPaint, text);
			float yPos;
			// With the top label disabled, the loop stops before the last entry.
			if (!mYAxis.isDrawTopYLabelEntryEnabled() && i >= mYAxis.mEntryCount - 1) {
				break;
			}
			if (i > 0 && i < mYAxis.mEntryCount - 1) {
				//正常处理
				text = getLabelWithUnit(text, false);
				labelWidth = Utils.calcTextWidth(mAxisLabelPaint, text);
				// The rect reaches from the anchor toward the text side, which depends on label
				// position and axis side; for example, fixedPosition 100, width 30 and padding 5,
				// outside the chart on the left axis, gives 65 to 105.
				if (mYAxis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
					if (mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
						left = (int) (fixedPosition - labelWidth - padding);
						right = (int) (fixedPosition + padding);
					} else if (mYAxis.getAxisDependency() == YAxis.AxisDependency.RIGHT) {
						left = (int) (fixedPosition - padding);
						right = (int) (fixedPosition + labelWidth + padding);
					} else {
						left = 0;
						right = 0;
					}
				} else {
					if (mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
						left = (int) (fixedPosition - padding);
						right = (int) (fixedPosition + labelWidth + padding);
					} else if (mYAxis.getAxisDependency() == YAxis.AxisDependency.RIGHT) {
						left = (int) (fixedPosition - labelWidth - padding);
						right = (int) (fixedPosition + padding);
					} else {
						left = 0;
						right = 0;
					}
				}
				// The rect is centred on tick y + offset + margin: with tick y 200, offset 0,
				// margin 10 and height 20, the baseline is 220 and the rect spans 195 to 225.
				top = (int) (positions[i * 2 + 1] + offset + margin - labelHeight / 2 - padding);
				bottom = (int) (positions[i * 2 + 1] + offset + margin + labelHeight / 2 + padding);
				yPos = positions[i * 2 + 1] + offset + labelHeight / 2 + margin;
			} else if (i == mYAxis.mEntryCount - 1 && mYAxis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
				text = getLabelWithUnit(text, true);
				labelWidth = Utils.calcTextWidth(mAxisLabelPaint, text);
				if (mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
					left = (int) (fixedPosition - padding);
					right = (int) (fixedPosition + labelWidth + padding);
				} else if (mYAxis.getAxisDependency() == YAxis.AxisDependency.RIGHT) {
					left = (int) (fixedPosition - labelWidth - padding);
					right = (int) (fixedPosition + padding);
				} else {
					left = 0;
					right = 0;
				}
				top = (int) (positions[i * 2 + 1] + offset + labelHeight / 2 + margin - labelHeight - padding);
				bottom = (int) (positions[i * 2 + 1] + offset + labelHeight / 2 + margin + padding);
				yPos = positions[i * 2 + 1] + offset + labelHeight / 2 + margin;
			} else {
				//第一项，以及标签在图表外时的最后一项，不计算背景区域
				left = 0;
				top = 0;
				right = 0;
				bottom = 0;
				// These entries get an empty rect, so nothing shows behind them even when
				// backgrounds are on.
				yPos = positions[i * 2 + 1] + offset + labelHeight / 2 + margin;
			}
			// The bottom entry is drawn as an empty string unless the first label is to show.
			if (i == 0 && !mShowFirstLabel) {
				drawLabel(c, "", fixedPosition, yPos); //Y 轴的最下项，不需要绘制值
			} else {
				// The background is drawn before the text so the text sits on top.
				drawBackGround(c, left, top, right, bottom);
				drawLabel(c, text, fixedPosition, yPos);
			}
		}
	}

	private void drawForStock(Canvas c, float fixedPosition, float[] positions, float offset) {
		// left and right start at 0 and keep their last values when the axis side matches neither
		// branch.
		int left = 0, right= 0, top, bottom;
		float xPos, yPos;
		for (int i = 0; i < mYAxis.mEntryCount; i++) {
			final String text = mYAxis.getFormattedLabel(i);
			int labelHeight = Utils.calcTextHeight(mAxisLabelPaint, text);
			// Measured with the unit that the drawn label carries.
			int labelWidth = Utils.calcTextWidth(mAxisLabelPaint, getLabelWithUnit(text, i > 0));
			if (!mYAxis.isDrawTopYLabelEntryEnabled() && i >= mYAxis.mEntryCount - 1) {
				break;
			}
			// The lowest entry, which is also the only entry on a one-entry axis, is drawn above
			// its tick: with tick y 400, offset 0, margin 10 and height 20, the baseline is 380
			// and the rect spans 355 to 385.
			if (i == 0) {
				if (mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
					left = (int) (fixedPosition - padding);
                    right = (int) (fixedPosition + labelWidth + padding);
				} else if (mYAxis.getAxisDependency() == YAxis.AxisDependency.RIGHT) {
                    left = (int) (fixedPosition - labelWidth - padding);
                    right = (int) (fixedPosition + padding);
				}
				xPos = fixedPosition;
				yPos = positions[i * 2 + 1] + offset - margin;
				top = (int) (yPos - labelHeight / 2 - labelHeight - padding);
				bottom = (int) (yPos - labelHeight / 2 + padding);
				drawBackGround(c, left, top, right, bottom);
				drawLabel(c, getLabelWithUnit(text, false), isForStockColor() ? green : grey, xPos, positions[i * 2 + 1] + offset - labelHeight/2 - margin);
			} else if (i == mYAxis.mEntryCount - 1) {
                if (mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                    left = (int) (fixedPosition - padding);
                    right = (int) (fixedPosition + labelWidth + padding);
                } else if (mYAxis.getAxisDependency() == YAxis.AxisDependency.RIGHT) {
                    left = (int) (fixedPosition - labelWidth - padding);
                    right = (int) (fixedPosition + padding);
                }
                xPos = fixedPosition;
                yPos = positions[i * 2 + 1] + offset + margin;
                top = (int) (yPos - padding);
                bottom = (int) (yPos + labelHeight + padding);
                drawBackGround(c, left, top, right, bottom);
                drawLabel(c, getLabelWithUnit(text, true), isForStockColor() ? red : grey, xPos, positions[i * 2 + 1] + offset + labelHeight/2 + margin * 2);
			}
		}
		// The base value sits at half of the whole chart height, not of the content area, minus
		// offset, and is drawn in the common colour; its rect ends padding below the baseline.
		if (mBaseValue != null) {
			int labelHeight = Utils.calcTextHeight(mAxisLabelPaint, mBaseValue);
			int labelWidth = Utils.calcTextWidth(mAxisLabelPaint, mBaseValue);
			int centerY = (int) (mViewPortHandler.getChartHeight() / 2.f);
            if (mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
                left = (int) (fixedPosition - padding);
                right = (int) (fixedPosition + labelWidth + padding);
            } else if (mYAxis.getAxisDependency() == YAxis.AxisDependency.RIGHT) {
                left = (int) (fixedPosition - labelWidth - padding);
                right = (int) (fixedPosition + padding);
            }
            xPos = fixedPosition;
            yPos = centerY - offset;
            top = (int) (yPos - labelHeight - padding);
            bottom = (int) (yPos + padding);
            drawBackGround(c, left, top, right, bottom);
            drawLabel(c, mBaseValue, xPos, yPos);
		}
	}

	private void drawLabel(Canvas canvas, String text, float x, float y) {
		// Alpha is reset to the label alpha after setColor, because the background pass leaves it at 153.
		mAxisLabelPaint.setColor(grey);
		mAxisLabelPaint.setAlpha(mAlpha);
		canvas.drawText(text, x, y, mAxisLabelPaint);
	}

	/**
	 * Draws text in a given colour; used for the stock minimum and maximum.
	 */
	private void drawLabel(Canvas canvas, String text, int color, float x, float y) {
		mAxisLabelPaint.setColor(color);
		mAxisLabelPaint.setAlpha(mAlpha);
		canvas.drawText(text, x, y, mAxisLabelPaint);
	}

	/**
	 * Changes the shared paint's colour and alpha, which is why both drawLabel overloads set them
	 * again before drawing text.
	 */
	private void drawBackGround(Canvas canvas, int left, int top, int right, int bottom) {
		if (mBackground) {
			mAxisLabelPaint.setColor(white);
			mAxisLabelPaint.setAlpha(153);
			canvas.drawRect(new Rect(left, top, right, bottom), mAxisLabelPaint);
		}
	}

	/**
	 * Adds the unit to a label. With unit "%", "12.5" becomes "12.5%" in either form. With unit
	 * "m" it becomes "12.5 (单位：m)" only when maxValue is true, and stays "12.5" otherwise. Empty
	 * or null labels come back unchanged.
	 */
	private String getLabelWithUnit(String label, boolean maxValue) {
		String result = label;
		if (!TextUtils.isEmpty(label)) {
			if (!TextUtils.isEmpty(mUnit) && "%".equals(mUnit)) {
				return result + mUnit;
			} else if (maxValue) {
                if (!TextUtils.isEmpty(mUnit)) {
                    return result + " (单位：" + mUnit + ")";
                }
            }
		}
		return result;
	}
}
