package com.calnetor.iia.search.main.typecast.common.holder.titlelist;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled table of a search box: the title, the text of its "more" link (shown when moreEnable
 * is set), the column heads (units) and one array of cells per row.
 */
public class TitleListBean {
    private String title;
    private String subTitle;
    private boolean moreEnable;
    private String[] units;
    private final List<Info[]> datas = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public boolean getMoreEnable() {
        return moreEnable;
    }

    public void setMoreEnable(boolean moreEnable) {
        this.moreEnable = moreEnable;
    }

    public String[] getUnits() {
        return units;
    }

    public void setUnits(String[] units) {
        this.units = units;
    }

    /** The rows; callers add to it. */
    public List<Info[]> getDatas() {
        return datas;
    }

    /**
     * One cell: its text, and its text colour (-1: the row's own colour).
     */
    public static class Info {
        private String content;
        private int textColor = -1;

        public Info(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getTextColor() {
            return textColor;
        }
    }
}
