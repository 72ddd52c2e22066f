package com.calnetor.irr.gongyong.modules.zhuhu.connection.detail.person;

/**
 * The contact person's details as a notification opens them (route /contact/person/notifydetail,
 * the same extras as /contact/person/detail): the same screen.
 */
public class ContactPersonNotifyTypeActivity extends ContactPersonTypeActivity {
}
