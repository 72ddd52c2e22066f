package com.calnetor.iia.robotmarket.setting.priceremind.remindcreation;

/**
 * The reminder being created or edited: cp/cr the upward price and change rate, fp/fr the
 * downward ones (0 is off). A new reminder has no id (-1); an edited one keeps the rule's id and
 * ticker.
 */
public class RemindModel {

    private long id = -1;
    private String ticker;
    private float cp;
    private float cr;
    private float fp;
    private float fr;

    public RemindModel() {
    }

    public RemindModel(long id, String ticker, float cp, float cr, float fp, float fr) {
        this.id = id;
        this.ticker = ticker;
        this.cp = cp;
        this.cr = cr;
        this.fp = fp;
        this.fr = fr;
    }

    public long getId() {
        return id;
    }

    public String getTicker() {
        return ticker;
    }

    public float getCp() {
        return cp;
    }

    public void setCp(float cp) {
        this.cp = cp;
    }

    public float getCr() {
        return cr;
    }

    public void setCr(float cr) {
        this.cr = cr;
    }

    public float getFp() {
        return fp;
    }

    public void setFp(float fp) {
        this.fp = fp;
    }

    public float getFr() {
        return fr;
    }

    public void setFr(float fr) {
        this.fr = fr;
    }
}
