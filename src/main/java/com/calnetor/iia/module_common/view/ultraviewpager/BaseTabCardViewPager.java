package com.calnetor.iia.module_common.view.ultraviewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.R;

/**
 * A card of a fixed count of tabs (pages) that swipe sideways under a row of page dots. Each tab's
 * view comes from createItemView and is bound by the holder from createItemHolder; setPagerData
 * hands a tab its data, now or (if the tab is not built yet) when it is built.
 * The tab count is the layout attribute tcvp_tabCount (2 when not given).
 */
public abstract class BaseTabCardViewPager<T> extends UltraViewPager {

    private static final int DEFAULT_TAB_COUNT = 2;

    protected SparseArray<BaseHolder<T>> mCacheHolders = new SparseArray<>();
    private final SparseArray<T> mPagerData = new SparseArray<>();
    private int mTabCount;
    private int mCreatedTabs;
    private PagerAdapter mAdapter;

    public BaseTabCardViewPager(Context context) {
        this(context, null);
    }

    public BaseTabCardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseTabCardViewPager);
        mTabCount = a.getInt(R.styleable.BaseTabCardViewPager_tcvp_tabCount, DEFAULT_TAB_COUNT);
        a.recycle();
        init();
    }

    /**
     * Sets the adapter, builds the tabs and the dots; a subclass that builds its tabs later (with
     * createTabs) sets its own adapter here.
     */
    protected void init() {
        setAdapter(new Adapter());
        createTabs(getTabCount());
        createIndicator();
    }

    public int getTabCount() {
        return mTabCount;
    }

    /**
     * Shows count tabs.
     */
    public void createTabs(int count) {
        mTabCount = count;
        mCreatedTabs = count;
        if (mAdapter != null) {
            refresh();
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        super.setAdapter(adapter);
    }

    /**
     * The page dots: grey dots with the current one in blue, centred under the pages.
     */
    protected void createIndicator() {
        initIndicator();
        disableAutoScroll();
        getIndicator().setOrientation(Orientation.HORIZONTAL)
                .setFocusColor(ContextCompat.getColor(getContext(), R.color.color_B13))
                .setNormalColor(ContextCompat.getColor(getContext(), R.color.color_H2))
                .setRadius(ScreenUtils.dp2px(3f))
                .setIndicatorPadding(ScreenUtils.dp2px(6f))
                .setMargin(0, 0, 0, ScreenUtils.dp2px(10f))
                .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM)
                .build();
    }

    /**
     * Binds data to tab position: now if its holder exists, else when the tab is built.
     */
    public void setPagerData(int position, T data) {
        mPagerData.put(position, data);
        BaseHolder<T> holder = mCacheHolders.get(position);
        if (holder != null) {
            holder.setBean(data);
        }
    }

    protected abstract View createItemView(Context context, ViewGroup parent, int position);

    protected abstract BaseHolder<T> createItemHolder(Context context, View view, int position);

    /** The tabs: one page per created tab. */
    public class Adapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mCreatedTabs;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = createItemView(getContext(), container, position);
            if (view == null) {
                view = new View(getContext());
            }
            BaseHolder<T> holder = createItemHolder(getContext(), view, position);
            if (holder != null) {
                if (mCacheHolders.get(position) == null) {
                    mCacheHolders.put(position, holder);
                }
                T data = mPagerData.get(position);
                if (data != null) {
                    holder.setBean(data);
                }
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The page's holder goes with its view: a page built again gets a new holder (and the
            // data kept for it).
            mCacheHolders.remove(position);
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
