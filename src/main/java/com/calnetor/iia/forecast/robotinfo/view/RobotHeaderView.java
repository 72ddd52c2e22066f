/*
 * A header view that inflates its layout into itself, caches six TextViews and exposes one setter
 * per text. The string setters ignore null or empty input. setFans caps the count it shows.
 */
package com.calnetor.iia.forecast.robotinfo.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetor.iia.forecast.R;

public class RobotHeaderView extends LinearLayout {

    /**
     * descTv is written by setSign. workTv and workTimeTv are written by setWork and setWorkTime.
     */
    TextView fansView;
    TextView nameTv;
    TextView nickNameTv;
    TextView descTv;
    TextView workTv;
    TextView workTimeTv;

    public RobotHeaderView(Context context) {
        super(context);
        init(null);
    }

    public RobotHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RobotHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // With attachToRoot true, the layout's children go under this LinearLayout. attrs is not
        // read.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.forecast_view_robot_header, this, true);
        fansView = mView.findViewById(R.id.tv_fans_count);
        nameTv = mView.findViewById(R.id.tv_name);
        nickNameTv = mView.findViewById(R.id.tv_nick_name);
        descTv = mView.findViewById(R.id.tv_sign_desc);
        workTv = mView.findViewById(R.id.tv_work);
        workTimeTv = mView.findViewById(R.id.tv_work_time);
    }

    /**
     * Values of 10000 and above all show the fixed text "1万+". Values below 10000 show the raw
     * number, for example 250 shows "250".
     */
    public void setFans(int fans) {
        String fansStr;
        // The cutoff includes 10000 itself. There is no lower bound, so a negative count such as
        // -3 shows as "-3".
        if (fans >= 10000) {
            fansStr = "1万+";
        } else {
            fansStr = String.valueOf(fans);
        }
        fansView.setText(fansStr);
    }

    /**
     * Each string setter skips null or empty input, so passing "" cannot clear a value already
     * shown.
     */
    public void setName(String str) {
        if (!TextUtils.isEmpty(str)) {
            nameTv.setText(str);
        }
    }

    public void setNickName(String str) {
        if (!TextUtils.isEmpty(str)) {
            nickNameTv.setText(str);
        }
    }

    public void setSign(String str) {
        if (!TextUtils.isEmpty(str)) {
            descTv.setText(str);
        }
    }

    public void setWork(String str) {
        if (!TextUtils.isEmpty(str)) {
            workTv.setText(str);
        }
    }

    public void setWorkTime(String str) {
        if (!TextUtils.isEmpty(str)) {
            workTimeTv.setText(str);
        }
    }
}
