package com.calnetor.iia.news.main_v2.common;

import com.calnetor.iia.module_common.view.holder.image.TitleTwoBottomImageBean;

/**
 * One row of a news list: title, source (bottom left), time (bottom right) and pictures of the
 * shared title-and-pictures row, plus the article's address, its tag and, for an author's (big V)
 * article, the author's picture.
 */
public class CellBean extends TitleTwoBottomImageBean {

    private final long id;
    private String infoUrl;
    private boolean copyrightLock;
    private ETag tag;
    private String headerUrl;

    public CellBean(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public boolean isCopyrightLock() {
        return copyrightLock;
    }

    public void setCopyrightLock(boolean copyrightLock) {
        this.copyrightLock = copyrightLock;
    }

    public ETag getTag() {
        return tag;
    }

    public void setTag(ETag tag) {
        this.tag = tag;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    /**
     * The tag shown before a row's source; the server names it by its text.
     */
    public enum ETag {
        IMPORTANT("重要"),
        SELF_SELECTED_STOCK("自选");

        private final String name;

        ETag(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * The tag whose text is the given one, or null for any other text.
         */
        public static ETag typeOf(String name) {
            for (ETag tag : values()) {
                if (tag.name.equals(name)) {
                    return tag;
                }
            }
            return null;
        }
    }
}
