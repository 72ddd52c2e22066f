package com.calnetor.irr.gongyong.modules.zhuhu.connection.detail.person;

/**
 * The kinds of people in the contacts, by the server's user type: colleagues (1, their avatar a
 * path on the login host), the user's own contacts (2, editable and deletable) and followed
 * analysts (4, the analyst group of the contact screen).
 */
public enum EPersonType {
    TONG_SHI(1),
    OTHER(2),
    QUAN_SHANG(4);

    private final int type;

    EPersonType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * The kind of a user type; null for a type none of these has.
     */
    public static EPersonType getEPersonType(int type) {
        for (EPersonType personType : values()) {
            if (personType.type == type) {
                return personType;
            }
        }
        return null;
    }
}
