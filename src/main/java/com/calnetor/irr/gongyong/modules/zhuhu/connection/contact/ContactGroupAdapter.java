/*
 * Shows contact groups in a RecyclerView. Each row inflates a group item layout, and a view holder
 * fills in the group's name and a circle-cropped avatar loaded through Glide. A tap on a row goes
 * to an optional listener together with the row's layout position. The adapter keeps two pieces of
 * shared state: the context used for image loading and the click listener, which is read only when
 * a tap happens.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.view.BaseContactListAdapter;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.BaseBean;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactGroupBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

class ContactGroupAdapter extends BaseContactListAdapter<ContactGroupBean, RecyclerView.ViewHolder> {
    /**
     * Every avatar load goes through Glide.with(mContext), so image requests are tied to the
     * context the adapter was built with.
     */
    private Context mContext;
    /**
     * May be null, in which case taps do nothing beyond the VdsAgent call. It is read at click
     * time, so setting it after rows are bound still takes effect.
     */
    private ContactGroupAdapter.ItemClickListener itemClickListener;

    ContactGroupAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_contact_group_item, parent, false);
        return new ContactGroupAdapter.GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only GroupViewHolder instances,
        // whatever the viewType.
        ContactGroupAdapter.GroupViewHolder myHolder = (GroupViewHolder) holder;
        myHolder.setView((ContactGroupBean) getItem(position));
    }

    void setItemClickListener(ContactGroupAdapter.ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mText;
        ImageView mIcon;
        ContactGroupBean mBean;
        final View mView;

        GroupViewHolder(View view) {
            super(view);
            mText = view.findViewById(R.id.text);
            mIcon = view.findViewById(R.id.icon);
            mView = view;
            view.setOnClickListener(this);
        }

        /**
         * Accepts any BaseBean but casts it at once, so any other bean type throws a
         * ClassCastException.
         */
        public void setView(BaseBean bean) {
            mBean = (ContactGroupBean) bean;
            // The shown name and the avatar both vary with the bean's user type, through the
            // bean's own helpers.
            mText.setText(mBean.getFixedName(mBean.getName(), mBean.getUserType()));
            // The image is circle-cropped and its source data is cached on disk. ic_header shows
            // both while loading and on failure, and no animation runs when the image arrives.
            Glide.with(mContext)
                    .load(mBean.getAvatar(mBean.getUserType()))
                    .transform(new CircleCrop())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.ic_header)
                    .error(R.drawable.ic_header)
                    .dontAnimate()
                    .into(mIcon);
        }

        @Override
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            if (null != itemClickListener) {
                // getLayoutPosition gives the position as currently laid out, which can differ
                // from the adapter's data while updates are pending.
                itemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
