/*
 * A GSY standard video player subclass that uses its own layout, turns off the Wi-Fi prompt, shows
 * a pause or play icon depending on the player state, and lets callers set the bottom control
 * bar's margin in dp. Each constructor calls initConfig after super, so the setting holds however
 * the view is built.
 */
package com.calnetor.iia.video.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calnetor.iia.video.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class DYNormalVideoPlayer extends StandardGSYVideoPlayer {

    public DYNormalVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        initConfig();
    }

    public DYNormalVideoPlayer(Context context) {
        super(context);
        initConfig();
    }

    public DYNormalVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConfig();
    }

    /**
     * Runs after every super constructor, so the Wi-Fi tip is off whether the view comes from
     * code, XML or the full-screen constructor.
     */
    private void initConfig(){
        setNeedShowWifiTip(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_dy_normal_video_player_layout;
    }

    /**
     * The margin is in dp. Zero or negative values, or a null bottom container, leave the layout
     * untouched. Only MarginLayoutParams carry a bottom margin, so other parameter types are
     * skipped. For example, 16 at density 2.0 becomes 32 px.
     */
    public void setControlBarBottomMargin(int bottomMargin){
        if (bottomMargin > 0 && mBottomContainer != null) {
            ViewGroup.LayoutParams params = mBottomContainer.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                float value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomMargin, getResources().getDisplayMetrics());
                ((ViewGroup.MarginLayoutParams) params).bottomMargin = (int) value;
            }
        }
    }

    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            // Only the playing state shows the pause icon; the error state and every other state
            // show the play icon.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.video_ic_video_pause);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_ic_video_play);
            } else {
                imageView.setImageResource(R.drawable.video_ic_video_play);
            }
        }
    }


    @Override
    protected void showWifiDialog() {
        super.showWifiDialog();
    }
}
