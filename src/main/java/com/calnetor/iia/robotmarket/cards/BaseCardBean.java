package com.calnetor.iia.robotmarket.cards;

/**
 * A card of the robot market's watch list: what kind of card it is (its view type), when its
 * event happened, whether it is pinned to the top, and the card's own payload (data).
 */
public class BaseCardBean<T> {

    private int cardType;
    private long ts;
    private boolean top;
    private T data;

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
