/*
 * Builds a bottom, full-screen dialog in which each indicator row can be put on the left axis, the
 * right axis or neither, and given a line, bar or area chart type. setItemList copies the caller's
 * beans into mItemList and hands that same list to the nested Adapter, so every edit the rows make
 * lands in those copies, which getItemList returns. Each ViewHolder writes the chart type into its
 * bound bean, while the Adapter's axis click handlers keep at most one bean per axis. Before it
 * calls the OK listener and dismisses, the OK button checks through the Adapter that both axes are
 * taken.
 */
package com.calnetor.irr.gongyong.modules.slot.detail;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.irr.gongyong.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class MultiAxisSwitchDialog implements View.OnClickListener {
    private Context mContext;
    private Dialog mDialog;
    private Adapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Holds clones, not the caller's beans; it stays null until the first non-empty setItemList,
     * so getItemList can return null.
     */
    private List<MultiAxisInfoBean> mItemList;

    /**
     * Reset only forwards the click: the dialog changes no item on reset, so new state has to come
     * in through setItemList.
     */
    private View.OnClickListener mOnResetClickListener;
    private View.OnClickListener mOnOkClickListener;

    public MultiAxisSwitchDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(mContext, R.style.BottomDialogStyle);
        View root = View.inflate(mContext, R.layout.dialog_multi_axis_switch_layout, null);
        mRecyclerView = root.findViewById(R.id.recyclerView);
        root.findViewById(R.id.tv_reset).setOnClickListener(this);
        root.findViewById(R.id.tv_ok).setOnClickListener(this);
        root.findViewById(R.id.iv_close).setOnClickListener(this);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        // Without a window the default size, gravity and animation are kept.
        if (window != null) {
            window.setWindowAnimations(R.style.share_menu_animation);
            window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Returns the dialog's copies with any axis and chart type edits made in the rows, or null if
     * setItemList never got a non-empty list.
     */
    public List<MultiAxisInfoBean> getItemList() {
        return mItemList;
    }

    public void setItemList(List<MultiAxisInfoBean> list) {
        // A null or empty list is ignored, so the rows from the previous call stay shown.
        if (list == null || list.isEmpty()) return;
        if (mItemList == null) {
            mItemList = new ArrayList<>();
        }
        mItemList.clear();
        // Each bean is cloned shallowly, so axis and chart type changes made in the dialog do not
        // reach the caller's beans; a bean whose clone fails is left out, with only a printed
        // stack trace.
        for (MultiAxisInfoBean bean : list) {
            try {
                mItemList.add(bean.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        // The adapter and layout manager are attached once, on the first non-empty list; later
        // calls only swap the data and redraw every row.
        if (mAdapter == null) {
            mAdapter = new Adapter();
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }
        // The adapter keeps a reference to mItemList itself, not a copy, which is how row edits
        // show up in getItemList.
        mAdapter.setDataList(mItemList);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnResetClickListener(View.OnClickListener onClickListener) {
        mOnResetClickListener = onClickListener;
    }

    public void setOnOkClickListener(View.OnClickListener onOkClickListener) {
        mOnOkClickListener = onOkClickListener;
    }

    public void show() {
        // Guarded so that a second call while the dialog is showing neither shows it again nor
        // reports it to VdsAgent twice.
        if (!mDialog.isShowing()) {
            mDialog.show();
            VdsAgent.showDialog(mDialog);
        }
    }

    /**
     * Row data for one indicator. mAxisIndex is 0 for the left axis, 1 for the right and -1 (the
     * default) for none; mChartType defaults to 1, the line chart code used by the ViewHolder.
     */
    public static class MultiAxisInfoBean implements Cloneable {
        private String mTitle;
        private String mIndicId;
        private int mColor;
        private int mAxisIndex = -1;
        private int mChartType = 1;

        public String getTitle() {
            return mTitle;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public int getColor() {
            return mColor;
        }

        public void setColor(int color) {
            mColor = color;
        }

        public int getAxisIndex() {
            return mAxisIndex;
        }

        public void setAxisIndex(int axisIndex) {
            mAxisIndex = axisIndex;
        }

        public int getChartType() {
            return mChartType;
        }

        public void setChartType(int chartType) {
            mChartType = chartType;
        }

        /**
         * Shallow copy: the title and id strings are shared and the int fields are copied.
         */
        @Override
        protected MultiAxisInfoBean clone() throws CloneNotSupportedException {
            return (MultiAxisInfoBean)super.clone();
        }

        public String getIndicId() {
            return mIndicId;
        }

        public void setIndicId(String indicId) {
            mIndicId = indicId;
        }
    }


    /**
     * Shows one row per bean and keeps at most one bean on each axis; it reads and writes the list
     * given to setDataList directly.
     */
    public static class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
        private List<MultiAxisInfoBean> mDataList = new ArrayList<>();

        /**
         * Stores the list by reference; the dialog passes its own mItemList here.
         */
        public void setDataList(List<MultiAxisInfoBean> list) {
            mDataList = list;
        }

        // 左坐标轴是否已被勾选
        private boolean hasLeftAxis() {
            if (mDataList != null)  {
                for (MultiAxisInfoBean bean : mDataList) {
                    if (bean.getAxisIndex() == 0) {
                        return true;
                    }
                }
            }

            return false;
        }

        // 右坐标轴是否已被勾选
        private boolean hasRightAxis() {
            if (mDataList != null)  {
                for (MultiAxisInfoBean bean : mDataList) {
                    if (bean.getAxisIndex() == 1) {
                        return true;
                    }
                }
            }

            return false;
        }

        // 勾选项是否左坐标轴已被自己勾选
        private boolean isLeftAxisSelf(String indicId) {
            if (mDataList != null)  {
                for (MultiAxisInfoBean bean : mDataList) {
                    // TextUtils.equals treats two null ids as equal, so a null indicId matches any
                    // bean with a null id on the left axis.
                    if (TextUtils.equals(indicId, bean.getIndicId()) && bean.getAxisIndex() == 0) {
                        return true;
                    }
                }
            }

            return false;
        }

        // 勾选项是否右坐标轴已被自己勾选
        private boolean isRightAxisSelf(String indicId) {
            if (mDataList != null)  {
                for (MultiAxisInfoBean bean : mDataList) {
                    if (TextUtils.equals(indicId, bean.getIndicId()) && bean.getAxisIndex() == 1) {
                        return true;
                    }
                }
            }

            return false;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi_axis_switch_layout, parent, false);
            ViewHolder viewHolder = new ViewHolder(root);
            // Left-axis click: an item already on the right axis can't also take the left, so the
            // button is unchecked again and nothing changes. Otherwise whichever bean held the
            // left axis drops to -1 and this bean takes it. Example: with A on 0, B on 1 and C on
            // -1, clicking left on C gives A -1, B 1, C 0; clicking left on B instead changes
            // nothing.
            viewHolder.mLeftAxis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    int position = viewHolder.getAdapterPosition();
                    // NO_POSITION means the holder is not tied to an item right now, for example
                    // just after notifyDataSetChanged and before the next layout; the click is
                    // dropped.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    MultiAxisInfoBean bean = mDataList.get(position);
                    if (isRightAxisSelf(bean.getIndicId())) {
                        viewHolder.mLeftAxis.setChecked(false);
                        return;
                    }

                    // Clearing before assigning keeps at most one bean per axis; if the clicked
                    // bean already held 0, it is cleared and then set again.
                    for (MultiAxisInfoBean bean1 : mDataList) {
                        if (bean1.getAxisIndex() == 0) {
                            bean1.setAxisIndex(-1);
                        }
                    }
                    bean.setAxisIndex(0);
                    // A full refresh is needed because the bean that lost the axis may sit in a
                    // different row.
                    notifyDataSetChanged();
                }
            });
            // Mirror of the left-axis handler with the sides swapped: a bean already on the left
            // axis can't take the right one.
            viewHolder.mRightAxis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    int position = viewHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    MultiAxisInfoBean bean = mDataList.get(position);
                    if (isLeftAxisSelf(bean.getIndicId())) {
                        viewHolder.mRightAxis.setChecked(false);
                        return;
                    }

                    for (MultiAxisInfoBean bean1 : mDataList) {
                        if (bean1.getAxisIndex() == 1) {
                            bean1.setAxisIndex(-1);
                        }
                    }
                    bean.setAxisIndex(1);
                    notifyDataSetChanged();
                }
            });
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            MultiAxisInfoBean bean = mDataList.get(position);
            if (bean != null) {
                holder.setContentInfo(bean);
            }
        }

        @Override
        public int getItemCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        /**
         * Binds one bean to its row. Chart type choices made through the RadioGroup are written
         * into the bound bean at once, while the checkbox only opens and closes the chart type
         * group.
         */
        static class ViewHolder extends RecyclerView.ViewHolder implements RadioGroup.OnCheckedChangeListener,
                CompoundButton.OnCheckedChangeListener, View.OnClickListener {
            TextView mTvIndicName;
            AppCompatRadioButton mLeftAxis;
            AppCompatRadioButton mRightAxis;
            AppCompatCheckBox mChangeChartType;
            RadioGroup mRgChartTypeLayout;
            Drawable mLineDraw;
            Drawable mBarDraw;
            Drawable mAreaDraw;
            Drawable mArrowDraw;

            private Context mContext;
            private ValueAnimator mShowAnimator;
            private ValueAnimator mHideAnimator;
            private MultiAxisInfoBean mInfoBean;

            public ViewHolder(View itemView) {
                super(itemView);
                mTvIndicName = itemView.findViewById(R.id.tv_indicName);
                mLeftAxis = itemView.findViewById(R.id.cb_leftAxis);
                mRightAxis = itemView.findViewById(R.id.cb_rightAxis);
                mChangeChartType = itemView.findViewById(R.id.cb_changeChartType);
                mRgChartTypeLayout = itemView.findViewById(R.id.rg_chartTypeLayout);
                mLineDraw = ContextCompat.getDrawable(itemView.getContext(), R.drawable.selector_drawable_press_line_chart1_left);
                mBarDraw = ContextCompat.getDrawable(itemView.getContext(), R.drawable.selector_drawable_press_bar_chart_left);
                mAreaDraw = ContextCompat.getDrawable(itemView.getContext(), R.drawable.selector_drawable_press_area_chart_left);
                mArrowDraw = ContextCompat.getDrawable(itemView.getContext(), R.drawable.selector_btn_press_bg3);
                // setCompoundDrawables uses each drawable's existing bounds, so each one is given
                // its minimum size here, once per holder.
                mLineDraw.setBounds(0, 0, mLineDraw.getMinimumWidth(), mLineDraw.getMinimumHeight());
                mBarDraw.setBounds(0, 0, mBarDraw.getMinimumWidth(), mBarDraw.getMinimumHeight());
                mAreaDraw.setBounds(0, 0, mAreaDraw.getMinimumWidth(), mAreaDraw.getMinimumHeight());
                mArrowDraw.setBounds(0, 0, mArrowDraw.getMinimumWidth(), mArrowDraw.getMinimumHeight());
                mContext = itemView.getContext();

                mChangeChartType.setOnCheckedChangeListener(this);
                mRgChartTypeLayout.setOnCheckedChangeListener(this);
                mLeftAxis.setOnClickListener(this);
                mRightAxis.setOnClickListener(this);
            }

            void setContentInfo(MultiAxisInfoBean axisInfoBean) {
                // mInfoBean is assigned before the RadioGroup check below, because check fires
                // onCheckedChanged, which writes the chart type into mInfoBean; the value written
                // there equals the one just read.
                mInfoBean = axisInfoBean;
                mTvIndicName.setText(mInfoBean.getTitle());
                // A color of 0 draws no swatch, and clears any swatch from an earlier binding.
                if (mInfoBean.getColor() != 0) {
                    ShapeDrawable drawable = new ShapeDrawable(new RectShape());
                    // The swatch is an 8dp square with an 8dp gap before the text; its bounds must
                    // be set for setCompoundDrawables to draw it.
                    int colorSize = ScreenUtils.dp2px(8);
                    drawable.setBounds(0, 0, colorSize, colorSize);
                    drawable.getPaint().setColor(mInfoBean.getColor());
                    mTvIndicName.setCompoundDrawables(drawable, null, null, null);
                    mTvIndicName.setCompoundDrawablePadding(colorSize);
                } else {
                    mTvIndicName.setCompoundDrawables(null, null, null, null);
                }

                // Both buttons are set in every case, so a recycled row does not keep the axis
                // state of an earlier bean.
                switch (mInfoBean.getAxisIndex()) {
                    case 0:
                        mLeftAxis.setChecked(true);
                        mRightAxis.setChecked(false);
                        break;
                    case 1:
                        mLeftAxis.setChecked(false);
                        mRightAxis.setChecked(true);
                        break;
                    default:
                        mLeftAxis.setChecked(false);
                        mRightAxis.setChecked(false);
                        break;
                }

                // chart type: 1 line, 4 bar, 3 area
                switch (mInfoBean.getChartType()) {
                    // Any other code leaves the group's checked button, the toggle text and its
                    // drawables as they were.
                    case 1:
                        mRgChartTypeLayout.check(R.id.cb_chartType0);
                        mChangeChartType.setText(R.string.line_chart_type);
                        mChangeChartType.setCompoundDrawables(mLineDraw, null, mArrowDraw, null);
                        break;
                    case 4:
                        mRgChartTypeLayout.check(R.id.cb_chartType1);
                        mChangeChartType.setText(R.string.histogram_type);
                        mChangeChartType.setCompoundDrawables(mBarDraw, null, mArrowDraw, null);
                        break;
                    case 3:
                        mRgChartTypeLayout.check(R.id.cb_chartType2);
                        mChangeChartType.setText(R.string.area_chart_type);
                        mChangeChartType.setCompoundDrawables(mAreaDraw, null, mArrowDraw, null);
                        break;
                }
            }

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                VdsAgent.onCheckedChanged(this, group, checkedId);
                // Maps the checked button back to a code, cb_chartType0 to 1, cb_chartType1 to 4
                // and cb_chartType2 to 3, the inverse of the switch in setContentInfo; the
                // toggle's label and left icon follow.
                if (checkedId == R.id.cb_chartType0) {
                    mInfoBean.setChartType(1);
                    mChangeChartType.setText(R.string.line_chart_type);
                    mChangeChartType.setCompoundDrawables(mLineDraw, null, mArrowDraw, null);
                } else if (checkedId == R.id.cb_chartType1) {
                    mInfoBean.setChartType(4);
                    mChangeChartType.setText(R.string.histogram_type);
                    mChangeChartType.setCompoundDrawables(mBarDraw, null, mArrowDraw, null);
                } else if (checkedId == R.id.cb_chartType2) {
                    mInfoBean.setChartType(3);
                    mChangeChartType.setText(R.string.area_chart_type);
                    mChangeChartType.setCompoundDrawables(mAreaDraw, null, mArrowDraw, null);
                }
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                // Checking expands the chart type group from 0 to 60dp over 300ms, and unchecking
                // collapses it back. Each animator is built once and reused. Example: at density
                // 2.0, dip2px(60) is 120, so the height runs from 0 to 120 px.
                if (isChecked) {
                    if (mShowAnimator == null) {
                        mShowAnimator = ValueAnimator.ofInt(0, dip2px(60)).setDuration(300);
                        mShowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int height = (int)animation.getAnimatedValue();
                                ViewGroup.LayoutParams params = mRgChartTypeLayout.getLayoutParams();
                                // The height goes into the existing layout params; if the group
                                // has none, that frame leaves it unchanged.
                                if (params != null) {
                                    params.height = height;
                                    mRgChartTypeLayout.setLayoutParams(params);
                                }
                            }
                        });
                    }
                    mShowAnimator.start();
                } else {
                    if (mHideAnimator == null) {
                        mHideAnimator = ValueAnimator.ofInt(dip2px(60), 0).setDuration(300);
                        mHideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int height = (int)animation.getAnimatedValue();
                                ViewGroup.LayoutParams params = mRgChartTypeLayout.getLayoutParams();
                                if (params != null) {
                                    params.height = height;
                                    mRgChartTypeLayout.setLayoutParams(params);
                                }
                            }
                        });
                    }
                    mHideAnimator.start();
                }
            }

            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (v.getId() == R.id.cb_leftAxis) {
                    mLeftAxis.setChecked(true);
                    mRightAxis.setChecked(false);
                } else if (v.getId() == R.id.cb_rightAxis) {
                    mLeftAxis.setChecked(false);
                    mRightAxis.setChecked(true);
                }
            }

            /**
             * Converts with the holder's display metrics and truncates: 60dp is 90 px at density
             * 1.5 and 79 px at 1.33 (79.8 cut down).
             */
            private int dip2px(int dip){
                return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, mContext.getResources().getDisplayMetrics());
            }
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Reset forwards the click and leaves the dialog open.
        if (v.getId() == R.id.tv_reset) {
            if (mOnResetClickListener != null) {
                mOnResetClickListener.onClick(v);
            }
        } else if (v.getId() == R.id.tv_ok) {
            // OK is refused with a hint toast until some bean holds the left axis and some bean
            // holds the right; a null adapter means no list was ever set.
            if (mAdapter == null || !mAdapter.hasLeftAxis() || !mAdapter.hasRightAxis()) {
                ToastUtils.showShortToastSafe(mContext, R.string.multi_axis_select_hint);
                return;
            }

            // The listener runs before dismiss and can read the edited beans through getItemList.
            if (mOnOkClickListener != null) {
                mOnOkClickListener.onClick(v);
            }
            mDialog.dismiss();
        } else if (v.getId() == R.id.iv_close) {
            // Close dismisses without calling any listener; edits already made stay in mItemList.
            mDialog.dismiss();
        }
    }
}
