/*
 * Supplies the title bar and body shared by the box views. The constructor inflates the box
 * layout, keeps references to the body list, the title bar and the left and right text views, and
 * inserts an optional head view made by the subclass into the root. Title text, the visibility and
 * click of the right-hand more view, and title-bar clicks are then set through the IBoxTitleView
 * methods.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.view.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.LinearLayoutListView;
import com.calnetor.irr.gongyong.comm.view.inter.ITitleView;

/***
 * Box View：标题栏
 *
 */
public abstract class BaseSimpleTitleView extends BaseView implements IBoxViewInterfaces.IBoxTitleView, ITitleView {

    private TextView mTvLeft;
    private TextView mTvRight;
    protected LinearLayoutListView mLlBody;
    private View mTitleBar;//标题
    private View mHeadView;

    public LinearLayoutListView  getBody(){
        return mLlBody;
    }
    @Override
    public void setTitle(String title) {
        if (mTvLeft != null) {
            // A null title leaves the current text unchanged.
            if (title != null) {
                mTvLeft.setText(title);
            }
        }
    }

    public BaseSimpleTitleView(Context context) {
        super(context);
        mContext = context;
        setContentView(R.layout.global_search_simple_head_box);
        ViewGroup view = (ViewGroup) getLayoutView();
        if (view != null) {
            mLlBody = (LinearLayoutListView) view.findViewById(R.id.ll_body);
            mTitleBar = (View) view.findViewById(R.id.rl_title_bar);
            mTvLeft = (TextView) view.findViewById(R.id.tv_left);
            mTvRight = (TextView) view.findViewById(R.id.tv_right);
            // createHeadView runs inside this constructor, before any subclass constructor body or
            // field initializer, so it must not rely on subclass fields.
            mHeadView = createHeadView();
            if(mHeadView != null){
                // Index 1 places the head view directly after the root's first child.
                view.addView(mHeadView, 1);
            }
        }
    }

    protected abstract View createHeadView();

    @Override
    public void setMoreClickListener(View.OnClickListener click) {
        if (mTvRight != null) {
            mTvRight.setOnClickListener(click);
        }
    }

    @Override
    public void setMoreEnable(boolean enabled) {
        mTvRight.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    protected TextView getMoreTextView(){
        return mTvRight;
    }

    @Override
    public void doBodyFoldDownOrUp() {
        if(mHeadView != null){
            // Toggles only the head view between VISIBLE and GONE; without a head view nothing
            // changes.
            int visibility = mHeadView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            mHeadView.setVisibility(visibility);
        }
    }

    @Override
    public void setTitleClickListener(View.OnClickListener click) {
        if(mTitleBar != null){
            mTitleBar.setOnClickListener(click);
        }
    }
}
