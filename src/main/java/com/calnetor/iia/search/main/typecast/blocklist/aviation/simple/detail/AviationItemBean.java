package com.calnetor.iia.search.main.typecast.blocklist.aviation.simple.detail;

/**
 * One airline's row of the on-time table: rank, name, flights, on-time, delay and cancel rates (in
 * percent) and the average delay in minutes; a negative number means no value.
 */
class AviationItemBean {
    private int ontimeRank;
    private String name;
    private int amount;
    private double ontimeRate;
    private double delayRate;
    private double cancelRate;
    private int avgDelayMinutes;

    public int getOntimeRank() {
        return ontimeRank;
    }

    public void setOntimeRank(int ontimeRank) {
        this.ontimeRank = ontimeRank;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public double getOntimeRate() {
        return ontimeRate;
    }

    public void setOntimeRate(double ontimeRate) {
        this.ontimeRate = ontimeRate;
    }

    public double getDelayRate() {
        return delayRate;
    }

    public void setDelayRate(double delayRate) {
        this.delayRate = delayRate;
    }

    public double getCancelRate() {
        return cancelRate;
    }

    public void setCancelRate(double cancelRate) {
        this.cancelRate = cancelRate;
    }

    public int getAvgDelayMinutes() {
        return avgDelayMinutes;
    }

    public void setAvgDelayMinutes(int avgDelayMinutes) {
        this.avgDelayMinutes = avgDelayMinutes;
    }
}
