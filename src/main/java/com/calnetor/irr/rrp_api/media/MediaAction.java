package com.calnetor.irr.rrp_api.media;

/**
 * What the audio player did (PLAY, STOP, CLOSE), with the title and the page of what plays,
 * posted on the bus.
 */
public class MediaAction {

    private final String type;
    private String name;
    private String source;

    public MediaAction(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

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
