/*
 * Plain holder for one captcha answer. Both pictures stay as Base64 text and must be decoded
 * before they can be drawn. Only the vertical place of the piece is given.
 */
package com.calnetor.common_cloud.user.bean;

/**
 * A slide captcha: the background and the piece (Base64 pictures) and where the piece sits.
 */
public class CaptchaPictureBean {

    private int code;
    private String message;
    private String bgImage;
    private String slideImage;
    /**
     * This stays 0 unless set, which puts the piece at the top edge.
     */
    private int yPosition;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public String getSlideImage() {
        return slideImage;
    }

    public void setSlideImage(String slideImage) {
        this.slideImage = slideImage;
    }

    /**
     * The accessors are spelled YPosition with a capital Y, while the field is yPosition.
     */
    public int getYPosition() {
        return yPosition;
    }

    public void setYPosition(int yPosition) {
        this.yPosition = yPosition;
    }

}
