package com.calnetor.irr.gongyong.comm.mvp;

/**
 * gongyong's server answer that carries its result (code 1 is success, with a message): the
 * answers of its follow, favourite and group calls, and the base of its reply beans.
 */
public class BaseNetBean extends com.calnetor.common_cloud.webmail.bean.BaseNetBean {
}
