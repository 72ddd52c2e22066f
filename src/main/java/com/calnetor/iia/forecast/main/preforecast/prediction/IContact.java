/*
 * Declares the view-side contract of the prediction section. PredictionView implements IView and
 * passes itself to its Presenter. Through these calls a holder of IView updates robot info,
 * forecast data, guessing visibility, status text, clock, join text and percentage.
 */
package com.calnetor.iia.forecast.main.preforecast.prediction;

import android.text.SpannableStringBuilder;

import com.calnetor.irr.rrp_api.forecast.bean.MarketForecastBean;
import com.calnetor.irr.rrp_api.forecast.bean.RobotInfoBean;

interface IContact {
    interface IView {
        void setRobotInfo(RobotInfoBean bean);

        void setForecastInfo(MarketForecastBean bean);

        void showGessingView(boolean isShow, boolean isHS300);

        void setGuessingStatusText(SpannableStringBuilder spannableStringBuilder);

        void setGuessingClockInfo(Boolean isVisible, int hour, int minute, int second);

        void setJoinString(String value);

        void setPositivePercent(double value);
    }

}
