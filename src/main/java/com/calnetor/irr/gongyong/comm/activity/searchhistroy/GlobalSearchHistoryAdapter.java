/*
 * Lists search history strings taken from the shared history store and lets the hosting screen
 * react to item taps, single deletions and clearing everything. Each row binding attaches delete
 * and tap listeners that capture that row's text. A delete or clear updates both the adapter's
 * list and the store before the matching listener is called. The confirm dialog for clearing is
 * built once and reused.
 */
package com.calnetor.irr.gongyong.comm.activity.searchhistroy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calnetor.iia.module_common.view.draglistview.ArrayListAdapter;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.CallBackListener;
import com.calnetor.irr.gongyong.modules.globalsearch.model.SearchHistoryDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/> 搜索历史列表适配器
 *
 * @see BaseSearchHistroyActivity
 * @deprecated
 */
@Deprecated
public class GlobalSearchHistoryAdapter extends ArrayListAdapter<String, AutoHolder> {
    /**
     * Each callback may be null; every call site checks before invoking it.
     */
    private CallBackListener clickCallBack_;
    private CallBackListener clearCallBack_;
    private CallBackListener deleteCallBack_;
    private AlertDialog mClearHistoryDialog;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    /**
     * 设置搜索历史项点击的监听器
     */
    public void setSearchItemClickListener(CallBackListener callback) {
        clickCallBack_ = callback;
    }

    public void setSearchClearListener(CallBackListener callBackListener) {
        clearCallBack_ = callBackListener;
    }

    public void setSearchDeleteListener(CallBackListener callBackListener) {
        deleteCallBack_ = callBackListener;
    }

    public void refreshList() {
        List<String> cacheList = SearchHistoryDataManager.INSTANCE.getListCache();
        List<String> LastTenData = new ArrayList<>();
        // Copies at most the first ten cached entries: 15 entries give 10 rows and 4 give 4. The
        // copy keeps later edits to the adapter list from touching the cache list.
        if(cacheList.size() >= 10){
            LastTenData.addAll(cacheList.subList(0, 10));
        } else {
            LastTenData.addAll(cacheList);
        }
        setList(LastTenData);
    }

    public GlobalSearchHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected void getView(int position, View convertView, AutoHolder holder, ViewGroup parent) {
        // Listeners are set again on every bind with this position's text, so a recycled row
        // always acts on the text it now shows.
        final String datas = mList.get(position);
        holder.content.setText(datas);
        holder.mImageView_dele.setOnClickListener(v -> {
            // Removes the first equal string from the list and from the store, redraws, then
            // passes the deleted text to the delete listener.
            mList.remove(datas);
            SearchHistoryDataManager.INSTANCE.remove(datas);
            notifyDataSetChanged();

            if (deleteCallBack_ != null) {
                deleteCallBack_.callbackMethod(datas);
            }
        });

        convertView.setOnClickListener(v -> {
            if (clickCallBack_ != null)
                clickCallBack_.callbackMethod(datas);
        });
    }

    @Override
    protected View getConvertView(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the row's layout params come from the list at bind time.
        return inflater.inflate(R.layout.menu_search_searchcache_item, null);
    }

    @Override
    protected AutoHolder holderChildView(View view) {
        AutoHolder holder = new AutoHolder();
        holder.content = (TextView) view.findViewById(R.id.search_historydata);
        holder.mImageView_dele = (ImageView) view.findViewById(R.id.search_delete);

        return holder;
    }

    public void showClearAllDialog() {
        if (mClearHistoryDialog == null) {
            // Built lazily on the first call and kept for reuse. It cannot be cancelled by back or
            // outside taps, so the user must pick cancel or ok.
            mClearHistoryDialog = new AlertDialog.Builder(mContext, R.style.Irr_Theme_Dialog_Alert)
                    .setMessage(R.string.is_clear_history_record)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        clear();
                        dialog.dismiss();
                        if (clearCallBack_ != null) {
                            // Passes null because clearing has no single item.
                            clearCallBack_.callbackMethod(null);
                        }
                    })
                    .setCancelable(false)
                    .create();
        }
        // Skips show while the dialog is already open, so repeated taps do not stack calls.
        if (!mClearHistoryDialog.isShowing()) {
            mClearHistoryDialog.show();
        }
    }

    /**
     * 清除所有历史记录
     */
    private void clear() {
        // Empties the visible list and redraws before clearing the store.
        mList.clear();
        notifyDataSetChanged();
        SearchHistoryDataManager.INSTANCE.removeAll();
    }
}
