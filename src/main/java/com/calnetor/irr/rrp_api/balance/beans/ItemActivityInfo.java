package com.calnetor.irr.rrp_api.balance.beans;

import java.util.List;

public class ItemActivityInfo {
    private String id;
    private int showTimeType;
    private String bgImgUrl;

    public String getId() {
        return id;
    }

    public int getShowTimeType() {
        return showTimeType;
    }

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    private String jumpUrl;

    public String getJumpUrl() {
        return jumpUrl;
    }
    private long startTime;
    private long endTime;
    private String tag;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getTag() {
        return tag;
    }

    /** The dialog's two buttons (CommonActivityDialog shows them only when there are exactly two). */
    private List<Button> buttons;

    public List<Button> getButtons() {
        return buttons;
    }

    /** One button of an activity dialog: its words, its background image and where it leads. */
    public static class Button {
        private String title;
        private String bgImgUrl;
        private String jumpUrl;

        public String getTitle() {
            return title;
        }

        public String getBgImgUrl() {
            return bgImgUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
