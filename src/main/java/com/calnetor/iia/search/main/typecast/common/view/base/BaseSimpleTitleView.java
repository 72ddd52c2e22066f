/*
 * Builds a box view from a title bar (left title, right "more" link, fold icon), an optional head
 * view from the subclass, and a list body. The constructor inflates the layout, looks up its
 * children, wires the icon to doBodyFoldDownOrUp and inserts the head view. The setters skip
 * missing views, except setMoreEnable, which uses the more link directly. Folding flips the body
 * and the head view each by their own current state, and marks the icon selected while the body is
 * hidden.
 */
package com.calnetor.iia.search.main.typecast.common.view.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.view.LinearLayoutListView;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * desc: 基础盒子视图 ，标题下面直接添加list列表
 */
public abstract class BaseSimpleTitleView extends BaseView implements IBoxViewInterfaces.IBoxTitleView {

    private TextView mTvLeft;
    private TextView mTvRight;
    private View mTitleBar;
    private ImageView mIconSelect;
    private LinearLayoutListView mLlBody;
    private View mHeadView;

    public BaseSimpleTitleView(Context context) {
        super(context);
        mContext = context;
        setContentView(R.layout.global_search_simple_head_box);
        ViewGroup layoutView = (ViewGroup) getLayoutView();
        if (layoutView != null) {
            mLlBody = layoutView.findViewById(R.id.ll_body);
            mTitleBar = layoutView.findViewById(R.id.rl_title_bar);
            mTvLeft = layoutView.findViewById(R.id.tv_left);
            mTvRight = layoutView.findViewById(R.id.tv_right);
            mIconSelect = layoutView.findViewById(R.id.cb_select);
            mIconSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    doBodyFoldDownOrUp();
                }
            });
            // Called from the constructor, so a subclass override runs before the subclass's own
            // field initializers and constructor body.
            mHeadView = createHeadView(layoutView);
            if (mHeadView != null) {
                // Placed at child index 1, after the first child of the root layout.
                layoutView.addView(mHeadView, 1);
            }
        }
    }

    /**
     * 创建HeadView,需要自己实现子类方法
     * @param rootView 根布局
     * @return View or null
     */
    protected View createHeadView(ViewGroup rootView) {
        return null;
    }
    protected LinearLayoutListView getBody() {
        return mLlBody;
    }

    @Override
    public void setTitle(String title) {
        // A null title leaves the current text unchanged.
        if (mTvLeft != null && title != null) {
            mTvLeft.setText(title);
        }
    }

    @Override
    public void setMoreClickListener(View.OnClickListener onClickListener) {
        if(mTvRight!=null) {
            mTvRight.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void setMoreEnable(boolean enable) {
        // Hidden links use GONE, so they take no space in the title bar.
        int visibility = enable ? View.VISIBLE : View.GONE;
        mTvRight.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(mTvRight, visibility);
    }

    protected TextView getMoreTextView() {
        return mTvRight;
    }


    @Override
    public void setTitleClickListener(View.OnClickListener onClickListener) {
        if(mTitleBar != null) {
            mTitleBar.setOnClickListener(onClickListener);
        }
    }


    public void doBodyFoldDownOrUp() {
        if (mLlBody != null) {
            // VISIBLE becomes GONE, and anything else, INVISIBLE included, becomes VISIBLE.
            int bodyVisibility = mLlBody.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            mLlBody.setVisibility(bodyVisibility);
            VdsAgent.onSetViewVisibility(mLlBody, bodyVisibility);
            // Selected means folded: true once the body is hidden.
            mIconSelect.setSelected(mLlBody.getVisibility() != View.VISIBLE);
        }
        if (mHeadView != null) {
            // Toggled by its own state, not by the body's. If the head and body start out of step,
            // they stay out of step.
            int headVisibility = mHeadView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            mHeadView.setVisibility(headVisibility);
            VdsAgent.onSetViewVisibility(mHeadView, headVisibility);
        }
    }
}
