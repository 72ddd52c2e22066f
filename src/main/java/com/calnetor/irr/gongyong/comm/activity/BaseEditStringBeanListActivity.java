/*
 * Adds an edit mode to the string-list base activity: a bottom bar with select-all and delete
 * buttons, shown or hidden by long-pressing a row. The activity only renders state. The edit
 * presenter, made by createEditPagePresenter and also used as the page presenter, owns selection
 * and deletion, and it reports back through onEditSelectChanged and onDeleteComplete. Button
 * clicks are forwarded to that presenter, and the delete button stays disabled until the presenter
 * reports a non-empty selection.
 */
package com.calnetor.irr.gongyong.comm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.contract.IEditStringBeanListContract;
import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.view.holder.StringListHolder;
import com.calnetor.irr.gongyong.comm.view.holder.bean.EditCellBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

/**
 * 可编辑列表Activity基类
 * 1. 底部编辑栏（全选、删除）
 * 2. 长按Item进入编辑模式，增加编辑监听器
 */
@Deprecated
public abstract class BaseEditStringBeanListActivity<T extends EditCellBean, M extends StringListHolder>
        extends BaseStringBeanListActivity<T, M>
        implements IEditStringBeanListContract.IEditListView<T> {
    // 底部编辑栏
    private View mBottomBar;
    /**
     * 全选按钮
     */
    private TextView mBtnSelectAll;
    /**
     * 删除按钮
     **/
    private TextView mBtnDeleteSelect;
    // 进入编辑模式监听器
    private AdapterView.OnItemLongClickListener mEidtLongClickListener;
    /**
     * Flipped on every long press by the wrapper listener, and it drives the bottom bar's
     * visibility. Nothing else in this class resets it.
     */
    private boolean isOnEdit = false;

    /**
     * Assigned inside createPagePresenter, so it stays null until the base class asks for its page
     * presenter. The click handlers check for that null.
     */
    protected IEditStringBeanListContract.IEditPresenter<T> mEditPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any of these views may be absent from a subclass layout. Click listeners are attached
        // only to the buttons that were found.
        mBottomBar = findViewById(R.id.rl_bottom_bar);
        mBtnSelectAll = findViewById(R.id.tv_select_all);
        mBtnDeleteSelect = findViewById(R.id.tv_delete);
        if (mBtnSelectAll != null) {
            mBtnSelectAll.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                if (mEditPresenter != null) {
                    // Passes the opposite of the button's current selected state, so clicking
                    // while everything is selected asks the presenter to clear the selection. The
                    // button's own selected state changes only later, in onEditSelectChanged.
                    mEditPresenter.onEditSelectAll(!mBtnSelectAll.isSelected());
                }
            });
        }
        if (mBtnDeleteSelect != null) {
            // Disabled at the start because nothing is selected yet.
            mBtnDeleteSelect.setEnabled(false);
            mBtnDeleteSelect.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                if (mEditPresenter != null) {
                    mEditPresenter.onEditDeleteClick();
                }
            });
        }
    }

    /**
     * 选中Cell状态改变回调
     *
     * @param selectList 当前选中的数据
     */
    @Override
    public void onEditSelectChanged(List<T> selectList) {
        // Does nothing if the layout lacks the bar or the delete button, or if the presenter
        // passes no selection.
        if (mBtnDeleteSelect == null || mBottomBar == null || selectList == null) {
            return;
        }
        List<T> list = getList();
        if (list != null) {
            // Only sizes are compared. For example, 5 rows with 5 selected shows select-all as
            // selected, and 5 rows with 4 selected does not.
            mBtnSelectAll.setSelected(list.size() == selectList.size());
        }
        mBtnDeleteSelect.setEnabled(!selectList.isEmpty());
        // Example: 3 selected gives an enabled button labelled 删除(3) in the active style. 0
        // selected gives a disabled plain 删除 in the muted style.
        if (selectList.isEmpty()) {
            mBtnDeleteSelect.setText("删除");
            mBtnDeleteSelect.setBackground(ContextCompat.getDrawable(this,
                    R.drawable.rectangle_solid_w1_stroke_h2_corner_4));
            mBtnDeleteSelect.setTextColor(ContextCompat.getColor(this
                    , R.color.color_H3));
        } else {
            mBtnDeleteSelect.setText("删除(" + selectList.size() + ")");
            mBtnDeleteSelect.setBackground(ContextCompat.getDrawable(this,
                                                                     R.drawable.rectangle_solid_w1_stroke_b1_corner_4));
            mBtnDeleteSelect.setTextColor(ContextCompat.getColor(this
                    , R.color.color_B13));
        }
    }

    /**
     * 长按Cell进入编辑模式
     *
     * @param listener 长按监听器（传null屏蔽一切长按监听）
     */
    @Override
    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        // The wrapper is rebuilt on every call so that it uses the latest listener; null clears it.
        mEidtLongClickListener = null;
        if (listener != null) {
            // The wrapper captures the caller's listener, so edit mode toggles before the caller's
            // own handling runs.
            mEidtLongClickListener = (parent, view, position, id) -> {
                // 按下编辑按钮状态取反
                boolean onEdit = isOnEdit = !isOnEdit;
                // 控制编辑栏的显示与隐藏
                if (mBottomBar != null) {
                    // The first long press sets the flag true and shows the bar. The next one sets
                    // it false and hides it again.
                    int visibility = onEdit ? View.VISIBLE : View.GONE;
                    mBottomBar.setVisibility(visibility);
                    VdsAgent.onSetViewVisibility(mBottomBar, visibility);
                }
                if (listener != null) {
                    // The caller's listener decides whether the long press is consumed.
                    return listener.onItemLongClick(parent, view, position, id);
                }
                return true;
            };
        }
        // When the caller passed null, this hands null to the base class, which removes long-press
        // handling and with it any way to toggle edit mode.
        super.setOnItemLongClickListener(mEidtLongClickListener);
    }

    @Override
    protected IPageContract.IPagePresenter<T> createPagePresenter() {
        // The edit presenter doubles as the page presenter, so paging and edit actions share one
        // instance and one list state.
        return mEditPresenter = createEditPagePresenter();
    }

    @Override
    public void onDeleteComplete() {
        // 隐藏底部管理栏
        if (mBottomBar != null) {
            // isOnEdit is not reset here: the rows left after a delete are still in edit mode
            // (BaseEditPagePresenter flips them only on a long press), so the next long press
            // takes both the rows and this flag out of edit mode together.
            mBottomBar.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mBottomBar, View.GONE);
        }
    }

    /**
     * 创建Presenter
     * 需重写IEditStringBeanListContract.IEditPresenter接口方法
     */
    protected abstract IEditStringBeanListContract.IEditPresenter<T> createEditPagePresenter();
}
