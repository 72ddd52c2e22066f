package com.calnetor.iia.forecast.main.stare;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calnetor.iia.forecast.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The chart tabs of the intraday watch page: three tab cells over a pager of the views initList
 * gives (index 0 the index chart, 1 the rise/fall distribution, 2 the limit-up/down chart). A cell
 * shows its figures and selects its page when tapped; the page in front marks its cell.
 */
abstract class AbstractTabWrapper {

    private final Context mContext;
    private final ViewPager mViewPager;
    private final List<View> mList;
    private final View[] mTabs = new View[3];

    private final TextView mTvIndexTitle;
    private final TextView mTvIndexContent;
    private final TextView mTvDistributionUp;
    private final TextView mTvDistributionDown;
    private final TextView mTvStopUp;
    private final TextView mTvStopDown;

    AbstractTabWrapper(Context context, View rootView) {
        mContext = context;
        mViewPager = rootView.findViewById(R.id.vp_stare_chart);
        mTabs[0] = rootView.findViewById(R.id.ll_tab_index);
        mTabs[1] = rootView.findViewById(R.id.ll_tab_distribution);
        mTabs[2] = rootView.findViewById(R.id.ll_tab_stop);
        mTvIndexTitle = rootView.findViewById(R.id.tv_index_title);
        mTvIndexContent = rootView.findViewById(R.id.tv_index_content);
        mTvDistributionUp = rootView.findViewById(R.id.tv_distribution_up);
        mTvDistributionDown = rootView.findViewById(R.id.tv_distribution_down);
        mTvStopUp = rootView.findViewById(R.id.tv_stop_up);
        mTvStopDown = rootView.findViewById(R.id.tv_stop_down);

        List<View> list = initList();
        mList = list == null ? new ArrayList<View>() : list;
        mViewPager.setOffscreenPageLimit(mList.size());
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = mList.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        for (int i = 0; i < mTabs.length; i++) {
            final int position = i;
            if (mTabs[i] != null) {
                mTabs[i].setOnClickListener(v -> mViewPager.setCurrentItem(position));
            }
        }
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(0);
    }

    /** The pages of the tabs, in tab order. */
    public abstract List<View> initList();

    public List<View> getList() {
        return mList;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    /** The index tab: its price and its change, coloured by rise or fall. */
    public void setIndexContent(String title, String content, boolean isUp) {
        int color = ContextCompat.getColor(mContext, isUp ? R.color.color_R3 : R.color.color_G3);
        mTvIndexTitle.setText(title);
        mTvIndexTitle.setTextColor(color);
        mTvIndexContent.setText(content);
        mTvIndexContent.setTextColor(color);
    }

    /** The distribution tab: the numbers of rising (content) and falling (title) stocks. */
    public void setDistributionContent(String content, String title) {
        mTvDistributionUp.setText("涨 " + content);
        mTvDistributionDown.setText("跌 " + title);
    }

    /** The limit tab: the numbers of limit-up (content) and limit-down (subTitle) stocks. */
    public void setStopContent(String content, String subTitle) {
        mTvStopUp.setText("涨停 " + content);
        mTvStopDown.setText("跌停 " + subTitle);
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabs.length; i++) {
            if (mTabs[i] != null) {
                mTabs[i].setSelected(i == position);
                mTabs[i].setBackgroundColor(ContextCompat.getColor(mContext, i == position ? R.color.color_W1 : R.color.color_H2));
            }
        }
    }
}
