/*
 * Shows a full-width popup with a vertical list of CheckBoxBean titles and reports a tapped title,
 * together with a type string, to one OnItemClickListener. The popup owns a StringListAdapter.
 * Data and the listener reach the adapter only through setDataList, so the listener must be set
 * before the data, or the adapter keeps the previous one. Checked rows draw in a blue color and
 * the rest in gray. On dismiss, the host Activity window's alpha is set back to 1.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.simple;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.bean.CheckBoxBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

class StringListPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener{
    private final View mRootView;
    private final RecyclerView mRecyclerView;
    private StringListAdapter mAdapter;
    /**
     * Held here until setDataList copies it to the adapter; setting it later does not reach the
     * adapter by itself.
     */
    private OnItemClickListener mItemClickListener;
    private Context mContext;

    StringListPopupWindow(Context context){
        this.mContext = context;
        // Full width, and the height wraps the list unless setContentHeight replaces it.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mRootView = View.inflate(mContext, R.layout.popup_string_list, null);
        mRecyclerView = mRootView.findViewById(R.id.recyclerView);
        setContentView(mRootView);
        //设置外部可点击
        setOutsideTouchable(true);

        // Focusable lets the popup take key events such as back while it is shown.
        setFocusable(true);

        setAnimationStyle(R.style.share_menu_animation);
            //监听PopupWindow消失，恢复窗口透明度
        setOnDismissListener(this);

        mAdapter = new StringListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public void setDataList(String type, List<CheckBoxBean> list) {
        mAdapter.setDataList(type,list);
        mAdapter.setItemClickListener(mItemClickListener);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mItemClickListener = listener;
    }

    public void setContentHeight(int height) {
        setHeight(height);
    }

    @Override
    public void onDismiss() {
        // Only an Activity context has a window to restore; for any other context, dismissing
        // changes nothing here.
        if (mContext instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
            params.alpha = 1f;
            ((Activity) mContext).getWindow().setAttributes(params);
        }
    }

    /**
     * Receives the type given to the last setDataList call and the title of the tapped row.
     */
    interface OnItemClickListener {
        void onItemClick(String type, String value);
    }

    static class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.StringViewHolder> {
        private List<CheckBoxBean> mDataList = new ArrayList<>();
        private OnItemClickListener mItemClickListener;
        private String mType = "";

        /**
         * The type is updated even when the list is null or empty. In that case the old rows are
         * removed from the screen.
         */
        public void setDataList(String type, List<CheckBoxBean> list) {
            mType = type;
            if(list==null||list.isEmpty()){
                mDataList.clear();
                notifyDataSetChanged();
                return;
            }
            mDataList.clear();
            // Items are copied into the adapter's own list, so later changes to the caller's list
            // are not shown until the next call.
            mDataList.addAll(list);
            if(!mDataList.isEmpty()){
                notifyDataSetChanged();
            }
        }

        public void setItemClickListener(OnItemClickListener listener){
            mItemClickListener = listener;
        }

        @NonNull
        @Override
        public StringViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the item root's layout attributes, leaving the
            // layout manager's default sizes.
            View itemView = View.inflate(parent.getContext(), R.layout.item_simple_text, null);
            return new StringViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(StringViewHolder holder, int position) {
            final CheckBoxBean bean = mDataList.get(position);
            holder.mTextView.setText(bean.getTitle());
            holder.mTextView.setTextColor(bean.isChecked()?holder.mBlueColor:holder.mGrayColor);
            // A new listener is attached on every bind and captures this row's bean, so a recycled
            // holder always reports the row it now shows.
            holder.mItemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if(mItemClickListener!=null){
                        // mType is read at click time, so it reflects the latest setDataList call
                        // rather than the type at bind time.
                        mItemClickListener.onItemClick(mType,bean.getTitle());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDataList==null?0:mDataList.size();
        }

        static class StringViewHolder extends RecyclerView.ViewHolder{
            TextView mTextView;
            View mItemContainer;
            int mBlueColor ;
            int mGrayColor ;

            StringViewHolder(@NonNull View itemView) {
                super(itemView);
                mTextView = itemView.findViewById(R.id.textValue);
                mItemContainer = itemView.findViewById(R.id.itemContainer);
                // Both colors are resolved once per holder, so binding only picks one by the
                // bean's checked state.
                mBlueColor = ContextCompat.getColor(itemView.getContext(), R.color.color_B13);
                mGrayColor = ContextCompat.getColor(itemView.getContext(), R.color.color_H9);
            }
        }
    }
}
