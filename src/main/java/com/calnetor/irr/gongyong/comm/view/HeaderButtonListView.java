/*
 * Shows a row of three radio buttons above a ListView and fills the list from a map of bean lists,
 * using the list whose key matches the tag of the selected content type. setDataMap stores the
 * map, creates the adapter on the first call and runs updateList. Each button change sets
 * mDataType and runs updateList again. updateList adds a placeholder row to the five- and
 * ten-level lists, and the adapter draws that row as a divider. Prices are coloured against
 * mMidPrice when rows are drawn, so a new mid price shows on rows drawn after it is set.
 */
package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calnetor.common.whoseyourdaddy.log.DYLog;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.ArrayListAdapter;
import com.calnetor.irr.gongyong.comm.model.bean.SimpleStringBean;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens to its own RadioGroup, so switching tabs runs updateList again on the current map.
 */
public class HeaderButtonListView extends LinearLayout implements RadioGroup.OnCheckedChangeListener {
    private RadioGroup mRadioGroup;
    private RadioButton mTenLevelBtn;
    private RadioButton mMiddleBtn;
    private ListView mListView;
    private HeaderButtonAdapter mAdapter;

    /**
     * Colours are read from resources once, at construction. Red marks a value above the mid price
     * or a positive change, green marks one below or a negative change, and black marks neither.
     */
    private final int RED_COLOR = getResources().getColor(R.color.color_R1);
    private final int GREEN_COLOR = getResources().getColor(R.color.color_G2);
    private final int BLACK_COLOR = getResources().getColor(R.color.color_H9);

    /**
     * Reference price for colouring the left values. While it stays 0, every positive price counts
     * as above it and is shown red.
     */
    private double mMidPrice = 0d;

    /**
     * Starts as an empty map, so updateList before setDataMap finds no list and returns early.
     */
    private Map<String, List<SimpleStringBean>> mMap = new HashMap<String, List<SimpleStringBean>>();
    /**
     * Default tab. reset() returns to it through the left button.
     */
    private EContentType mDataType = EContentType.FIVE_LEVEL_TYPE;
    private String TAG = getClass().getSimpleName();


    /**
     * Draws SimpleStringBean rows. Both the row count and the row style depend on the outer
     * mDataType, read at draw time, so a tab switch changes both.
     */
    private class HeaderButtonAdapter extends ArrayListAdapter<SimpleStringBean,ViewHolder>{

        public HeaderButtonAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            // The row count comes from the content type (11, 21 or 10), capped by the list size,
            // since getView reads mList.get(position).
            return mList == null ? 0 : Math.min(mDataType.getCount(), mList.size());
        }

        @Override
        protected View getConvertView(ViewGroup parent) {
            return View.inflate(mContext, R.layout.item_custom_header_list, null);
        }

        @Override
        protected ViewHolder holderChildView(View convertView) {
            return new ViewHolder(convertView);
        }

        @Override
        protected void getView(int position, View convertView, ViewHolder holder, ViewGroup parent) {
            // Every branch below sets both visibility and colours because rows are recycled.
            // Without that, a row last drawn as a divider could come back hidden or with a stale
            // colour.
            if (mList == null) {
                return;
            }
            SimpleStringBean dataBean = mList.get(position);
            if (dataBean == null) {
                return;
            }
            switch (mDataType) {
                case FIVE_LEVEL_TYPE:
                    // Index 5 is the placeholder that updateList puts between the first five and
                    // the last five of ten entries. That row shows only the divider line.
                    if (position == 5) {
                        holder.mLineView.setVisibility(VISIBLE);
                        VdsAgent.onSetViewVisibility(holder.mLineView, VISIBLE);
                        holder.mLlItemData.setVisibility(GONE);
                        VdsAgent.onSetViewVisibility(holder.mLlItemData, GONE);
                    } else {
                        holder.mLineView.setVisibility(GONE);
                        VdsAgent.onSetViewVisibility(holder.mLineView, GONE);
                        holder.mLlItemData.setVisibility(VISIBLE);
                        VdsAgent.onSetViewVisibility(holder.mLlItemData, VISIBLE);
                        // A zero left value stays black instead of being compared with the mid
                        // price. Example: with a mid price of 10.00, a price of 10.05 gives +0.05
                        // and is red, while 9.98 gives -0.02 and is green.
                        if (dataBean.getLeftValue() == 0) {
                            holder.mTvLeftValue.setTextColor(BLACK_COLOR);
                        } else {
                            double value = dataBean.getLeftValue() - mMidPrice;
                            if (value > 0) {
                                holder.mTvLeftValue.setTextColor(RED_COLOR);
                            } else if (value < 0) {
                                holder.mTvLeftValue.setTextColor(GREEN_COLOR);
                            } else {
                                holder.mTvLeftValue.setTextColor(BLACK_COLOR);
                            }
                        }
                        holder.mTvRightView.setTextColor(BLACK_COLOR);
                    }
                    holder.mTvKey.setText(dataBean.getKey());
                    holder.mTvLeftValue.setText(NumberFormatUtils.number2Round(dataBean.getLeftValue()));
                    // The right value is divided by 100 before it is formatted as a volume.
                    holder.mTvRightView.setText(NumberFormatUtils.number2VolumeString(dataBean.getRightValue() / 100L));
                    break;
                case TEN_LEVEL_TYPE:
                    // Works like the five-level case, but the divider is at index 10, between the
                    // two halves of twenty entries.
                    if (position == 10) {
                        holder.mLineView.setVisibility(VISIBLE);
                        VdsAgent.onSetViewVisibility(holder.mLineView, VISIBLE);
                        holder.mLlItemData.setVisibility(GONE);
                        VdsAgent.onSetViewVisibility(holder.mLlItemData, GONE);
                    } else {
                        holder.mLineView.setVisibility(GONE);
                        VdsAgent.onSetViewVisibility(holder.mLineView, GONE);
                        holder.mLlItemData.setVisibility(VISIBLE);
                        VdsAgent.onSetViewVisibility(holder.mLlItemData, VISIBLE);
                        if (dataBean.getLeftValue() == 0) {
                            holder.mTvLeftValue.setTextColor(BLACK_COLOR);
                        } else {
                            double value = dataBean.getLeftValue() - mMidPrice;
                            if (value > 0) {
                                holder.mTvLeftValue.setTextColor(RED_COLOR);
                            } else if (value < 0) {
                                holder.mTvLeftValue.setTextColor(GREEN_COLOR);
                            } else {
                                holder.mTvLeftValue.setTextColor(BLACK_COLOR);
                            }
                        }
                        holder.mTvRightView.setTextColor(BLACK_COLOR);
                    }
                    holder.mTvKey.setText(dataBean.getKey());
                    holder.mTvLeftValue.setText(NumberFormatUtils.number2Round(dataBean.getLeftValue()));
                    holder.mTvRightView.setText(NumberFormatUtils.number2VolumeString(dataBean.getRightValue() / 100L));
                    break;
                case DETAIL_TYPE:
                    holder.mLineView.setVisibility(GONE);
                    VdsAgent.onSetViewVisibility(holder.mLineView, GONE);
                    holder.mLlItemData.setVisibility(VISIBLE);
                    VdsAgent.onSetViewVisibility(holder.mLlItemData, VISIBLE);
                    // Rows with no key show the empty key and blank values, all in black.
                    if (TextUtils.isEmpty(dataBean.getKey())) {
                        holder.mTvLeftValue.setTextColor(BLACK_COLOR);
                        holder.mTvRightView.setTextColor(BLACK_COLOR);
                        holder.mTvKey.setText(dataBean.getKey());
                        holder.mTvLeftValue.setText("");
                        holder.mTvRightView.setText("");

                    } else {
                        // Detail rows colour both columns by the sign of getBarChange, not by
                        // comparison with the mid price.
                        double value = dataBean.getBarChange();
                        if (value > 0) {
                            holder.mTvLeftValue.setTextColor(RED_COLOR);
                            holder.mTvRightView.setTextColor(RED_COLOR);
                        } else if (value < 0) {
                            holder.mTvLeftValue.setTextColor(GREEN_COLOR);
                            holder.mTvRightView.setTextColor(GREEN_COLOR);
                        } else {
                            holder.mTvLeftValue.setTextColor(BLACK_COLOR);
                            holder.mTvRightView.setTextColor(BLACK_COLOR);
                        }
                        holder.mTvKey.setText(dataBean.getKey());
                        holder.mTvLeftValue.setText(NumberFormatUtils.number2Round(dataBean.getLeftValue()));
                        holder.mTvRightView.setText(NumberFormatUtils.number2VolumeString(dataBean.getRightValue() / 100L));
                    }
                    break;
            }

        }
    }

    /**
     * Looks up the five row views once for each inflated row and turns on auto-fit text size for
     * the three text views.
     */
    static class ViewHolder {
        public ViewHolder(View convertView) {
            mTvKey = (AutoFontSizeTextView) convertView.findViewById(R.id.tv_key);
            mTvLeftValue = (AutoFontSizeTextView) convertView.findViewById(R.id.tv_left_value);
            mTvRightView = (AutoFontSizeTextView) convertView.findViewById(R.id.tv_right_value);
            mLlItemData = (LinearLayout) convertView.findViewById(R.id.ll_item_data);
            mLineView = (View) convertView.findViewById(R.id.view_divider);
            mTvKey.setAutoFitTextSize(true);
            mTvLeftValue.setAutoFitTextSize(true);
            mTvRightView.setAutoFitTextSize(true);
        }

        AutoFontSizeTextView mTvKey;
        AutoFontSizeTextView mTvLeftValue;
        AutoFontSizeTextView mTvRightView;
        LinearLayout mLlItemData;
        View mLineView;
    }


    /**
     * Both shorter constructors chain to the three-argument one, so initView runs exactly once
     * whichever path is used.
     */
    public HeaderButtonListView(Context context) {
        this(context, null, 0);
    }

    public HeaderButtonListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderButtonListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }


    /**
     * Inflates the header layout into this view, binds the group, buttons and list, and registers
     * this class as the group's listener. It then hides the button held in mTenLevelBtn. The
     * adapter is not created here; it waits for setDataMap.
     */
    private void initView() {
        inflate(getContext(), R.layout.layout_custom_header_listview, this);

        mRadioGroup = (RadioGroup) findViewById(R.id.rg_header_button_group);
        mTenLevelBtn = (RadioButton) findViewById(R.id.rb_btn_middle);
        mMiddleBtn = (RadioButton) findViewById(R.id.rb_btn_middle);
        mListView = (ListView) findViewById(R.id.lv_list_content);

        mRadioGroup.setOnCheckedChangeListener(this);

        hideTenLevel();
    }

    private void showTenLevel() {
        mTenLevelBtn.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(mTenLevelBtn, VISIBLE);
    }

    private void hideTenLevel() {
        mTenLevelBtn.setVisibility(GONE);
        VdsAgent.onSetViewVisibility(mTenLevelBtn, GONE);
    }

    /**
     * count is the number of rows the adapter shows, including the divider for the two level types
     * (10+1 and 20+1). tag is the key updateList looks up in the data map.
     */
    public enum EContentType {
        FIVE_LEVEL_TYPE(11, "五档"),
        TEN_LEVEL_TYPE(21, "十档"),
        DETAIL_TYPE(10, "明细");
        private int count;
        private String tag;

        EContentType(int count, String tag) {
            this.count = count;
            this.tag = tag;
        }

        public int getCount() {
            return count;
        }

        public String getTag() {
            return tag;
        }
    }

    public void setMidPrice(double midPrice){
        mMidPrice = midPrice;
    }

    /**
     * Keeps the caller's map itself, and updateList may add a placeholder to the lists inside it.
     * The adapter is created only on the first call; later calls just refresh the list.
     */
    public void setDataMap(Map<String, List<SimpleStringBean>> map) {
        mMap = map;

        if (mAdapter == null) {
            mAdapter = new HeaderButtonAdapter(getContext());
            mListView.setAdapter(mAdapter);
        }

        updateList();
    }

    private void updateList() {
        // Keys in the map must equal the type's tag string. If there is no entry, the list is
        // shown empty.
        List<SimpleStringBean> dataLists = mMap.get(mDataType.getTag());
        if (dataLists == null) {
            if (mAdapter != null) {
                mAdapter.setList(new ArrayList<SimpleStringBean>());
            }
            return;
        }
        switch (mDataType) {
            case FIVE_LEVEL_TYPE:
                // Ten entries get a placeholder at index 5, making eleven, which matches the
                // type's count. The list inside the map is changed, so a later refresh finds
                // eleven and adds nothing. Any other size is shown as it is, capped by getCount.
                if (dataLists.size() == 10) {
                    dataLists.add(5, new SimpleStringBean());
                }
                break;
            case TEN_LEVEL_TYPE:
                // Twenty entries get a placeholder at index 10 in the same way, giving twenty-one.
                if (dataLists.size() == 20) {
                    dataLists.add(10, new SimpleStringBean());
                }
                break;
            case DETAIL_TYPE:
                break;
        }
        // The adapter exists here, because before setDataMap the map is empty and the null check
        // above returns first.
        mAdapter.setList(dataLists);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reports the change to the GrowingIO agent before handling it.
        VdsAgent.onCheckedChanged(this, group, checkedId);
        // The left, middle and right buttons select five-level, ten-level and detail content. Any
        // other id keeps the current type, and the list is refreshed either way.
        if (checkedId == R.id.rb_btn_left) {
            mDataType = EContentType.FIVE_LEVEL_TYPE;
        } else if (checkedId == R.id.rb_btn_middle) {
            mDataType = EContentType.TEN_LEVEL_TYPE;
        } else if (checkedId == R.id.rb_btn_right) {
            mDataType = EContentType.DETAIL_TYPE;
        }
        updateList();
    }

    public void reset() {
        // Checking the left button goes through onCheckedChanged to select the five-level list.
        mRadioGroup.check(R.id.rb_btn_left);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The check runs on every dispatched event while the middle, ten-level tab is active, so
        // the parent is asked again throughout the gesture to leave the drag to this view.
        if (mMiddleBtn.isChecked()) {
            //请求父控件不拦截我的触摸事件
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only logs the down, move and up actions; all real handling is left to LinearLayout.
        int act = event.getAction();
        switch (act) {
            case MotionEvent.ACTION_DOWN:
                DYLog.INSTANCE.d(TAG, "ACTION_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                DYLog.INSTANCE.d(TAG, "ACTION_MOVE");
                break;
            case MotionEvent.ACTION_UP:
                DYLog.INSTANCE.d(TAG, "ACTION_UP");
                break;
        }

        return super.onTouchEvent(event);
    }
}
