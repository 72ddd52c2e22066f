package com.calnetor.common.tracking;

import com.calnetor.common_storage.IStorage;

/**
 * The tracking's own storage area: upload bookkeeping and the keep-or-delete setting.
 */
public enum TrackingStorage implements IStorage {
    INSTANCE;

    @Override
    public String getName() {
        return "calnetor_tracking";
    }
}
