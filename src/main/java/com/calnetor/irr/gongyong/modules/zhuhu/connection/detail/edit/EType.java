/*
 * Modes of the contact editor: adding a new contact or editing one.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.detail.edit;

public enum EType{
    ADD,
    EDIT
}
