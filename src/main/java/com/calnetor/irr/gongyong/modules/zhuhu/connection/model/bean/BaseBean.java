package com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean;

import android.text.TextUtils;

/**
 * A row of the contact lists (contacts, groups, reminded persons): its name, avatar, first-letter
 * pinyin used for the letter headers, and the checked state of its box.
 */
public abstract class BaseBean {

    private String name;
    private String avatar;
    private String firstPY;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFirstPY() {
        return firstPY;
    }

    public void setFirstPY(String firstPY) {
        this.firstPY = firstPY;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * The letter header the row sorts under: the upper-cased first character of its first-letter
     * pinyin, "#" when it has none. Group rows (isGroup) are answered the same way here.
     */
    public String getFirstLetter(boolean isGroup) {
        if (TextUtils.isEmpty(firstPY)) {
            return "#";
        }
        return firstPY.substring(0, 1).toUpperCase();
    }

    /**
     * The row's view type in ContactListWithHeaderAdapter: 1 plain contact, 2 contact with its
     * company, 3 group.
     */
    public abstract int getAdapterType();
}
