package com.calnetor.irr.gongyong.modules.zhuhu.morningmeet;

/**
 * Which of the three pages of a morning meeting pager a fragment is: the one before the current,
 * the current one, or the one after it.
 */
public enum EnumMorningMeetFragmentType {
    LEFT,
    CENTER,
    RIGHT
}
