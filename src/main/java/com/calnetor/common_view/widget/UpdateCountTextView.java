/*
 * Shows a short update-count message by sliding the text view down and back in a one-shot
 * animation, and keeps the view hidden otherwise. Setting non-empty text starts the animator,
 * whose listeners make the view visible when it starts and hide it again when it ends.
 */
package com.calnetor.common_view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class UpdateCountTextView extends AppCompatTextView {
    private ValueAnimator mAnimator;

    /**
     * Only this constructor hides the view at once; views built from XML keep the visibility from
     * their layout until the first animation ends.
     */
    public UpdateCountTextView(Context context) {
        super(context);
        init();
    }

    public UpdateCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpdateCountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void init(){
        setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(this, View.GONE);
    }

    public void setUpdateCountTxt(String txt){
        // Null or empty text neither changes the text nor starts the animation.
        if(!TextUtils.isEmpty(txt)) {
            setText(txt);
            startAnimator();
        }
    }

    // Slides the view down by at most half its height, then back up, showing it only while running
    private void startAnimator(){
        // The animator is built on first use and reused by every later call.
        if(mAnimator == null){
            mAnimator = ValueAnimator.ofFloat(0, 1.3f, 0);
            mAnimator.setDuration(1600);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    // Values rise from 0 to 1.3 and back over 1600 ms but are capped at 0.5. For a
                    // 40 px tall view, the offset climbs to 20 px, holds there while the value
                    // stays above 0.5, then returns to 0.
                    if(value > 0.5){
                        value = 0.5f;
                    }
                    // Uses the measured height, so a view that has not been measured yet moves by
                    // 0.
                    float off = value*getMeasuredHeight();
                    setTranslationY(off);
                }
            });
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(UpdateCountTextView.this, View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(UpdateCountTextView.this, View.GONE);
                }
            });
        }
        mAnimator.start();
    }
}
