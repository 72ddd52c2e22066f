/*
 * Main announcement-event screen with two tabs under a collapsing app bar, plus a header showing
 * the total event count. onCreate makes the status bar translucent, injects route extras and then
 * runs init. init binds the views, builds the tab wrapper, jumps to the requested tab, wires the
 * back button and the scroll listener, and fires the count request. Scrolling fades in a white
 * overlay and, past 85% collapse, switches the title, back icon, status bar style and divider. As
 * the IHost, onTabChanged either routes away for the performance-notice type or passes parameters
 * to the data tab and selects it.
 */
package com.calnetor.iia.announce.event.main;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_utils.view.statusbar.StatusBarUtils;
import com.calnetor.common_view.widget.DYTabLayout;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.common.net.Request;
import com.calnetor.iia.announce.event.common.event.IHost;
import com.calnetor.iia.announce.event.main.daily.DailyOverviewOfAnnounceEventFragment;
import com.calnetor.iia.announce.event.main.data.data.AnnounceDataFragment;
import com.calnetor.iia.module_common.base.BaseActivity;
import com.calnetor.iia.module_common.base.BaseTabWrapper;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils;
import com.calnetor.irr.rrp_api.announce.bean.event.EventCountBean;
import com.calnetor.irr.rrp_api.announce.event.EType;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

public class AnnounceEventMainActivity extends BaseActivity implements IHost {
    @Autowired(name = "type")
    int mTabIndex = -1;
    @Autowired(name = "data_type")
    int mDataType = -1;

    AppBarLayout mAppBarLayout;
    ImageView mIvBack;
    TextView mTvEventCount;
    TextView mTvTitle;
    View mConvertView;
    View mDividerView;

    private TabWrapper mWrapper;
    private Request mRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.translucentStatusBar(this, true);
        // Must precede init, because init reads mTabIndex and its fragments read mDataType.
        ARouter.getInstance().inject(this);
        init();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.announce_event_activity_main;
    }

    private void init() {
        mAppBarLayout = findViewById(R.id.app_bar);
        mConvertView = findViewById(R.id.view_convert);
        mTvTitle = findViewById(R.id.tv_title);
        mIvBack = findViewById(R.id.iv_back);
        mTvEventCount = findViewById(R.id.tv_announce_count);
        mDividerView = findViewById(R.id.view_divider);

        mWrapper = new TabWrapper(this, getSupportFragmentManager(), getRootView());

        // The index is checked against the tab title count, so out-of-range values are ignored.
        if (mTabIndex >= 0 && mTabIndex < mWrapper.getTitleList().size()) {
            mWrapper.getViewPager().setCurrentItem(mTabIndex);
        }

        mRequest = new Request();

        // Taps within 500 ms after an accepted tap are dropped, so a quick double tap calls finish
        // only once.
        RxView.clicks(mIvBack)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Alpha is the collapsed fraction. For example, an offset of -180 over a range of
                // 200 gives 0.9, and Color.argb gets (int)(255*0.9) = 229.
                float alpha = Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange();
                int color = Color.argb((int) (255 * alpha), 255, 255, 255);
                mConvertView.setBackgroundColor(color);

                // The threshold is strict. In the example above, an offset of -170 gives exactly
                // 0.85 and keeps the expanded style.
                if (alpha > 0.85f) {
                    mTvTitle.setVisibility(View.VISIBLE);

                    mIvBack.setImageResource(R.drawable.ic_arrow_left_black);
                    StatusBarStyleUtils.setStatusBarStyleToLight(AnnounceEventMainActivity.this);
                    mDividerView.setVisibility(View.VISIBLE);
                } else {
                    mTvTitle.setVisibility(View.GONE);

                    mIvBack.setImageResource(R.drawable.common_theme_ic_nav_back);
                    StatusBarStyleUtils.setStatusBarStyleToDark(AnnounceEventMainActivity.this);
                    mDividerView.setVisibility(View.GONE);
                }
            }
        });

        sendFetchAnnounceEventCountRequest();
    }

    /**
     * Errors are ignored, so the count view keeps its layout text if the request fails.
     */
    private void sendFetchAnnounceEventCountRequest() {
        mRequest.sendFetchEventCountRequest()
                .compose(this.<BaseRoboBean<EventCountBean>>bindToLifecycle())
                .compose(RxJavaUtils.<BaseRoboBean<EventCountBean>>observableIoToMain())
                .subscribe(new BaseNetObserver<BaseRoboBean<EventCountBean>>() {
                    @Override
                    public void doNext(BaseRoboBean<EventCountBean> countBeanBaseBean) {
                        // A code of 0 or above with non-null data updates the count; anything else
                        // leaves the view unchanged.
                        if (countBeanBaseBean.getCode() >= 0) {
                            EventCountBean countBean = countBeanBaseBean.getData();
                            if (countBean == null) {
                                return;
                            }
                            int count = countBean.getCount();
                            setEventCount(count);
                        }
                    }

                    @Override
                    public void doError(Throwable throwable) {

                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }

    private void setEventCount(int count) {
        // For count 1234 the text is "共计 1234 条", 9 characters long. The spans below cover indices
        // 2 to 8, which is " 1234 ", and leave out the final 条.
        String str = String.format("共计 %s 条", count);
        SpannableString spannableString = new SpannableString(str);
        // 19 sp is converted to pixels for the current display, because AbsoluteSizeSpan takes
        // pixels here.
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 19, getResources().getDisplayMetrics());
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize);
        spannableString.setSpan(sizeSpan, 2, str.length() - 1,
                SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan, 2, str.length() - 1,
                SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

        mTvEventCount.setText(spannableString);
    }


    /**
     * Supplies the tab titles and fragments to BaseTabWrapper and adds click tracking for tab
     * selection.
     */
    class TabWrapper extends BaseTabWrapper {
        TabWrapper(Context context, FragmentManager fragmentManager, View rootView) {
            super(context, fragmentManager, rootView);
            DYTabLayout dyTabLayout = getDYTabLayout();
            if (dyTabLayout != null) {
                dyTabLayout.setOnTabSelectedListener(new DYTabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(int position) {
                        ClickTrackInfo info = new ClickTrackInfo.Builder()
                                .setModuleId(13)
                                .setPageId(1)
                                .build();
                        // Position 0 is tracked as "每日概览" with click id 0; any other position as
                        // "公告数据" with click id 1.
                        info.setName(position == 0 ? "每日概览" : "公告数据");
                        info.setClickId(position == 0 ? 0 : 1);
                        Tracking.INSTANCE.getHelper().clickTrack(info);
                    }

                    @Override
                    public void onTabUnselected(int position) {

                    }
                });
            }
        }

        @Override
        protected List<String> getTitleList() {
            // The size of this string array sets the valid range for mTabIndex in init.
            return Arrays.asList(mContext.getResources().getStringArray(R.array.irrAnnounceEventTabs));
        }

        @Override
        protected Fragment getFragment(int position) {
            // Only positions 0 and 1 produce a fragment; any other position gets null.
            switch (position) {
                case 0:
                    return DailyOverviewOfAnnounceEventFragment.newInstance();
                case 1:
                    return AnnounceDataFragment.newInstance(mDataType);
            }
            return null;
        }
    }

    @Override
    public void onTabChanged(int position, int type, String dataTitleStr, String subTitleStr) {
        // The performance-notice type opens the category page and leaves the current tab
        // unchanged.
        if (type == EType.PERFORMANCE_NOTICE.getType()) {
            ARouter.getInstance().build("/announce/event/category/main").navigation();
            return;
        }

        // The cast requires the fragment at this position to be an AnnounceDataFragment, which
        // getFragment creates only for position 1. The null check covers calls made before init
        // has built the wrapper.
        if (mWrapper != null) {
            ((AnnounceDataFragment) mWrapper.getFragmentByPosition(position)).setParams(type, dataTitleStr, subTitleStr, "");
            mWrapper.getViewPager().setCurrentItem(position);
        }
    }
}
