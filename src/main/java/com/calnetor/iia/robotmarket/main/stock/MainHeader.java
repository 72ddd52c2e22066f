/*
 * Builds a rounded card header whose avatar area and price-alert link each log a click and then
 * navigate by route, and shows a follower count fetched from the network. Every constructor runs
 * init, which inflates the layout and wires the clicks. The owner must call loadAiStaingInfo
 * separately to fill in the count, and getFans turns the raw number into display text in units of
 * ten thousand.
 */
package com.calnetor.iia.robotmarket.main.stock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.module_common.base.BaseIiaNetObserver;
import com.calnetor.iia.module_common.base.bean.BaseIiaBean;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.robotmarket.R;
import com.calnetor.iia.robotmarket.RobotMarket;
import com.calnetor.iia.robotmarket.common.net.Request;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.concurrent.TimeUnit;

public class MainHeader extends CardView {

    RelativeLayout mRlHeaderRoot;
    TextView mTvMoreSet;
    TextView mTvFans;

    private Request mRequest;

    public MainHeader(@NonNull Context context) {
        super(context);
        init();
    }

    public MainHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The 4dp corner radius is converted to pixels so it scales with screen density.
        setRadius(ScreenUtils.dp2px(4f));
        View view = LayoutInflater.from(getContext()).inflate(R.layout.robotmarket_view_staring_top_card, this, true);
        mRlHeaderRoot = view.findViewById(R.id.rl_head_root);
        mTvMoreSet = view.findViewById(R.id.tv_more_set);
        mTvFans = view.findViewById(R.id.tv_fans);

        // throttleFirst keeps only the first tap in each 500 ms window, so a double tap logs one
        // click and opens the screen once. doOnNext logs the click before subscribe navigates.
        RxView.clicks(mRlHeaderRoot)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .doOnNext(o -> {
                    Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder().setModuleId(6).setPageId(2).setName("头像").setClickId(0).build());
                })
                .subscribe(o -> {
                    ARouter.getInstance().build("/robotmarket/main/robot").navigation();
                });

        // The price-alert link is hidden when RobotMarket reports use for Robo, but its click
        // stream is still wired.
        mTvMoreSet.setVisibility(RobotMarket.INSTANCE.isUsedForRobo() ? View.GONE : View.VISIBLE);
        RxView.clicks(mTvMoreSet)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .doOnNext(o -> {
                    Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder().setModuleId(6).setPageId(2).setName("到价提醒").setClickId(1).build());
                })
                .subscribe(o -> {
                    ARouter.getInstance().build("/user/robotmarket/setting/price_remind").navigation();
                });
    }

    /**
     * Counts below 10000 are raised to 10000, so the smallest value shown is 1 in units of ten
     * thousand. For example, 5000 becomes 1.0, and 123456 becomes 12.3456, which is rounded to one
     * decimal before it goes into the fans_text format.
     */
    private String getFans(long number) {
        if (number < 10000) {
            number = 10000;
        }
        return String.format(getResources().getString(R.string.fans_text), NumberFormatUtils.number2Round(number / 10000d, 1));
    }

    /**
     * The Request is created once and reused on later calls. The caller's transformer binds the
     * subscription to its lifecycle, and results arrive on the main thread so the TextView can be
     * updated.
     */
    public void loadAiStaingInfo(LifecycleTransformer<BaseIiaBean<Long>> transformer) {
        if (mRequest == null) {
            mRequest = new Request();
        }
        mRequest.getSystemUsers()
                .compose(RxJavaUtils.observableIoToMain())
                .compose(transformer)
                .subscribe(new BaseIiaNetObserver<Long>() {
                    @Override
                    public void onSuccess(Long info) {
                        mTvFans.setText(getFans(info));
                    }

                    @Override
                    public void doError(Throwable ex) {
                        // On any error the text falls back to the same value as the minimum count.
                        mTvFans.setText(getFans(10000));
                    }
                });
    }
}
