/*
 * Binds a cell whose data is a list of ListBean entries into a vertical stack of item views, one
 * per entry, each built by an ItemCreator that ItemFactory picks from the cell's EType. The
 * version given at construction selects the factory method: 2 uses createV2Item and any other
 * value uses createItem. A single reusable vertical LinearLayout collects the items and is then
 * placed in ll_content. Both layouts are emptied at the start of each bind, so a recycled holder
 * keeps no stale rows.
 */
package com.calnetor.iia.announce.event.common.event.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.common.event.bean.CellBean;
import com.calnetor.iia.announce.event.common.event.holder.event.ItemCreator;
import com.calnetor.iia.announce.event.common.event.holder.event.ItemFactory;
import com.calnetor.iia.module_common.view.EThemeColor;
import com.calnetor.irr.rrp_api.announce.bean.event.ListBean;
import com.calnetor.irr.rrp_api.announce.event.EType;

import java.util.List;

public class EventHolder extends BaseHolder<CellBean> {
    /**
     * One static params object is shared by the item container of every holder: full width,
     * wrapping height.
     */
    private static final LinearLayout.LayoutParams PARAMS = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    LinearLayout mContent;

    private EThemeColor mThemeColor;
    private LinearLayout mItemContent;
    private Context mContext;
    private int mVersion;
    private int mModuleId;
    private int mPageId;

    public EventHolder(Context context, View rootView, EThemeColor themeColor, int moduleId, int pageId) {
        // Defaults version to 1, which selects createItem.
        this(context,rootView,themeColor,moduleId,pageId,1);
    }
    public EventHolder(Context context, View rootView, EThemeColor themeColor, int moduleId, int pageId, int version) {
        super(context, rootView);
        mContent = rootView.findViewById(R.id.ll_content);
        mContext = context;
        mThemeColor = themeColor;
        mVersion = version;
        mItemContent = new LinearLayout(context);
        mItemContent.setLayoutParams(PARAMS);
        mItemContent.setOrientation(LinearLayout.VERTICAL);
        mModuleId = moduleId;
        mPageId = pageId;
    }

    @Override
    protected void setContent(Context context, CellBean cellBean) {
        // Emptying mContent first detaches the reused mItemContent, so adding it again below does
        // not fail because the view already has a parent.
        mContent.removeAllViews();
        mItemContent.removeAllViews();

        Object data = cellBean.getData();
        if (data != null) {
            // Unchecked cast: a non-List throws ClassCastException here, while wrong element types
            // fail later, in the loop.
            List<ListBean> listData = (List<ListBean>) data;
            EType type = cellBean.getType();
            if (!CollectionUtils.isEmpty(listData)) {
                ItemCreator itemCreator;
                for (ListBean item : listData) {
                    if (mVersion == 2) {
                        // The factory is called once per entry, each time with the same type.
                        itemCreator = ItemFactory.createV2Item(mContext, type);
                    } else {
                        itemCreator = ItemFactory.createItem(mContext, type);
                    }

                    // When the factory returns null, that entry is skipped without a view.
                    if (itemCreator != null) {
                        // In version 2, setSpace is called before each item except the first.
                        if (mVersion == 2 && mItemContent.getChildCount() > 0) {
                            setSpace();
                        }
                        LinearLayout itemView = itemCreator.create(item, mThemeColor, mModuleId, mPageId);
                        mItemContent.addView(itemView);
                    }
                }
                // The container is added only when the list has entries, so an empty list leaves
                // ll_content empty; it is still added when every creator was null.
                mContent.addView(mItemContent);
            }
        }
    }

    private void setSpace() {
    }
}
