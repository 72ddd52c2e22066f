/*
 * Mutable bean for one cell in a RemindSettingBlockBean's item list, holding a label, an input
 * hint and typed text, a unit, a hint flag, a checked flag and a numeric current value. It carries
 * no logic, and every accessor is a plain field read or write.
 */
package com.calnetor.irr.gongyong.modules.remind.model;

public class RemindSettingCellBean {
    private String label;
    private String hintText; //输入框提示
    private String inputText;
    private String unit;
    private boolean hasHint;
    private boolean isChecked;
    /**
     * Starts at 0.0 and is stored separately from inputText, so nothing in this class keeps the
     * typed text and this number in step.
     */
    private double curValue;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean isHasHint() {
        return hasHint;
    }

    public void setHasHint(boolean hasHint) {
        this.hasHint = hasHint;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public double getCurValue() {
        return curValue;
    }

    public void setCurValue(double curValue) {
        this.curValue = curValue;
    }

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public String getInputText() {
        return inputText;
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
    }
}
