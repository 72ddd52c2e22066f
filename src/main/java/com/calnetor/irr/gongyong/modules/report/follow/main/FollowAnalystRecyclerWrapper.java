/*
 * Binds the followed-analyst rows to a RecyclerView through the shared list base class, inflating
 * item_follow_analyst_list for each row and wrapping it in a MultiTextViewHolder. Tapping a row's
 * layout opens the analyst detail route, passing the name and id from that row's ContactBean.
 */
package com.calnetor.irr.gongyong.modules.report.follow.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;
import com.calnetor.irr.gongyong.comm.view.recyclerview.BaseListRecyclerView;
import com.calnetor.irr.gongyong.modules.report.common.MultiTextBean;
import com.calnetor.irr.gongyong.modules.report.common.MultiTextViewHolder;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class FollowAnalystRecyclerWrapper extends BaseListRecyclerView<MultiTextBean> {

    public FollowAnalystRecyclerWrapper(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches item views itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_analyst_list, parent, false);
    }

    @Override
    protected BaseHolder<MultiTextBean> createItemHolder(Context activity, View itemView, int viewType, RecyclerView.ViewHolder parent) {
        final MultiTextViewHolder multiTextHolder = new MultiTextViewHolder(activity, itemView);
        multiTextHolder.getLayoutView()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The bean is read at click time, not when the holder is created, so a
                        // recycled holder always routes with the row it currently shows. A row
                        // with no bean, or whose original is not a ContactBean, does nothing.
                        MultiTextBean bean = multiTextHolder.getBean();
                        if (null != bean) {
                            Object object = bean.getOriginalBean();
                            if (object instanceof ContactBean) {
                                // Example: a ContactBean named "A" with cid "7" gives authorName
                                // "A" and authorId "7" on "/contact/analyst/detail".
                                Postcard postcard = ARouter.getInstance().build("/contact/analyst/detail");
                                postcard.withString("authorName", ((ContactBean)object).getName())
                                        .withString("authorId", ((ContactBean)object).getCid())
                                        .navigation();
                            }
                        }
                    }
                });
        return multiTextHolder;
    }
}
