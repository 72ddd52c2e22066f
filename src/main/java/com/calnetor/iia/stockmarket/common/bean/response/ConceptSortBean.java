package com.calnetor.iia.stockmarket.common.bean.response;

import java.util.List;

/**
 * Reply of market/themeSortedStatistics: one page of concept (theme) plates (collection) and the
 * number of plates there are (size).
 */
public class ConceptSortBean {

    private int size;
    private List<CollectionBean> collection;

    public int getSize() {
        return size;
    }

    public List<CollectionBean> getCollection() {
        return collection;
    }

    public static class CollectionBean {
        private long themeId;
        private String shortNM;

        public long getThemeId() {
            return themeId;
        }

        public String getShortNM() {
            return shortNM;
        }
    }
}
