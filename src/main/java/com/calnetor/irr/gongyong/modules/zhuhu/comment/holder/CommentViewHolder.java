/*
 * Binds one reply-list row: the comment text, the author's real name and the insert time from a
 * CommentBean, with a delete icon shown only for the user's own comments. It keeps the last bound
 * position and bean so that a tap on the icon can pass them to the subclass's onDeleteClick.
 * Subclasses decide what deletion does.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.comment.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.bean.CommentBean;

/**
 * @desc: 消息中心-回复列表
 */
public abstract class CommentViewHolder implements IBaseViewHold<CommentBean> {

    private View mContentView;
    private CommentBean mCommentBean;

    /**
     * Starts at 0, so the negative check in onClick rejects only negative positions that
     * setContent was given.
     */
    private int mPosition;

    TextView mTvComment;

    TextView mTvAuthor;

    TextView mTvTime;

    ImageView mIvDelete;

    /**
     * A null context or view returns before any lookup, so every view field stays null and the
     * holder must not be bound.
     */
    public CommentViewHolder(Context context, View itemView) {
        if (context == null || itemView == null) {
            return;
        }

        this.mContentView = itemView;
        mTvComment = itemView.findViewById(R.id.tv_comment);
        mTvAuthor = itemView.findViewById(R.id.tv_author);
        mTvTime = itemView.findViewById(R.id.tv_time);
        mIvDelete = itemView.findViewById(R.id.iv_delete_);

        // The handler reads mPosition and mCommentBean when the tap happens, so it reports
        // whatever the latest setContent call stored.
        mIvDelete.setOnClickListener(this::onClick);
    }

    /**
     * commentBean is dereferenced without a null check, so callers must pass a bound item.
     */
    @Override
    public void setContent(int position, CommentBean commentBean) {
        this.mPosition = position;
        this.mCommentBean = commentBean;

        mTvComment.setText(commentBean.getComment());

        // GONE also removes the author view's space, so rows without a name collapse that line.
        if (TextUtils.isEmpty(commentBean.getRealName())) {
            mTvAuthor.setVisibility(View.GONE);
        } else {
            mTvAuthor.setVisibility(View.VISIBLE);
            mTvAuthor.setText(commentBean.getRealName());
        }

        // An empty insert time clears the previous text, which may belong to an item
        // shown earlier in this view.
        if (!TextUtils.isEmpty(commentBean.getInsertTime())) {
            mTvTime.setText(commentBean.getInsertTime());
        } else {
            mTvTime.setText("");
        }

        //是否显示删除按钮
        mIvDelete.setVisibility(commentBean.isMine() ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getRootView() {
        return mContentView;
    }

    /**
     * Does nothing; the visibility argument is ignored for this row.
     */
    @Override
    public void setBottomLineVisible(int visibility) {

    }

    /**
     * Drops taps that arrive before any bean is bound or after a negative position was set.
     */
    public void onClick(View v) {
        if (mPosition < 0 || mCommentBean == null) {
            return;
        }

        onDeleteClick(v, mPosition, mCommentBean);
    }

    public abstract void onDeleteClick(View view, int position, CommentBean commentBean);
}
