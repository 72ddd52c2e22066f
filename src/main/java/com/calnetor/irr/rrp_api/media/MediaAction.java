package com.calnetor.irr.rrp_api.media;

/**
 * The mini player's action (PLAY, STOP, CLOSE) posted on the event bus, with the title and
 * source of what plays.
 */
public class MediaAction {
    private String type;

    public MediaAction(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    private String name;
    private String source;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

}
