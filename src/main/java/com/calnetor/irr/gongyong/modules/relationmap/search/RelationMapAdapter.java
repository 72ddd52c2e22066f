/*
 * Binds relation-map hint entries to a RecyclerView, with layout and click behavior set by the
 * EAdapterType given at construction. setList copies entries into an internal list, then re-syncs
 * their checked flags from the selection list; when that list is passed in, the adapter uses the
 * caller's own list object. In ownership modes a row click goes to the click listener. In
 * relationship modes it toggles selection through checkItem, capped at RelationMapUtils.MAX_COUNT.
 * The clear icon goes to the clear listener. Binding in relationship modes also adds the bound
 * item to the selection or removes it from the selection, following its flag, and reports the new
 * size.
 */
package com.calnetor.irr.gongyong.modules.relationmap.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.modules.relationmap.sqlite.RelationMapHintEntry;

import java.util.ArrayList;
import java.util.List;

public class RelationMapAdapter extends RecyclerView.Adapter<RelationMapAdapter.RelationMapViewHolder>{
    /**
     * Final list refilled in place by setList; getItems returns this same object.
     */
    private final List<RelationMapHintEntry> mDataList;


    /**
     * Used only for row clicks in OWNERSHIP and OWNERSHIP_HISTORY modes.
     */
    private OnItemClickListener<RelationMapHintEntry> mOnItemClickListener;
    /**
     * Receives taps on the clear icon, whose visibility onBindViewHolder sets by mode.
     */
    private OnItemClickListener<RelationMapHintEntry> mOnItemClearListener;

    public void setOnItemClickListener(OnItemClickListener<RelationMapHintEntry> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemClearListener(OnItemClickListener<RelationMapHintEntry> onItemClearListener) {
        this.mOnItemClearListener = onItemClearListener;
    }

    /**
     * Called at the end of every checkItem with the whole selection list.
     */
    private OnItemCheckListener mOnItemCheckListener;

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.mOnItemCheckListener = onItemCheckListener;
    }

    /**
     * Receives the selection size after setSelection() and after each bind in the relationship
     * modes.
     */
    private OnSelectionChangedListener mOnSelectionChangedListener;

    public void setOnSelectionChangedListener(OnSelectionChangedListener onSelectionChangedListener) {
        this.mOnSelectionChangedListener = onSelectionChangedListener;
    }

    private EAdapterType mType;
    /**
     * With the three-argument constructor this is the caller's list itself, so every add or remove
     * here also changes the caller's list.
     */
    private List<RelationMapHintEntry> mSelectionList;
    /**
     * Badge drawables loaded once and chosen per row by getCompanyType.
     */
    private Drawable mHu, mShen, mChuang;

    public RelationMapAdapter(Context context, EAdapterType type) {
        this.mType = type;
        mDataList = new ArrayList<>();
        mSelectionList = new ArrayList<>();
        setDrawable(context);
    }

    /**
     * selList must not be null, because setSelection() and checkItem call size() on it.
     */
    public RelationMapAdapter(Context context, EAdapterType type, List<RelationMapHintEntry> selList) {
        this.mType = type;
        mDataList = new ArrayList<>();
        mSelectionList = selList;
        setDrawable(context);
    }

    /**
     * Bounds must be set here because onBindViewHolder uses setCompoundDrawables, which draws a
     * drawable only within bounds that were already set.
     */
    public void setDrawable(Context context) {
        mHu = ContextCompat.getDrawable(context, R.drawable.ic_hu);
        mShen = ContextCompat.getDrawable(context, R.drawable.ic_shen);
        mChuang = ContextCompat.getDrawable(context, R.drawable.ic_chuang);

        mHu.setBounds(0, 0, mHu.getMinimumWidth(), mHu.getMinimumHeight());
        mShen.setBounds(0, 0, mShen.getMinimumWidth(), mShen.getMinimumHeight());
        mChuang.setBounds(0, 0, mChuang.getMinimumWidth(), mChuang.getMinimumHeight());
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the rows are replaced, the
     * checked flags are re-synced and the view is redrawn.
     */
    public void setList(List<RelationMapHintEntry> list) {
        if (list != null) {
            mDataList.clear();
            mDataList.addAll(list);
            setSelection();
        }
    }

    /**
     * Swaps in a new selection list reference and re-applies it to the current rows.
     */
    public void setSelection(List<RelationMapHintEntry> selectionList) {
        this.mSelectionList = selectionList;
        setSelection();
    }

    /**
     * In relationship modes, clears every row's flag and then checks each row that matches a
     * selection entry. Other modes keep their flags as they are. The size is then reported and all
     * rows are redrawn.
     */
    public void setSelection() {
        if (mType == EAdapterType.RELATIONSHIP || mType == EAdapterType.RELATIONSHIP_HISTORY) {
            RelationMapUtils.setSelection(mDataList, mSelectionList);
        }
        if (mOnSelectionChangedListener != null) {
            mOnSelectionChangedListener.onSelectionChanged(mSelectionList.size());
        }
        notifyDataSetChanged();
    }

    @Override
    public RelationMapViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_string_text, parent, false);
        final RelationMapViewHolder holder = new RelationMapViewHolder(itemView);
        // Listeners are attached once per holder. The position is read at click time, so a
        // recycled holder reports its current row.
        holder.mItemContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mType == EAdapterType.OWNERSHIP ||
                        mType == EAdapterType.OWNERSHIP_HISTORY) {
                    if (mOnItemClickListener != null) {
                        final int pos = holder.getAdapterPosition();
                        // getAdapterPosition is -1 (NO_POSITION) while a layout update is pending,
                        // so the click is dropped.
                        if (pos >= 0) {
                            mOnItemClickListener.onItemClicked(v, mDataList.get(pos), pos);
                        }
                    }
                } else if(mType == EAdapterType.RELATIONSHIP ||
                        mType == EAdapterType.RELATIONSHIP_HISTORY){
                    // In relationship modes a row tap toggles selection the same way as the check
                    // icon. In RELATIONSHIP_LIST mode a row tap does nothing.
                    checkItem(v, holder);
                }
            }
        });

        holder.mIvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClearListener != null) {
                    int pos = holder.getAdapterPosition();
                    if (pos >= 0) {
                        mOnItemClearListener.onItemClicked(v, mDataList.get(pos), pos);
                    }
                }

            }
        });

        // The check icon is visible only in the relationship modes, because onBindViewHolder hides
        // it in every other branch.
        holder.mCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkItem(v, holder);
            }
        });

        return holder;
    }
    /**
     * Toggles one row while keeping the selection within MAX_COUNT. Example: with 4 selected,
     * checking an unchecked row adds it and sets its flag. With 5 selected, tapping a checked row
     * removes it. Tapping an unchecked row instead shows a toast, and the row stays unchecked.
     */
    private void checkItem(View v, RelationMapViewHolder holder) {
        final int pos = holder.getAdapterPosition();
        if (pos != RecyclerView.NO_POSITION) {
            RelationMapHintEntry entry = mDataList.get(pos);
            if (mSelectionList.size() < RelationMapUtils.MAX_COUNT) {
                if (!entry.isChecked()) {
                    // isExist matches by type, id and name, so the same person or company is never
                    // added twice even as a different object.
                    if (RelationMapUtils.isExist(mSelectionList, entry) == null) {
                        mSelectionList.add(entry);
                    }
                } else {
                    if (RelationMapUtils.isExist(mSelectionList, entry) != null) {
                        // Removes the matching stored element returned by isExist, which can be a
                        // different instance from entry.
                        mSelectionList.remove(RelationMapUtils.isExist(mSelectionList, entry));
                    }
                }
                // The flag flips only after the list update, so membership and flag agree.
                entry.setChecked(!entry.isChecked());
            } else {
                if (entry.isChecked() && RelationMapUtils.isExist(mSelectionList, entry) != null) {
                    mSelectionList.remove(RelationMapUtils.isExist(mSelectionList, entry));
                } else {
                    ToastUtils.showShortToastSafe(Utils.getContext(),"最多只能添加5个");
                }
                // At the cap the row always ends unchecked, whichever branch ran.
                entry.setChecked(false);
            }

            // Updates the icon directly instead of rebinding the row.
            holder.mCheck.setImageDrawable(entry.isChecked() ?
                    holder.mAdded : holder.mAdd);
        }

        // Also runs when pos is NO_POSITION, and then passes -1.
        if(mOnItemCheckListener != null){
            mOnItemCheckListener.onItemChecked(v, mSelectionList, pos);
        }
    }

    @Override
    public void onBindViewHolder(RelationMapViewHolder holder, int position) {
        RelationMapHintEntry item = mDataList.get(position);
        // Null entries are left without rebinding, so they keep the previous row's views.
        if (item != null) {
            holder.mTextValue.setText(getName(item));
            // Puts the exchange badge at the end of the text; null removes any badge left by a
            // recycled row.
            holder.mTextValue.setCompoundDrawables(null, null, getCompanyType(item), null);
            if (mType == EAdapterType.OWNERSHIP) {
                holder.mIvClear.setVisibility(View.GONE);
                holder.mCheck.setVisibility(View.GONE);
                holder.mSubTextValue.setVisibility(View.GONE);
            } else if(mType == EAdapterType.RELATIONSHIP){
                holder.mIvClear.setVisibility(View.GONE);
                holder.mCheck.setVisibility(View.VISIBLE);
                holder.mCheck.setImageDrawable(item.isChecked() ?
                        holder.mAdded : holder.mAdd);
                holder.mSubTextValue.setVisibility(View.VISIBLE);

                // Makes selection membership follow this row's flag, so each bound row is added to
                // the selection or removed from it.
                if (item.isChecked() ) {
                    if (RelationMapUtils.isExist(mSelectionList, item) == null) {
                        mSelectionList.add(item);
                    }
                } else {
                    if (RelationMapUtils.isExist(mSelectionList, item) != null) {
                        mSelectionList.remove(RelationMapUtils.isExist(mSelectionList, item));
                    }
                }

                // Reported on every bind, so the listener can fire once per visible row.
                if (mOnSelectionChangedListener != null) {
                    mOnSelectionChangedListener.onSelectionChanged(mSelectionList.size());
                }

                // getType() must not be null here. Example: company "X" and position "a;b" give "
                // X / ab"; an empty position gives "  X  " with no slash.
                if(item.getType().equals(RelationMapUtils.TYPE_PERSON)){
                    holder.mSubTextValue.setText(String.format("  %s %s %s",
                            item.getCompanyFullName(),
                            TextUtils.isEmpty(item.getPosition()) ? "" : "/",
                            TextUtils.isEmpty(item.getPosition()) ? "" : item.getPosition().replaceAll(";","")));

                }else {
                    holder.mSubTextValue.setVisibility(View.GONE);
                }
            }else if(mType == EAdapterType.OWNERSHIP_HISTORY){
                holder.mIvClear.setVisibility(View.VISIBLE);
                holder.mCheck.setVisibility(View.GONE);
                holder.mSubTextValue.setVisibility(View.GONE);
            }else if(mType == EAdapterType.RELATIONSHIP_HISTORY){
                holder.mIvClear.setVisibility(View.GONE);
                holder.mCheck.setVisibility(View.VISIBLE);
                holder.mCheck.setImageDrawable(item.isChecked() ?
                        holder.mAdded : holder.mAdd);
                holder.mSubTextValue.setVisibility(View.VISIBLE);

                if (item.isChecked() ) {
                    if (RelationMapUtils.isExist(mSelectionList, item) == null) {
                        mSelectionList.add(item);
                    }
                } else {
                    if (RelationMapUtils.isExist(mSelectionList, item) != null) {
                        mSelectionList.remove(RelationMapUtils.isExist(mSelectionList, item));
                    }
                }

                if (mOnSelectionChangedListener != null) {
                    mOnSelectionChangedListener.onSelectionChanged(mSelectionList.size());
                }

                if(item.getType().equals(RelationMapUtils.TYPE_PERSON)){
                    holder.mSubTextValue.setText(String.format("  %s %s %s",
                            item.getCompanyFullName(),
                            TextUtils.isEmpty(item.getPosition()) ? "" : "/",
                            TextUtils.isEmpty(item.getPosition()) ? "" : item.getPosition().replaceAll(";","")));

                }else {
                    holder.mSubTextValue.setVisibility(View.GONE);
                }
            } else {
                holder.mIvClear.setVisibility(View.VISIBLE);
                holder.mCheck.setVisibility(View.GONE);
                holder.mSubTextValue.setVisibility(View.GONE);
                holder.mTextValue.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * Caches row views plus this holder's own copies of the unchecked and checked icons.
     */
    static class RelationMapViewHolder extends RecyclerView.ViewHolder {
        TextView mTextValue, mSubTextValue;
        RelativeLayout mItemContainer;
        ImageView mIvClear;
        Drawable mAdd, mAdded;
        ImageView mCheck;

        RelationMapViewHolder(View itemView) {
            super(itemView);

            mTextValue = itemView.findViewById(R.id.textValue);
            mSubTextValue = itemView.findViewById(R.id.subTextValue);
            mItemContainer = itemView.findViewById(R.id.itemContainer);
            mIvClear = itemView.findViewById(R.id.iv_clear);
            mCheck = itemView.findViewById(R.id.iv_chk);

            mAdd = ContextCompat.getDrawable(itemView.getContext(),R.drawable.ic_add_relationship);
            mAdded = ContextCompat.getDrawable(itemView.getContext(),R.drawable.ic_added_relationship);
        }
    }

    /**
     * Returns the live internal list, so changes made through it need a notify call to show.
     */
    public List<RelationMapHintEntry> getItems(){
        return mDataList;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public interface OnItemCheckListener{
        void onItemChecked(View v, List<RelationMapHintEntry> list, int position);
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(int size);
    }

    /**
     * Ownership modes always show the company name. The other modes show the person name for
     * person entries and the company name otherwise.
     */
    private String getName(RelationMapHintEntry item) {
        switch (mType){
            case OWNERSHIP:
                return item.getCompanyFullName();
            case RELATIONSHIP:
                return item.getType().equals(RelationMapUtils.TYPE_PERSON) ?
                        item.getPersonName() : item.getCompanyFullName();
            case OWNERSHIP_HISTORY:
                return item.getCompanyFullName();
            case  RELATIONSHIP_HISTORY:
                return item.getType().equals(RelationMapUtils.TYPE_PERSON) ?
                        item.getPersonName() : item.getCompanyFullName();
            case RELATIONSHIP_LIST:
                return item.getType().equals(RelationMapUtils.TYPE_PERSON) ?
                        item.getPersonName() : item.getCompanyFullName();
            default:
                return "";
        }
    }

    /**
     * Persons and entries without a company type get no badge. Otherwise three exchange or board
     * labels map to the Shen, Hu and Chuang badges, and any other label gets none.
     */
    private Drawable getCompanyType(RelationMapHintEntry item) {
        String companyType = item.getCompanyType();
        String type = item.getType();
        if (companyType == null) {
            return null;
        }
        
        if(type != null && type.equals(RelationMapUtils.TYPE_PERSON)){
            return null;
        }

        switch (companyType) {
            case "深圳证券交易所":
                return mShen;
            case "上海证券交易所":
                return mHu;
            case "创业板":
                return mChuang;
            default:
                return null;
        }
    }
}
