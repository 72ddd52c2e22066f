/*
 * Holds an account name, its only field, with a getter and a setter.
 */
package com.calnetor.irr.rrp_api.thirdparty;

public class SunKongAccountBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
