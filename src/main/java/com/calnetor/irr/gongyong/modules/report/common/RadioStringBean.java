package com.calnetor.irr.gongyong.modules.report.common;

/**
 * One choice of a radio list popup: its text and whether it is the checked one.
 */
public class RadioStringBean {

    private String radioText;
    private boolean checked;

    public String getRadioText() {
        return radioText;
    }

    public void setRadioText(String radioText) {
        this.radioText = radioText;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
