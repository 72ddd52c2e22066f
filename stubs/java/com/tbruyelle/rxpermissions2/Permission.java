// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), written for this build: one permission
// and whether the app holds it.
package com.tbruyelle.rxpermissions2;

public class Permission {

    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
