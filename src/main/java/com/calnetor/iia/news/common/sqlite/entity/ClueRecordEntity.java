package com.calnetor.iia.news.common.sqlite.entity;

/**
 * One exposure of a clue to the user: which clue and when (server time, milliseconds). A clue
 * shown several times has several records.
 */
public class ClueRecordEntity {
    private Long id;
    private long clueId;
    private long exposureTime;

    public ClueRecordEntity() {
    }

    public ClueRecordEntity(Long id, long clueId, long exposureTime) {
        this.id = id;
        this.clueId = clueId;
        this.exposureTime = exposureTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getClueId() {
        return clueId;
    }

    public void setClueId(long clueId) {
        this.clueId = clueId;
    }

    public long getExposureTime() {
        return exposureTime;
    }

    public void setExposureTime(long exposureTime) {
        this.exposureTime = exposureTime;
    }
}
