package com.calnetor.irr.gongyong.comm.adapter.recyclerview.section;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose rows are section headers ({@link Section}) followed by each open section's items
 * (and, for sections that carry one, an {@link ExtraData} row), all in one list, mList, which
 * {@link SectionedExpandableLayoutHelper} fills. Subclasses make and bind the holders.
 */
public abstract class SectionedExpandableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds: a header, and the clicks an item reports (the row, its share count, its delete).
     */
    public enum TYPE {
        TITLE, ITEM, SHARE, DELETE
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position, TYPE type);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    /**
     * The rows; get hands each row back as the type the caller reads it as.
     */
    public static class Rows {
        private final List<Object> rows = new ArrayList<>();

        @SuppressWarnings("unchecked")
        public <E> E get(int position) {
            return (E) rows.get(position);
        }

        public int size() {
            return rows.size();
        }

        void add(Object row) {
            rows.add(row);
        }

        void clear() {
            rows.clear();
        }
    }

    protected Context mContext;
    protected Rows mList = new Rows();
    protected ItemClickListener itemClickListener;
    protected ItemLongClickListener itemLongClickListener;
    protected SectionStateChangeListener titleClickListener;

    public SectionedExpandableAdapter(Context context) {
        mContext = context;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    void setTitleClickListener(SectionStateChangeListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    public boolean isSection(int position) {
        return mList.get(position) instanceof Section;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
