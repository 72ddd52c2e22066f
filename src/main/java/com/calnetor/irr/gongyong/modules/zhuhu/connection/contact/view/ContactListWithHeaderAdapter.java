/*
 * RecyclerView adapter for a contact list with sticky letter headers, where each BaseBean's
 * adapter type picks its row: 1 is an account row, 2 a contact row with a company line, and 3 a
 * group row. getItemViewType and onBindViewHolder both read getAdapterType, so the cast in
 * onBindViewHolder only holds while a bean's type stays the same between creating and binding its
 * holder. Headers group rows by the first character of getFirstLetter and are drawn by
 * TitleViewHolder. Row taps go to the optional ItemClickListener with a position and a
 * CONTACT_TYPE.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calnetor.irr.gongyong.Config;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.ContactManager;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.BaseBean;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactBean;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactGroupBean;
import com.calnetor.irr.gongyong.utils.GlideUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactListWithHeaderAdapter extends BaseContactListAdapter<BaseBean, RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private ItemClickListener itemClickListener;

    /**
     * Tag handed to ItemClickListener to say which kind of row was tapped.
     */
    public enum CONTACT_TYPE {
        HEADER, ACCOUNT, GROUP, CONTACT;
    }

    interface ItemClickListener {
        void onItemClick(View v, int pos, CONTACT_TYPE type);
    }


    public ContactListWithHeaderAdapter(Context context) {
        this.mContext = context;
    }


    /**
     * View types other than 1, 2 or 3 give null here, so beans shown by this adapter need one of
     * these three types.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_contact_item, parent, false);
            return new ContentViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_contact_item, parent, false);
            return new Content2ViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_contact_group_item, parent, false);
            return new GroupViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItem(position).getAdapterType();
        if (type == 1) {
            ((ContentViewHolder) holder).setView(getItem(position));
        } else if (type == 2) {
            ((Content2ViewHolder) holder).setView(getItem(position));
        } else if (type == 3) {
            ((GroupViewHolder) holder).setView(getItem(position));
        }

    }

    /**
     * Items with the same first character share a header: a first letter of "L" gives header id 76
     * for every such row. An empty or null letter falls back to 'Z', so those rows join the Z
     * group. Group rows (type 3) pass true to getFirstLetter.
     */
    @Override
    public long getHeaderId(int position) {
        String firstLetter = getItem(position).getFirstLetter(getItem(position).getAdapterType() == 3);
        if (!TextUtils.isEmpty(firstLetter))
            return firstLetter.charAt(0);
        return 'Z';
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getAdapterType();
    }

    /**
     * Headers are bound with the item at their position and show the whole getFirstLetter string,
     * while getHeaderId uses only its first character.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_contact_header, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TitleViewHolder) holder).setView(getItem(position));
    }

    /**
     * Row for type 1: name, an avatar loaded from the login URL plus the bean's avatar path, and a
     * checkbox that mirrors the bean's checked flag.
     */
    @SuppressLint("RestrictedApi")
    public class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final View mView;
        CheckBox mCheck;
        CircleImageView mIcon;
        TextView mText;
        BaseBean mBean;

        ContentViewHolder(View view) {
            super(view);
            mCheck = view.findViewById(R.id.chk);
            mIcon = view.findViewById(R.id.icon);
            mText = view.findViewById(R.id.text);
            mView = view;
            view.setOnClickListener(this);
        }

        @SuppressLint("RestrictedApi")
        public void setView(BaseBean bean) {
            mBean = bean;

            mText.setText(bean.getName());

            // The listener is removed before setChecked so that binding does not fire
            // checkedChangeListener. It is put back afterwards so that later toggles update the
            // bean.
            mCheck.setOnCheckedChangeListener(null);
            mCheck.setChecked(mBean.isChecked());
            mCheck.setOnCheckedChangeListener(checkedChangeListener);


            GlideUtils.displayContactHeader(mContext, Config.INSTANCE.getUserloginUrl() + mBean.getAvatar(), mIcon);
        }

        /**
         * Writes each toggle back into whichever bean is bound to the row at that moment.
         */
        private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                mBean.setChecked(isChecked);
            }
        };

        /**
         * Without a listener the tap does nothing. With one, setChecked fires
         * checkedChangeListener, which updates the bean before the listener is called.
         */
        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (itemClickListener != null) {
                mCheck.setChecked(!mBean.isChecked());
                itemClickListener.onItemClick(v, getLayoutPosition(), CONTACT_TYPE.ACCOUNT);
            }
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final View mView;
        TextView mTitle;

        TitleViewHolder(View view) {
            super(view);
            mTitle = view.findViewById(R.id.title);
            mView = view;
            view.setOnClickListener(this);
        }

        /**
         * Passes true for group rows, in the same way as getHeaderId.
         */
        public void setView(BaseBean bean) {
            mTitle.setText(String.valueOf(bean.getFirstLetter(bean.getAdapterType() == 3)));
        }

        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
        }
    }

    /**
     * Row for type 3. The bound bean is cast to ContactGroupBean, so only that class may report
     * type 3.
     */
    class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final View mView;
        TextView mText;
        CircleImageView mIcon;
        ContactGroupBean mBean;

        GroupViewHolder(View view) {
            super(view);
            mText = view.findViewById(R.id.text);
            mIcon = view.findViewById(R.id.icon);
            mView = view;
            view.setOnClickListener(this);
        }

        public void setView(BaseBean bean) {
            mBean = (ContactGroupBean) bean;
            // The name and the avatar both depend on the group's user type. Glide shows ic_header
            // while loading and on error, with no animation.
            mText.setText(mBean.getFixedName(mBean.getName(), mBean.getUserType()));
            Glide.with(mContext).load(mBean.getAvatar(mBean.getUserType()))
                    .placeholder(R.drawable.ic_header)
                    .error(R.drawable.ic_header)
                    .dontAnimate()
                    .into(mIcon);
        }

        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getLayoutPosition(), CONTACT_TYPE.GROUP);
            }
        }
    }


    /**
     * Row for type 2 holding a ContactBean. The whole row handles taps, not the checkbox.
     */
    class Content2ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View mView;
        CheckBox mCheck;
        CircleImageView mIcon;
        TextView mText;
        TextView mSubText;
        ContactBean mBean;

        Content2ViewHolder(View view) {
            super(view);
            mCheck = view.findViewById(R.id.chk);
            mIcon = view.findViewById(R.id.icon);
            mText = view.findViewById(R.id.text);
            mSubText = view.findViewById(R.id.sub_text);

            mView = view;
            view.setOnClickListener(this);
        }

        public void setView(BaseBean bean) {
            mBean = (ContactBean) bean;
            mText.setText(bean.getName());

            // The checkbox does not take touches itself, so only onClick changes the bean. It is
            // hidden for beans that are not checkable.
            mCheck.setClickable(false);
            int checkVisibility = mBean.isCheckable() ? View.VISIBLE : View.GONE;
            mCheck.setVisibility(checkVisibility);
            VdsAgent.onSetViewVisibility(mCheck, checkVisibility);
            mCheck.setChecked(mBean.isChecked());

            // User type 1 adds the login URL in front of the avatar and takes the company from
            // ContactManager; any other type uses the avatar as given and the bean's org name.
            String icon = mBean.getAvatar();
            if (mBean.getUserType() == 1) {
                icon = Config.INSTANCE.getUserloginUrl() + mBean.getAvatar();
            }
            String company;
            if (mBean.getUserType() == 1) {
                company = ContactManager.INSTANCE.getCompany();
            } else {
                company = mBean.getOrgName();
            }
            // The sub text is shown when there is a company and hidden otherwise, so a recycled
            // row does not keep an older company line.
            if (!TextUtils.isEmpty(company)) {
                mSubText.setText(company);
                mSubText.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mSubText, View.VISIBLE);
            } else {
                mSubText.setText("");
                mSubText.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mSubText, View.GONE);
            }

            GlideUtils.displayContactHeader(mContext, icon, mIcon);
        }

        /**
         * A checkable bean is flipped and its row rebound through notifyItemChanged before the
         * listener is called, so the listener sees the new state. The listener runs for checkable
         * and non-checkable rows alike.
         */
        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (mBean.isCheckable()) {
                mBean.setChecked(!mBean.isChecked());
                notifyItemChanged(getLayoutPosition());
            }
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getLayoutPosition(), CONTACT_TYPE.CONTACT);
            }
        }
    }

    /**
     * Package-private. Until it is called, taps on account and group rows change nothing, and
     * contact rows only toggle.
     */
    void setItemClickListener(ItemClickListener l) {
        itemClickListener = l;
    }
}
