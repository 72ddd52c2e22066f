/*
 * Horizontal header row of single-line text columns built in code, in two modes. setTitles builds
 * title columns from TopData, wrapping sortable ones in a FrameLayout with a ChildSortTextView and
 * keeping at most one column selected through mSelectSortView. setTextItemList fills plain value
 * cells from ScrollItemData, rebuilding the children first when the count differs. Both modes
 * widen left-aligned columns by 20dp and give the last column extra right padding. Text size and
 * default color come from XML attributes read once in the constructor.
 */
package com.calnetor.iia.stockmarket.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.inter.view.ISortView;
import com.calnetor.iia.stockmarket.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.Arrays;
import java.util.List;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatTextView;

public class ScrollTopHeaderView extends LinearLayout {

    public interface OnSortChangeListener {
        void onSortChange(TextView textView, ISortView.ESort sort);
    }

    private int mItemLength;
    private OnSortChangeListener mOnSortChangeListener;
    private float mTextSize;
    private int mTextColor;
    /**
     * Column whose sort is currently active; a click on another column resets it to NORMAL, and
     * setTitles clears it before rebuilding.
     */
    private ChildSortTextView mSelectSortView;

    private List<TopData> mTopDataList;

    public ScrollTopHeaderView(Context context) {
        this(context, null);
    }

    public ScrollTopHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollTopHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScrollTopHeaderView);
        // Size falls back to the t6 dimension and color to tc_list_head; the color is resolved to
        // an int here, so every child created later reuses this value.
        mTextSize = ta.getDimension(R.styleable.ScrollTopHeaderView_sthv_text_size, getResources().getDimension(R.dimen.t6));
        mTextColor = SkinCompatResources.getColor(context, ta.getResourceId(R.styleable.ScrollTopHeaderView_sthv_text_color, R.color.tc_list_head));
        ta.recycle();
    }

    public void initTextItem(int itemCount) {
        // Zero or negative counts leave the current children in place.
        if (itemCount <= 0) {
            return;
        }
        // Creates empty right-aligned wrap-content placeholders; setTextItemList sets their widths
        // afterwards.
        removeAllViews();
        for (int i = 0; i < itemCount; i++) {
            TextView textView = initTextView(Gravity.RIGHT);
            textView.setText("");
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            textView.setLayoutParams(params);
            addView(textView);
        }
    }

    public void setTextItemList(List<ScrollItemData> scrollItemDataList) {
        int childCount = getChildCount();
        // Example: 3 children and 5 items rebuild 5 placeholders, then the recursive call finds
        // equal counts and fills them; an empty list clears the row here because initTextItem
        // ignores a count of 0.
        if (childCount != scrollItemDataList.size()) {
            mItemLength = scrollItemDataList.size();
            if (mItemLength == 0) {
                removeAllViews();
                return;
            }
            initTextItem(mItemLength);
            setTextItemList(scrollItemDataList);
            return;
        }

        for (int i = 0; i < childCount; i++) {
            // Children are cast to TextView, so the row must have been built by initTextItem or
            // contain only plain title columns.
            TextView textView = (TextView) getChildAt(i);
            ScrollItemData scrollItemData = scrollItemDataList.get(i);
            // A null entry only resets that cell's color, keeping its previous text and width.
            if (scrollItemData == null) {
                textView.setTextColor(mTextColor);
                continue;
            }
            ViewGroup.LayoutParams lp = textView.getLayoutParams();
            lp.width = scrollItemData.getItemWidth();
            textView.setLayoutParams(lp);
            String text = scrollItemData.getItemText();
            int color = scrollItemData.getItemColor();
            if (!TextUtils.isEmpty(text)) {
                textView.setText(text);
                // An item color of 0 means no override, so the default header color is used; empty
                // text shows the no_data string instead.
                textView.setTextColor(color == 0 ? mTextColor : color);
            } else {
                textView.setText(R.string.no_data);
                textView.setTextColor(mTextColor);
            }
            textView.setGravity(scrollItemData.getGravity());
            /** 左对齐的列：调整字号并添加左侧padding */
            if (scrollItemData.getGravity() == Gravity.LEFT) {
                // Left-aligned cells use a fixed 15sp size regardless of mTextSize.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.sp2px(15));
                textView.setPadding(ScreenUtils.dp2px(20), 0, 0, 0);
                lp = textView.getLayoutParams();
                // Width grows by the same 20dp as the left padding so the text area keeps the item
                // width.
                lp.width = scrollItemData.getItemWidth() + ScreenUtils.dp2px(20);
                textView.setLayoutParams(lp);
            }

            if (childCount == i + 1) {
                // This setPadding replaces any 20dp left padding set above, and the width becomes
                // item width plus 10dp instead of plus 20dp; for example a 100px item becomes
                // 100px + dp2px(10).
                textView.setPadding(0, 0, ScreenUtils.dp2px(15), 0);
                lp = textView.getLayoutParams();
                lp.width = scrollItemData.getItemWidth() + ScreenUtils.dp2px(10);
                textView.setLayoutParams(lp);
            }
        }
    }

    public void setTextItemList(ScrollItemData... scrollItemDataList) {
        setTextItemList(Arrays.asList(scrollItemDataList));
    }

    /**
     * Resets only text colors to the default, leaving text, widths and gravity; it uses the same
     * TextView cast as setTextItemList.
     */
    public void initChildItem() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setTextColor(mTextColor);
        }
    }

    public void setTitles(List<TopData> topDataList) {
        // A null or empty list is stored but leaves the existing columns and selected sort view
        // untouched.
        mTopDataList = topDataList;
        if (CollectionUtils.isEmpty(mTopDataList)) {
            return;
        }
        removeAllViews();
        // Cleared before getItem runs so the first default-sort column of the new list can claim
        // the selection.
        mSelectSortView = null;
        int index = 0;
        int size = mTopDataList.size();
        for (TopData topData: mTopDataList) {
            View view = getItem(topData.getTitle(), topData.isShowSort(), topData.isDefaultSort(),
                topData.getESort(), topData.getGravity(), topData.getItemWidth(), index == size - 1);
            addView(view);
            index++;
        }
    }

    private View getItem(String title, boolean isShowSort, boolean isDefaultSort, ISortView.ESort defaultSort, int gravity, int itemWidth, boolean isLastItem) {
        View view;
        if (isShowSort) {
            // A sortable column is a FrameLayout holding the title TextView; the ChildSortTextView
            // gets that TextView as its parent view, and only the TextView is added to the
            // FrameLayout.
            FrameLayout frameLayout = new FrameLayout(getContext());
            TextView textView = initTextView(gravity);
            textView.setText(title);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = gravity;
            textView.setLayoutParams(params);

            ChildSortTextView sortTextView = new ChildSortTextView(getContext(), textView) {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // super.onClick advances this column's sort and notifies its own listener
                    // before the previous selection is reset.
                    super.onClick(view);
                    // Resetting the previous column to NORMAL keeps a single active sort; clicking
                    // the same column again just cycles its own state.
                    if (mSelectSortView != null && mSelectSortView != this) {
                        mSelectSortView.setSort(ISortView.ESort.NORMAL);
                    }
                    mSelectSortView = this;
                    if (mOnSortChangeListener != null) {
                        mOnSortChangeListener.onSortChange((TextView) view, getSort());
                    }
                }
            };
            // Only the first default-sort column wins, and it defaults to REVERSE when no sort is
            // given. mSelectSortView is cleared by setTitles before the new columns are built.
            if (isDefaultSort && mSelectSortView == null) {
                mSelectSortView = sortTextView;
                sortTextView.setSort(defaultSort == null ? ISortView.ESort.REVERSE : defaultSort);
            }
            // Stores the sort controller on the title TextView, where getTag can retrieve it.
            textView.setTag(sortTextView);
            frameLayout.addView(textView);
            view = frameLayout;
        } else {
            TextView textView = initTextView(gravity);
            textView.setText(title);
            view = textView;
        }

        // Columns get the exact item width rather than wrap content, and are centered vertically
        // in the row.
        LayoutParams params = new LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        view.setLayoutParams(params);
        // Padding is applied to the container, so for sortable columns it pads the FrameLayout
        // rather than the TextView.
        if (gravity == Gravity.LEFT) {
            view.setPadding(ScreenUtils.dp2px(20), 0, 0, 0);
            view.getLayoutParams().width = ScreenUtils.dp2px(20) + itemWidth;
            view.setLayoutParams(view.getLayoutParams());
        }

        if (isLastItem) {
            // As in setTextItemList, this replaces the 20dp left padding, and the width becomes
            // itemWidth + 10dp even for a left-aligned last column.
            view.setPadding(0, 0, ScreenUtils.dp2px(15), 0);
            view.getLayoutParams().width = itemWidth + ScreenUtils.dp2px(10);
            view.setLayoutParams(view.getLayoutParams());
        }
        return view;
    }

    private TextView initTextView(int gravity) {
        // A SkinCompatTextView lets the skin library restyle the column; the text is single-line,
        // with the header size and default color.
        TextView textView = new SkinCompatTextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        textView.setTextColor(mTextColor);
        textView.setSingleLine();
        textView.setGravity(gravity);
        return textView;
    }

    public void setOnSortChangeListener(OnSortChangeListener listener) {
        // Called on every sortable column click after the selection update, with the clicked view
        // and that column's new sort.
        mOnSortChangeListener = listener;
    }
}
