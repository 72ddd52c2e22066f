package com.calnetor.irr.gongyong.modules.zhuhu.permission;

import android.Manifest;

public class PermissionConstant {

    /**
     * Request code for runtime permission requests
     */
    static final int RUNTIME_PERMISSION = 0x01;

    /**
     * Contact read/write permissions
     */
    public static final String[] CONTACT_PERMISSIONS = new String[]{
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS
    };
}
