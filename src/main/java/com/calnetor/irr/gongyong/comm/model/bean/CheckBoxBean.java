package com.calnetor.irr.gongyong.comm.model.bean;

/**
 * One entry of a check-box list or filter: the text shown, whether it is checked, and any object
 * the caller keeps with it (tag). clone() gives a copy that can be toggled without touching the
 * original (SimpleListPopupWindow edits copies until the user confirms).
 */
public class CheckBoxBean implements Cloneable {
    private String title;
    private boolean checked;
    private Object tag;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public CheckBoxBean clone() throws CloneNotSupportedException {
        return (CheckBoxBean) super.clone();
    }
}
