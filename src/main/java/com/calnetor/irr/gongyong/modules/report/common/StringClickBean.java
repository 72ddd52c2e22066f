/*
 * Extends StringBean with a click listener and a background drawable, both held for later
 * retrieval. The listener can come from the constructor and be swapped later.
 */
package com.calnetor.irr.gongyong.modules.report.common;

import android.graphics.drawable.Drawable;

import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;

public class StringClickBean extends StringBean {
    private OnItemClickListener<StringBean> mOnItemClickListener;
	private Drawable mBackgroud;
	public StringClickBean(CharSequence value, int type, OnItemClickListener<StringBean> listener){
		super(value, type);
		mOnItemClickListener = listener;
	}

	public void setBackgroud(Drawable drawable){
		mBackgroud = drawable;
	}

	public Drawable getBackground(){
		return mBackgroud;
	}

	/**
	 * Overwrites the listener passed to the constructor, so the last call wins.
	 */
	public void setOnClickListener(OnItemClickListener<StringBean> listener){
		mOnItemClickListener = listener;
	}
	
	public OnItemClickListener<StringBean> getClickListener(){
		return mOnItemClickListener;
	}
}
