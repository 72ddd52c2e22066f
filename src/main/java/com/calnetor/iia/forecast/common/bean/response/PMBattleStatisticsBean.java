package com.calnetor.iia.forecast.common.bean.response;

/**
 * The up/down guessing game (PMBattle/statistics): the user's bet, the bet ratios and the current round's end.
 */
public class PMBattleStatisticsBean {
    private boolean activityStatus;
    private boolean tradeDay;
    private String userBet;
    private double upBetRatio;
    private double downBetRatio;
    private long currentBetEndTime;

    public boolean isActivityStatus() {
        return activityStatus;
    }

    public boolean isTradeDay() {
        return tradeDay;
    }

    public String getUserBet() {
        return userBet;
    }

    public double getUpBetRatio() {
        return upBetRatio;
    }

    public double getDownBetRatio() {
        return downBetRatio;
    }

    public long getCurrentBetEndTime() {
        return currentBetEndTime;
    }
}
