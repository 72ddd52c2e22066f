package com.calnetor.common_view.inter.view;

import java.util.List;

/**
 * A list on screen: its rows' data, set whole, refreshed whole or by one row, and scrolled.
 */
public interface IListView<DATA> {

    List<DATA> getList();

    void setList(List<DATA> list);

    void notifyDataSetChanged();

    void refreshCell(int position);

    void scrollToPosition(int position);
}
