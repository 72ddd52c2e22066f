package com.calnetor.common_view.inter.view;

/**
 * A sortable column header: its sort order and a listener told of each change.
 */
public interface ISortView {

    ESort getSort();

    void setSort(ESort sort);

    void setSortChangedListener(ISortChangedListener sortChangedListener);

    interface ISortChangedListener {

        void onSortChanged(ESort sort);
    }

    /**
     * The sort orders, each with the order word sent to the server (none for NORMAL).
     */
    enum ESort {
        NORMAL(""),
        REVERSE("desc"),
        POSITIVE("asc");

        private final String mSort;

        ESort(String sort) {
            mSort = sort;
        }

        public String getSort() {
            return mSort;
        }
    }
}
