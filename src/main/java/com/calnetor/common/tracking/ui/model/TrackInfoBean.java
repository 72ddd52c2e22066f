package com.calnetor.common.tracking.ui.model;

/**
 * One event as the track debug screens list it: its id text ("C_5_7_12"), name, info, upload
 * status bits (1 tried, 2 succeeded) and, where known, its database id.
 */
public class TrackInfoBean {

    private Long dbId;
    private String trackId;
    private String trackName;
    private String trackInfo;
    private int uploadStatus;

    public Long getDbId() {
        return dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public String getTrackInfo() {
        return trackInfo;
    }

    public void setTrackInfo(String trackInfo) {
        this.trackInfo = trackInfo;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
