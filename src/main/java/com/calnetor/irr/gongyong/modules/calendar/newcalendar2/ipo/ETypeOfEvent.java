/*
 * Three IPO event kinds: general, online and offline.
 */
package com.calnetor.irr.gongyong.modules.calendar.newcalendar2.ipo;

enum ETypeOfEvent {
    IPO_TYPE,
    ONLINE_IPO_TYPE,
    OFFLINE_IPO_TYPE;

}
