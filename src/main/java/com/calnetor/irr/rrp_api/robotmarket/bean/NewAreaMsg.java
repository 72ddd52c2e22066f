/*
 * A sector message card: raw data text, a timestamp, card type codes and an attached
 * SocketAreaMsg. Only data and socketAreaMsg have setters, so those two are the only parts a
 * caller can fill in or replace after creation.
 */
package com.calnetor.irr.rrp_api.robotmarket.bean;

public class NewAreaMsg {
    private String data;
    private long ts;
    /**
     * Null until setSocketAreaMsg is called; anything attached keeps its own initAbs state.
     */
    private SocketAreaMsg socketAreaMsg;
    private String cardDesc;
    private int id;
    private int MCardType;
    private int subCardType;

    public String getData() {
        return data;
    }

    public long getTs() {
        return ts;
    }

    public SocketAreaMsg getSocketAreaMsg() {
        return socketAreaMsg;
    }

    public String getCardDesc() {
        return cardDesc;
    }

    public int getId() {
        return id;
    }

    public int getMCardType() {
        return MCardType;
    }

    public int getSubCardType() {
        return subCardType;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setSocketAreaMsg(SocketAreaMsg socketAreaMsg) {
        this.socketAreaMsg = socketAreaMsg;
    }
}
