package com.calnetor.iia.search.main.common.view.popup.radio.bean;

/**
 * One choice of a filter popup: its title and whether it is checked.
 */
public class CheckBoxBean {
    private String title;
    private boolean checked;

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
}
