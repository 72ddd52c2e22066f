package com.calnetor.iia.module_common.view.holder.string;

/**
 * The texts of a StringHolder row, first to ninth; an empty one hides its view.
 */
public class HolderStringBean {

    private CharSequence firstStr;
    private CharSequence secondStr;
    private CharSequence thirdStr;
    private CharSequence fourthStr;
    private CharSequence fifthStr;
    private CharSequence sixthStr;
    private CharSequence seventhStr;
    private CharSequence eighthStr;
    private CharSequence ninethStr;

    public CharSequence getFirstStr() {
        return firstStr;
    }

    public void setFirstStr(CharSequence firstStr) {
        this.firstStr = firstStr;
    }

    public CharSequence getSecondStr() {
        return secondStr;
    }

    public void setSecondStr(CharSequence secondStr) {
        this.secondStr = secondStr;
    }

    public CharSequence getThirdStr() {
        return thirdStr;
    }

    public void setThirdStr(CharSequence thirdStr) {
        this.thirdStr = thirdStr;
    }

    public CharSequence getFourThStr() {
        return fourthStr;
    }

    public void setFourThStr(CharSequence fourthStr) {
        this.fourthStr = fourthStr;
    }

    public CharSequence getFifthStr() {
        return fifthStr;
    }

    public void setFifthStr(CharSequence fifthStr) {
        this.fifthStr = fifthStr;
    }

    public CharSequence getSixthStr() {
        return sixthStr;
    }

    public void setSixthStr(CharSequence sixthStr) {
        this.sixthStr = sixthStr;
    }

    public CharSequence getSeventhStr() {
        return seventhStr;
    }

    public void setSeventhStr(CharSequence seventhStr) {
        this.seventhStr = seventhStr;
    }

    public CharSequence getEightthStr() {
        return eighthStr;
    }

    public void setEightthStr(CharSequence eighthStr) {
        this.eighthStr = eighthStr;
    }

    public CharSequence getNinethStr() {
        return ninethStr;
    }

    public void setNinethStr(CharSequence ninethStr) {
        this.ninethStr = ninethStr;
    }
}
