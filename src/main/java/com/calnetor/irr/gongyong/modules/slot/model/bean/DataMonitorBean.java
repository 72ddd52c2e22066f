/*
 * Holds a version number and a two-level tree: a list of groups, each owning a list of slots, each
 * of which owns a list of DataDetailBean entries. The three lists are final and created with their
 * objects, so a new bean starts with empty lists rather than null. Callers fill the tree by adding
 * to the list a getter returns, since no setter replaces a list.
 */
package com.calnetor.irr.gongyong.modules.slot.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The data center's tree as the simple-tree reply gives it: groups, their slots and each slot's
 * indicators (the first one is the slot's main indicator).
 */
public class DataMonitorBean {

    /**
     * Stays 0 until setVersion is called.
     */
    private long version;
    private final List<MonitorGroupBean> groupList = new ArrayList<>();

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    /**
     * Returns the list itself, not a copy, so a caller's adds and removes change this bean.
     */
    public List<MonitorGroupBean> getGroupList() {
        return groupList;
    }

    public static class MonitorGroupBean {
        private long groupId;
        private String groupName;
        private final List<MonitorSlotBean> slotList = new ArrayList<>();

        public long getGroupId() {
            return groupId;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        /**
         * The live list, as with getGroupList: adding a slot here adds it to this group.
         */
        public List<MonitorSlotBean> getSlotList() {
            return slotList;
        }
    }

    public static class MonitorSlotBean {
        private long slotId;
        private String slotName;
        /**
         * ArrayList keeps insertion order, so whichever indicator is added first stays at index 0.
         */
        private final List<DataDetailBean> indicList = new ArrayList<>();

        public long getSlotId() {
            return slotId;
        }

        public void setSlotId(long slotId) {
            this.slotId = slotId;
        }

        public String getSlotName() {
            return slotName;
        }

        public void setSlotName(String slotName) {
            this.slotName = slotName;
        }

        public List<DataDetailBean> getIndicList() {
            return indicList;
        }
    }
}
