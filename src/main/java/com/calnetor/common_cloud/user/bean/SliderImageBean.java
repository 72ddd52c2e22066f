/*
 * Holds the same kind of content as CaptchaPictureBean under other field names (backImage,
 * sliderImage), plus the session the pictures belong to.
 */
package com.calnetor.common_cloud.user.bean;

/**
 * The pictures of a slider check (Base64) and the session they belong to.
 */
public class SliderImageBean {

    private String backImage;
    private String sliderImage;
    private int yPosition;
    /**
     * The pictures alone do not say which session they came from, so keep this value with them.
     */
    private String sessionId;

    public String getBackImage() {
        return backImage;
    }

    public void setBackImage(String backImage) {
        this.backImage = backImage;
    }

    public String getSliderImage() {
        return sliderImage;
    }

    public void setSliderImage(String sliderImage) {
        this.sliderImage = sliderImage;
    }

    public int getYPosition() {
        return yPosition;
    }

    public void setYPosition(int yPosition) {
        this.yPosition = yPosition;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

}
