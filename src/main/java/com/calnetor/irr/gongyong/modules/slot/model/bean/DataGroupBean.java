package com.calnetor.irr.gongyong.modules.slot.model.bean;

/**
 * One monitor group of the user's data center: its id, name and the data center's version it was
 * read at (kept in the DataGroup table).
 */
public class DataGroupBean {

    private long id;
    private String name;
    private long version;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
