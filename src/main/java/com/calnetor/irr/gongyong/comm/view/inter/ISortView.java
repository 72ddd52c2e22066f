/*
 * A view that holds an ESort value that can be read or set, and a listener that receives the new
 * value on change.
 */
package com.calnetor.irr.gongyong.comm.view.inter;

import com.calnetor.irr.gongyong.comm.model.e.ESort;

@Deprecated
public interface ISortView {

	ESort getSort();

	void setSort(ESort sort);

	void setSortChangedListener(ISortChangedListener sortChangedListener);



	interface ISortChangedListener{

		void onSortChanged(ESort sort);
	}
}
