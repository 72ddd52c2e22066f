/*
 * Text model for one cell part: content plus bold, colour, visibility, and left and right image
 * resources, with a clickable flag. Most setters return this for chaining, but setClickable and
 * setRightRes return void.
 */
package com.calnetor.irr.gongyong.comm.view.holder.bean;

/**
 * 字符串填充模型
 */
@Deprecated
public class StringBean {

	private CharSequence content;

	private boolean isBold;

	/**
	 * Stays 0 when the one-argument constructor is used and setColor is never called.
	 */
	private int color;

	// view的可见性
	private int visible = 0;

	// 左边的图片
	private int leftRes = 0;

	// 右边的图片
	private int rightRes = 0;

	/**
	 * Set only by the four-argument constructor or by setClickable.
	 */
	private boolean isClickable = false;


	/**
	 * Content is the only value required, and it has no setter. Bold stays false and colour stays
	 * 0 unless a longer constructor or a setter changes them.
	 */
	public StringBean(CharSequence content) {
		super();
		this.content = content;
	}

	public StringBean(CharSequence content, int color) {
		super();
		this.content = content;
		this.color = color;
	}

	public StringBean(CharSequence content, int color, boolean isBold) {
		super();
		this.content = content;
		this.color = color;
		this.isBold = isBold;
	}

	/**
	 * The only constructor that can mark the text clickable up front.
	 */
	public StringBean(CharSequence content, int color, boolean isBold, boolean isClickable) {
		super();
		this.content = content;
		this.color = color;
		this.isBold = isBold;
		this.isClickable = isClickable;
	}

	public CharSequence getContent() {
		return content;
	}


	public boolean isBold() {
		return isBold;
	}

	public StringBean setBold(boolean isBold) {
		this.isBold = isBold;
        return this;
	}

	public int getColor() {
		return color;
	}

	public StringBean setColor(int color) {
		this.color = color;
        return this;
	}

	public int getVisible() {
		return visible;
	}

	/**
	 * The field starts at 0, which is View.VISIBLE.
	 */
	public StringBean setVisible(int visible) {
		this.visible = visible;
        return this;
	}

	public int getLeftRes() {
		return leftRes;
	}

	public StringBean setLeftRes(int leftRes) {
		this.leftRes = leftRes;
        return this;
	}

	public boolean isClickable() {
		return isClickable;
	}

	public void setClickable(boolean clickable) {
		isClickable = clickable;
	}

	public int getRightRes() {
		return rightRes;
	}

	public void setRightRes(int rightRes) {
		this.rightRes = rightRes;
	}
}
