/*
 * Model for a table-style cell: a list of string beans plus flags for hiding the arrow, showing
 * the bottom line and selection. The setters return this so calls can be chained.
 */
package com.calnetor.irr.gongyong.comm.view.holder.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 含有多字符串的表格类组合控件填充类模型
 */
@Deprecated
public class CellBean<DATA extends StringBean> {

	/**
	 * Starts null and stays null until add() creates it or setList() assigns it, so readers of
	 * getList() must handle null.
	 */
	private List<DATA> list;

	private boolean hideArrow = false;

	private boolean bottomLine = true;

    private boolean isSelect = false;


    public List<DATA> getList() {
		return list;
	}

	/**
	 * The raw return type drops the DATA parameter, so chaining add() after this call loses its
	 * generic type.
	 */
	public CellBean setList(List<DATA> list) {
		this.list = list;
        return this;
	}

	/**
	 * Null beans are skipped, so a null-only add leaves the list null.
	 */
	public CellBean<DATA> add(DATA bean){
		if(bean != null){
			if(list == null){
				list = new ArrayList<>();
			}
			list.add(bean);
		}
		return this;
	}

	public boolean isHideArrow() {
		return hideArrow;
	}

	public CellBean setHideArrow(boolean hideArrow) {
		this.hideArrow = hideArrow;
        return this;
	}

	public boolean isBottomLine() {
		return bottomLine;
	}

	public CellBean setBottomLine(boolean bottomLine) {
		this.bottomLine = bottomLine;
        return this;
	}

    public boolean isSelect() {
        return isSelect;
    }

    public CellBean setSelect(boolean select) {
        isSelect = select;
        return this;
    }
}
