/*
 * A collapsible notice group: a title row with a switch, over a flow layout of selectable items
 * built from a NoticeSettingBean list through SettingFlowAdapter. Tapping the title shows or hides
 * the items, and the title's selected state tracks whether the group is expanded. The switch
 * selects all items or clears them, and any item click turns the switch on if at least one item is
 * checked and off if none is. getGeneralRule turns the bean's ids and the item selection into a
 * GeneralRuleBean whose bt field is a string of 0s and 1s.
 */
package com.calnetor.iia.robotmarket.main.stock.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.iia.module_common.view.button.SwitchButton;
import com.calnetor.iia.robotmarket.R;
import com.calnetor.iia.robotmarket.main.stock.bean.NoticeSettingBean;
import com.calnetor.irr.rrp_api.robotmarket.bean.GeneralRuleBean;
import com.calnetor.irr.rrp_api.robotmarket.constant.ESct;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class NoticeMenuItem extends LinearLayout {
    private TextView mTvTitle;
    private AutoFlowLayout mAutoFlowLayout;
    private SwitchButton mSwitchBtn;
    private View mLine;
    /**
     * Replaced at construction by the nmi_title attribute, which can be null when the attribute is
     * absent.
     */
    private String mTitle = "";
    private Drawable mLeftDrawable;
    private Drawable mRightDrawable;
    private NoticeSettingBean mNoticeSettingBean;
    private SettingFlowAdapter mFlowAdapter;
    private AutoFlowLayout.OnItemClickListener mOnItemClickListener;
    private ESct mESct;

    public NoticeMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must come before reading attributes, because those steps write to the views it finds.
        initView();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NoticeMenuItem);
        if (array != null) {
            // The default of -1 stands for "no icon"; only positive ids are loaded.
            int imgLeft = array.getResourceId(R.styleable.NoticeMenuItem_nmi_title_left_icon, -1);
            if (imgLeft > 0) {
                mLeftDrawable = ContextCompat.getDrawable(getContext(), imgLeft);
                mLeftDrawable.setBounds(0, 0, mLeftDrawable.getMinimumWidth(), mLeftDrawable.getMinimumHeight());
                mTvTitle.setCompoundDrawables(mLeftDrawable, null, null, null);
            }

            int imgRight = array.getResourceId(R.styleable.NoticeMenuItem_nmi_title_right_icon, -1);
            if (imgRight > 0) {
                mRightDrawable = ContextCompat.getDrawable(getContext(), imgRight);
                mRightDrawable.setBounds(0, 0, mRightDrawable.getMinimumWidth(), mRightDrawable.getMinimumHeight());
                // setCompoundDrawables replaces all four sides, so the left icon is passed again
                // to keep it.
                mTvTitle.setCompoundDrawables(mLeftDrawable, null, mRightDrawable, null);
            }

            // The divider is hidden only when the attribute is true.
            boolean isHideLine = array.getBoolean(R.styleable.NoticeMenuItem_nmi_hide_line, false);
            if (isHideLine) {
                int visibility = isHideLine ? GONE : VISIBLE;
                mLine.setVisibility(visibility);
                VdsAgent.onSetViewVisibility(mLine, visibility);
            }
            mTitle = array.getString(R.styleable.NoticeMenuItem_nmi_title);
            mTvTitle.setText(mTitle);

            // This selected flag doubles as the "expanded" flag that setListItem reads when items
            // are bound.
            boolean isSelect = array.getBoolean(R.styleable.NoticeMenuItem_nmi_selected, false);
            mTvTitle.setSelected(isSelect);
            array.recycle();
        }
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_W1));
        View view = LayoutInflater.from(getContext()).inflate(R.layout.robotmarket_view_notice_menu, this, true);
        mTvTitle = view.findViewById(R.id.tv_title);
        mSwitchBtn = view.findViewById(R.id.swt_btn);
        mAutoFlowLayout = view.findViewById(R.id.auto_flow_layout);
        mLine = view.findViewById(R.id.line);
        // setTvTitleClickListener replaces this listener, and doing so removes the expand and
        // collapse behaviour.
        mTvTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // If the items are visible, they collapse and the title is deselected; otherwise
                // they expand and the title is selected.
                if (mAutoFlowLayout.getVisibility() == View.VISIBLE) {
                    mTvTitle.setSelected(false);
                    mAutoFlowLayout.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mAutoFlowLayout, View.GONE);

                } else {
                    mTvTitle.setSelected(true);
                    mAutoFlowLayout.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mAutoFlowLayout, View.VISIBLE);
                }
            }
        });
        mAutoFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public <T> void onItemClick(T data, View child) {
                // The switch follows the selection. For example, with three items, checking one
                // turns it on, and unchecking that last checked item turns it off.
                mSwitchBtn.setChecked(mAutoFlowLayout.getCheckedViews().size() > 0);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(data, child);
                }
            }
        });
        mSwitchBtn.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The choice depends on the switch state before this handler flips it: unchecked
            // selects every item, and checked clears them all.
            if (!mSwitchBtn.isChecked()) {
                mAutoFlowLayout.selectAllViews();
            } else {
                mAutoFlowLayout.resetCheckedViews();
            }

            mSwitchBtn.setChecked(!mSwitchBtn.isChecked());
        });
    }

    public SwitchButton getSwitchBtn() {
        return mSwitchBtn;
    }

    public void checkSwtBtn(boolean isCheck) {
        mSwitchBtn.setChecked(isCheck);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * noticeBean must not be null. Each call builds a new adapter from its list, which replaces
     * the previous items.
     */
    public void setNoticeBean(NoticeSettingBean noticeBean) {
        this.mNoticeSettingBean = noticeBean;
        setTitle(noticeBean.getTitle());
        setListItem(mNoticeSettingBean.getList());
    }

    public NoticeSettingBean getNoticeBean() {
        return mNoticeSettingBean;
    }

    private void setListItem(List<NoticeSettingBean.DataBean> list) {
        mFlowAdapter = new SettingFlowAdapter(getContext(), list);
        mAutoFlowLayout.setAdapter(mFlowAdapter);
        // Whether the items start shown or hidden follows the title's selected state, so
        // nmi_selected set to true shows the items expanded when they are first bound.
        if (mTvTitle.isSelected()) {
            mAutoFlowLayout.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mAutoFlowLayout, VISIBLE);
        } else {
            mAutoFlowLayout.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mAutoFlowLayout, GONE);
        }
    }

    /**
     * Needs setNoticeBean to have run first; before then mFlowAdapter is null.
     */
    public int getCount() {
        return mFlowAdapter.getList().size();
    }

    public AutoFlowLayout getFlowLayout() {
        return mAutoFlowLayout;
    }

    public void setOnItemClickListener(AutoFlowLayout.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * This replaces the built-in expand and collapse listener on the title.
     */
    public void setTvTitleClickListener(OnClickListener listener) {
        mTvTitle.setOnClickListener(listener);
    }

    /**
     * Sets the state directly, so the item click listener is not called.
     */
    public void checkAllStatus() {
        mAutoFlowLayout.selectAllViews();
        mSwitchBtn.setChecked(true);
    }

    public void resetStatus() {
        mAutoFlowLayout.resetCheckedViews();
        mSwitchBtn.setChecked(false);
    }

    public GeneralRuleBean getGeneralRule() {
        GeneralRuleBean bean = new GeneralRuleBean();
        // A null or empty list returns a bean with none of its fields set.
        if (mFlowAdapter.getList() != null && !mFlowAdapter.getList().isEmpty()) {
            List<NoticeSettingBean.DataBean> list = mFlowAdapter.getList();
            bean.setSct(mNoticeSettingBean.getSct());
            bean.setCt(mNoticeSettingBean.getCt());
            bean.setId(mNoticeSettingBean.getId());
            StringBuilder bt = new StringBuilder();
            // The string is one character longer than the list. This fixed first character comes
            // before one character per item.
            bt.append("0");
            // Reads the selection from the children by index, which assumes the flow layout holds
            // at least one child per list entry, in list order. For example, three items with only
            // the second one selected give "0010".
            for (int i = 0; i < list.size(); i++) {
                bt.append(mAutoFlowLayout.getChildAt(i).isSelected() ? "1" : "0");
            }
            // s becomes 1 when any item is selected; otherwise it keeps the bean's default value.
            if (bt.toString().contains("1")) {
                bean.setS(1);
            }
            bean.setBt(bt.toString());
        }
        return bean;
    }
}
