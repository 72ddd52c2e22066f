/*
 * Describes a cache by size, timeout in seconds and name.
 */
package com.calnetor.irr.gongyong.comm.model.inter;

public interface ICacheType {
    int getSize();

    long getTimeoutSecond();

    String getName();
}
