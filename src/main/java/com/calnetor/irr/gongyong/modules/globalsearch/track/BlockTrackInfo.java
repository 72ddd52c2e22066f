/*
 * Immutable record of one result block, read from a view tag, that supplies the keyword, card type
 * and block position for composite exposure and click events.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.track;

public class BlockTrackInfo {
    private String keyword;
    private String cardType;
    /**
     * Reported as stored, with no one-based shift.
     */
    private int position;

    public BlockTrackInfo(String keyword, String cardType, int position) {
        this.keyword = keyword;
        this.cardType = cardType;
        this.position = position;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getCardType() {
        return cardType;
    }

    public int getPosition() {
        return position;
    }
}
