/*
 * A plain holder of nine texts, each with a getter and a setter that returns this, so that a row's
 * texts can be set in one chain.
 */
package com.calnetor.iia.module_common.view.holder.string;

/**
 * The texts of a StringHolder row, first to ninth; an empty one hides its view. The setters
 * return the bean, so that callers can chain them.
 */
public class HolderStringBean {

    /**
     * The fields are CharSequence, so styled text such as a Spanned can be stored as well as a
     * String. None has a default, so a text that was never set reads as null.
     */
    private CharSequence firstStr;
    private CharSequence secondStr;
    private CharSequence thirdStr;
    private CharSequence fourthStr;
    private CharSequence fifthStr;
    private CharSequence sixthStr;
    private CharSequence seventhStr;
    private CharSequence eighthStr;
    private CharSequence ninethStr;

    /**
     * Getters return the stored reference unchanged, so if the caller later changes a mutable
     * CharSequence, the bean's text changes too.
     */
    public CharSequence getFirstStr() {
        return firstStr;
    }

    /**
     * Returning this lets a caller write new HolderStringBean().setFirstStr(a).setSecondStr(b) and
     * pass on the result.
     */
    public HolderStringBean setFirstStr(CharSequence firstStr) {
        this.firstStr = firstStr;
        return this;
    }

    public CharSequence getSecondStr() {
        return secondStr;
    }

    public HolderStringBean setSecondStr(CharSequence secondStr) {
        this.secondStr = secondStr;
        return this;
    }

    public CharSequence getThirdStr() {
        return thirdStr;
    }

    public HolderStringBean setThirdStr(CharSequence thirdStr) {
        this.thirdStr = thirdStr;
        return this;
    }

    public CharSequence getFourThStr() {
        return fourthStr;
    }

    public HolderStringBean setFourThStr(CharSequence fourthStr) {
        this.fourthStr = fourthStr;
        return this;
    }

    public CharSequence getFifthStr() {
        return fifthStr;
    }

    public HolderStringBean setFifthStr(CharSequence fifthStr) {
        this.fifthStr = fifthStr;
        return this;
    }

    public CharSequence getSixthStr() {
        return sixthStr;
    }

    public HolderStringBean setSixthStr(CharSequence sixthStr) {
        this.sixthStr = sixthStr;
        return this;
    }

    public CharSequence getSeventhStr() {
        return seventhStr;
    }

    public HolderStringBean setSeventhStr(CharSequence seventhStr) {
        this.seventhStr = seventhStr;
        return this;
    }

    public CharSequence getEightthStr() {
        return eighthStr;
    }

    public HolderStringBean setEightthStr(CharSequence eighthStr) {
        this.eighthStr = eighthStr;
        return this;
    }

    public CharSequence getNinethStr() {
        return ninethStr;
    }

    /**
     * Set texts are not checked here; an empty or null one is kept as given, and hiding it is left
     * to the row that shows it.
     */
    public HolderStringBean setNinethStr(CharSequence ninethStr) {
        this.ninethStr = ninethStr;
        return this;
    }
}
