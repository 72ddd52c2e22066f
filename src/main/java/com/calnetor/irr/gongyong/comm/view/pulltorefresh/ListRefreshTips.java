/*
 * Shows a short update message in a TextView that slides down from above its own height, slides
 * back up, and then hides. The animation is built once, on the first call, from the view's
 * measured height and reused afterwards. The int overload turns a count of new items into the
 * message. A message is shown only while the view is GONE, so calls made during a running
 * animation are dropped. reset hides the view and stops the animation.
 */
package com.calnetor.irr.gongyong.comm.view.pulltorefresh;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 新闻列表更新提示类
 */

public class ListRefreshTips {
    private static final long ANIMATION_TIME = 300;
    private TextView mTextView;
    private TranslateAnimation mTranslateAnimation;

    public ListRefreshTips(TextView textView){
        mTextView = textView;
    }
    public void showTips(String tips){
        if(null==mTranslateAnimation){
            // Passing 0 for both specs measures the view unconstrained, giving its natural height
            // before layout. That height is captured once, so a later message that wraps to a
            // different height still uses the first value.
            mTextView.measure(0,0);
            int h = mTextView.getMeasuredHeight();
            // Each pass takes ANIMATION_TIME*2 = 600 ms. With REVERSE mode and one repeat, the
            // view moves from y=-h down to 0 and back up, for 1200 ms in total.
            mTranslateAnimation=new TranslateAnimation(Animation.ABSOLUTE,0,Animation.ABSOLUTE,0,Animation.ABSOLUTE,-h,Animation.ABSOLUTE,0);
            mTranslateAnimation.setDuration(ANIMATION_TIME*2);
            // 下滑后原路返回一次
            mTranslateAnimation.setRepeatMode( Animation.REVERSE);
            mTranslateAnimation.setRepeatCount(1);
            //设置停止动画时保持执行后的状态
            mTranslateAnimation.setFillAfter(true);
            mTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mTextView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mTextView, View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The view returns to GONE at the end, which is what allows the next showTips
                    // call to start a new animation.
                    mTextView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mTextView, View.GONE);
                    mTextView.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}
            });
        }
        // The view must start out GONE in the layout, or no message will ever appear.
        if(mTextView.getVisibility()== View.GONE){
            // Both the text change and the animation start are posted to the view's message queue.
            mTextView.post(()->{
                mTextView.setText(tips);
                mTextView.startAnimation(mTranslateAnimation);
            });
        }
    }

    public void showTips(int newCount){
        String tips;
        // A count of 0 uses the no-update string. Any other count, for example 5, is joined as
        // already_updated + "5" + items_of_news, with no separators added.
        if(newCount==0){
            tips = Utils.getContext().getString(R.string.tips_of_no_update);
        }else {
            tips = Utils.getContext().getString(R.string.already_updated) + newCount + Utils.getContext().getString(R.string.items_of_news);
        }
        showTips(tips);
    }
    public void reset(){
        // This hides the view at once and clears any running animation, so the next showTips call
        // can start again.
        mTextView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(mTextView, View.GONE);
        mTextView.clearAnimation();
    }
}
