/*
 * Holds one industry picture entry whose twelve fields are set once by the constructor and read
 * back only through getters. IndustryMainPictureHolder uses its display topic and picture data to
 * draw a row, and its entity id, dimension and id to open the picture detail screen. Through the
 * box click-cell interface it reports itself as not clickable.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.industry;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;

public class IndustryInfoBean implements IBoxModelInterfaces.IBoxClickCellBean {
    private long id;//图片id
    private long entityId;
    private String keyword;
    private String dimension;
    private String frequency;
    private String topic;
    private long startDate;
    private long endDate;
    private String picData;
    private String beforePicText;
    private String repUrl;
    private String topicDisplay;

    public long getEntityId() {
        return entityId;
    }

    public long getId() {
        return id;
    }

    public String getTopicDisplay() {
        return topicDisplay;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getDimension() {
        return dimension;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getTopic() {
        return topic;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getPicData() {
        return picData;
    }

    public String getBeforePicText() {
        return beforePicText;
    }

    public String getRepUrl() {
        return repUrl;
    }

    /**
     * Arguments are positional, and many share a type: three longs and nine Strings. Swapping two
     * of them compiles without error and silently stores values in the wrong fields.
     */
    public IndustryInfoBean(long id, long entityId, String keyword, String dimension, String frequency,
                            String topic, long startDate, long endDate, String picData, String beforePicText,
                            String repUrl, String topicDisplay) {
        this.id = id;
        this.entityId = entityId;
        this.keyword = keyword;
        this.dimension = dimension;
        this.frequency = frequency;
        this.topic = topic;
        this.startDate = startDate;
        this.endDate = endDate;
        this.picData = picData;
        this.beforePicText = beforePicText;
        this.repUrl = repUrl;
        this.topicDisplay = topicDisplay;
    }

    /**
     * Always returns false, so the box interface treats this cell as not clickable. Taps are
     * instead handled by the listeners that IndustryMainPictureHolder sets on its own views.
     */
    @Override
    public boolean clickEnable() {
        return false;
    }
}
