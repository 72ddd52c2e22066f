/*
 * A ScrollView that decides, move by move, whether to take a vertical drag or leave it to an inner
 * list. onOverScrolled raises a forbid flag when scrolling is clamped at a positive offset and
 * records that offset. onInterceptTouchEvent reads that flag, the finger direction and the child's
 * isScrolled() to decide whether to decline the gesture. An absolute-forbid flag skips
 * interception entirely. startY is captured on ACTION_DOWN and shared with subclasses.
 */
package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 *  可嵌套内部列表的ScrollView，
 *  自定义
 */
@Deprecated()
public class CListViewScrollView extends ScrollView {

    public CListViewScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CListViewScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CListViewScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CListViewScrollView(Context context) {
        super(context);
    }

    /**
     *  设置滑动监听触发事件，对标ScrollView的onScrollChanged(final int l, final int t, final int oldl, final int oldt)
     */
    public interface IOnClistViewScrollViewScrollChanged{
        /**
         * Receives the view's current offsets from getScrollX()/getScrollY(); the old offsets are
         * not passed on.
         */
        public void onScrollChanged(int l, int t);
    }
    private IOnClistViewScrollViewScrollChanged mScrollChanged;
    public IOnClistViewScrollViewScrollChanged getScrollChanged() {
        return mScrollChanged;
    }

    public void setScrollChanged(IOnClistViewScrollViewScrollChanged scrollChanged) {
        mScrollChanged = scrollChanged;
    }

    /**
     *  设置滑动监听内部ListView接口，判断ListView
     */
    public interface IChildListView{
        public boolean isScrolled();
    }
    private IChildListView mListView;
    /**
     * Seeds the forbid flag from the child's current isScrolled() result; passing null clears the
     * flag.
     */
    public void setListView(IChildListView listview){
        mListView = listview;
        if(listview == null){
            mIsForbidScroll = false;
        }else{
            mIsForbidScroll = listview.isScrolled();
        }
    }

    // 是否禁止滑动，在内部ListView滑动后，ScrollView禁止滑动
     private boolean mIsForbidScroll = false;
    public boolean isIsForbidScroll() {
        return mIsForbidScroll;
    }

    public void setIsForbidScroll(boolean isForbidScroll) {
        this.mIsForbidScroll = isForbidScroll;
    }

    // 是否绝对禁止，当在绝对禁止状态时，不截断touch事件，让子View消费

    private boolean mIsAbsoluteForbidden = false;
    public boolean isIsAbsoluteForbidden() {
        return mIsAbsoluteForbidden;
    }

    public void setIsAbsoluteFobidden(boolean isAbsoluteFobidden) {
        this.mIsAbsoluteForbidden = isAbsoluteFobidden;
    }

    private float mMouseDownY;
    private int mFobidScrollY;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every event of the gesture goes through to the children, including ACTION_DOWN, so the
        // ScrollView never starts its own drag.
        if(mIsAbsoluteForbidden){
            return false;
        }
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                mMouseDownY = ev.getY();
                startY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Direction is taken between consecutive move events, not from the down point.
                // Both Y values are truncated to int, so a last Y of 300.7 and a current Y of
                // 300.2 count as no movement.
                float lastMouseDownY = mMouseDownY;
                mMouseDownY = ev.getY();
                if((int)lastMouseDownY > ((int)ev.getY())){
                    //向上
                    if(mIsForbidScroll && mFobidScrollY == getScrollY()){
                        return false;
                    }
                    mIsForbidScroll = false;
                }else if((int) lastMouseDownY == (int) ev.getY()){
                    //不动
                    if(mIsForbidScroll){
                        return false;
                    }
                }else if((int) lastMouseDownY < (int) ev.getY()){
                    //向下
                    if (mIsForbidScroll && mListView != null && mListView.isScrolled()){
                        return false;
                    }
                    mIsForbidScroll = false;
                }
                break;
            default:
                break;
        }
        // All other cases fall back to the standard ScrollView interception.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // A clamp at a positive offset forbids outer scrolling and records that offset for the
        // upward check. A clamp at 0 clears the flag.
        if(clampedY){
            if(scrollY > 0){
                mIsForbidScroll = true;
                mFobidScrollY = scrollY;
            }else{
                mIsForbidScroll = false;
            }
        }
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(mScrollChanged != null){
            mScrollChanged.onScrollChanged(getScrollX(),getScrollY());
        }
    }

    /**
     * Written on ACTION_DOWN here and again in the subclass's onTouchEvent; the subclass measures
     * the pull distance from it.
     */
    protected  int startY = 0;

}
