/*
 * Contract for a list view: read or replace the list, refresh everything or one cell, and scroll.
 */
package com.calnetor.irr.gongyong.comm.view.inter;

import java.util.List;

@Deprecated
public interface IListView<DATA> {

	// 获取当前列表
	List<DATA> getList();

	// 设置列表
	void setList(List<DATA> list);

	// 刷新列表
	void notifyDataSetChanged();

	// 刷新cell
	void refreshCell(int position);

	// 滚动到指定位置
	void scrollToPosition(int position);
}
