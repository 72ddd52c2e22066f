/*
 * Sets the title, then asks the server once for the robot's user count. The request runs off the
 * main thread, answers on it and is bound to the activity's lifecycle, so no result arrives after
 * the activity is gone.
 */
package com.calnetor.iia.robotmarket.robotinfo;

import android.os.Bundle;
import android.widget.TextView;

import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.base.BaseIiaNetObserver;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.robotmarket.R;
import com.calnetor.iia.robotmarket.common.net.Request;

/**
 * The staring robot's page (route /robotmarket/main/robot), opened from the robot's card at the
 * top of the stock changes: what the robot watches, and how many people use it.
 */
public class RobotInfoActivity extends BaseTitleActivity {

    private TextView mTvUsers;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.robotmarket_activity_robot_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleStr(getString(R.string.robotmarket_robot_name));
        mTvUsers = findViewById(R.id.tv_users);
        new Request().getSystemUsers()
                .compose(RxJavaUtils.observableIoToMain())
                .compose(bindToLifecycle())
                .subscribe(new BaseIiaNetObserver<Long>() {
                    @Override
                    public void onSuccess(Long users) {
                        // The count is shown in units of ten thousand: 123456 users gives 12.3456,
                        // which is passed to number2Round with 1 and then into the fans_text
                        // format.
                        mTvUsers.setText(String.format(getString(R.string.fans_text), NumberFormatUtils.number2Round(users / 10000d, 1)));
                    }

                    // Errors are ignored, so after a failure the count view keeps the text from
                    // the layout.
                    @Override
                    public void doError(Throwable ex) {
                    }
                });
    }
}
