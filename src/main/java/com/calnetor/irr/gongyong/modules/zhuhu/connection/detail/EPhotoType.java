/*
 * Which picture a photo request targets: the contact's icon or a card.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.detail;

/**
 * 联系人图片类型
 */

public enum EPhotoType {
    USER_ICON,
    CARD;
}
