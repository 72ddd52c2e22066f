package com.calnetor.irr.selfstock.common.bean;

/**
 * Reply of the watch list's information count; nothing reads its fields yet.
 */
public class InfoCountBean {
}
