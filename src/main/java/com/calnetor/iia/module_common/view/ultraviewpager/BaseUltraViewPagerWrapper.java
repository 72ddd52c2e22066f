package com.calnetor.iia.module_common.view.ultraviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.calnetor.common_view.holder.BaseHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of beans: each page is a view from createItemView bound through the holder from
 * createItemHolder; setList shows a new list. The list is null until the first setList.
 */
public abstract class BaseUltraViewPagerWrapper<T> extends UltraViewPager {

    private List<T> mList;

    public BaseUltraViewPagerWrapper(Context context) {
        this(context, null);
    }

    public BaseUltraViewPagerWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /** Sets the pages' adapter; a subclass may set its own. */
    public void init() {
        setAdapter(new Adapter());
    }

    public List<T> getList() {
        return mList;
    }

    public void setList(List<T> list) {
        mList = list != null ? list : new ArrayList<>();
        refresh();
    }

    protected abstract View createItemView(Context context, ViewGroup parent, int position);

    protected abstract BaseHolder<T> createItemHolder(Context context, View view, int position);

    /** The pages: one per bean of the list. */
    public class Adapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = createItemView(getContext(), container, position);
            BaseHolder<T> holder = createItemHolder(getContext(), view, position);
            if (holder != null && position < mList.size()) {
                holder.setBean(mList.get(position));
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
