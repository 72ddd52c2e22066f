package com.calnetor.irr.gongyong.comm.model.network;

/**
 * Reply of the report publish request; its callers read nothing from it.
 */
public class BaseResponseBean {
}
