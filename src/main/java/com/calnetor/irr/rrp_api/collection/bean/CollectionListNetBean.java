/*
 * Carries a page of favorites: a total and the list of items, each with a title, name, publish
 * date, logo and a list of image entries. The outer class is read-only, while items and image
 * entries have setters, so callers can change them in place.
 */
package com.calnetor.irr.rrp_api.collection.bean;

import java.util.List;

public class CollectionListNetBean {
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Static nested class, so it can be created and filled without an outer instance;
     * getCollectionList emits lists of it directly.
     */
    public static class ListBean {
        private String objectId;
        private String title;
        private String name;
        private String publishDate;
        private String logo;
        private List<ValueBean> value;

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public List<ValueBean> getValue() {
            return value;
        }

        public void setValue(List<ValueBean> value) {
            this.value = value;
        }

        /**
         * One image entry; an item's value list holds these, so an item can carry several images,
         * or none when the list is null or empty.
         */
        public static class ValueBean {
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

        }
    }
}
