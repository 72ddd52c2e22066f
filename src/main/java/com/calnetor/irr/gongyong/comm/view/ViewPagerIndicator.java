/*
 * Draws a row of dots that mirror a ViewPager's pages and highlights the dot of the selected page.
 * setResId should be called before setupWithViewPager, because the dots are built there with the
 * current drawables. setupWithViewPager reads the page count once, registers this view as a page
 * change listener and adds one child view per page, with the first one highlighted. Each
 * onPageSelected then notifies the optional listener and repaints every dot.
 */
package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.irr.gongyong.R;

/**
 * Description 动态添加圆点指示器
 */
public class ViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    // 前景色圆点资源默认id
    private static final int DEFAULT_SELECTED_RESID = R.drawable.oval_solid_b14_size_6;
    // 背景色圆点资源默认id
    private static final int DEFAULT_NORMAL_RESID = R.drawable.oval_solid_20b14_size_6;

    // 前景色圆点资源id
    private int mSelectedResId;
    // 背景色圆点资源id
    private int mNormalResId;
    // 圆点数量
    private int mDotCount = 0;
    // 圆点变化时监听器
    private OnDotChangedListener mOnDotChangedListener;


    public interface OnDotChangedListener {
        void onDotChanged(int position);
    }

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        mSelectedResId = DEFAULT_SELECTED_RESID;
        mNormalResId = DEFAULT_NORMAL_RESID;
        mDotCount = 0;
    }

    /**
     * Dots that already exist keep their old drawables until the next onPageSelected repaints
     * them.
     */
    public void setResId(int selectedResId, int normalResId){
        this.mSelectedResId = selectedResId;
        this.mNormalResId = normalResId;
    }

    /**
     * 与ViewPage绑定
     * @param pager ViewPage
     */
    public void setupWithViewPager(ViewPager pager){
        if(pager != null){
            // The adapter must already be set. The count is taken once, so pages added later get
            // no dot.
            mDotCount = pager.getAdapter().getCount();
            pager.addOnPageChangeListener(this);
            initView();
        }
    }

    public void setOnDotChangedListener(OnDotChangedListener listener){
        this.mOnDotChangedListener = listener;
    }

    /**
     * 动态添加圆点
     */
    private void initView(){
        for (int i = 0; i < mDotCount; i++) {
            View view = new View(getContext());
            // The same value is used for both width and height, so each dot is a 5dp square view
            // whose drawable gives its shape.
            int radius = ScreenUtils.dp2px(5);
            LayoutParams para = new LayoutParams(radius, radius);
            // 初始化第一个圆点为高亮色
            if(i != 0){
                // An 11dp gap is put before every dot except the first, so the row starts flush
                // with the layout edge.
                para.leftMargin = ScreenUtils.dp2px(11f);
                view.setBackgroundResource(mNormalResId);
            }else{
                view.setBackgroundResource(mSelectedResId);
            }
            view.setLayoutParams(para);
            addView(view);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The listener is called before the dots are repainted, with the same page index.
        if (null != mOnDotChangedListener) {
            mOnDotChangedListener.onDotChanged(position);
        }

        for (int i = 0; i < mDotCount; i++) {
            // Child i is taken to be dot i, so this only lines up when the dots are this layout's
            // first mDotCount children.
            View view = getChildAt(i);
            if (i == position) {
                view.setBackgroundResource(mSelectedResId);
            } else {
                view.setBackgroundResource(mNormalResId);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
