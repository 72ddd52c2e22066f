/*
 * Screen for managing the user's self-stock groups. It lists the groups from ISelfStockService,
 * leaving out super groups, in a draggable list where the user can create, rename, delete and
 * reorder them. onCreate must inject the service before init builds the views and calls
 * refreshPage, because refreshPage reads from that service. Create and rename share one
 * RenameDialog whose isRename flag picks the request to send; delete uses one reused AlertDialog
 * whose listener carries the bean to remove. The adapter tracks reordering, and the whole list is
 * uploaded either from the title bar's right button or from the save choice on exit, both guarded
 * by mCompletePress. The screen closes only after that upload succeeds.
 */
package com.calnetor.irr.gongyong.modules.selfstock.view.group;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.sys.InputMethodUtils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.iia.module_common.base.BaseActivity;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.CDragListView;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockGroupBean;
import com.calnetor.irr.selfstock.common.view.dialog.RenameDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class StockGroupManageActivity extends BaseActivity {

    CDragListView mListView;
    LinearLayout mContentContainer;
    DYTitleBar mTitleBar;
    TextView mEmptyCreateBtn;
    /**
     * Filled by ARouter injection in onCreate; refreshPage and every request go through it, so it
     * must be set before init runs.
     */
    ISelfStockService mSelfStockService;

    /**
     * Created on first use and reused for both create and rename; its confirm listener is bound
     * once, so it reads the mode and the group id from the dialog at click time.
     */
    private RenameDialog mRenameDialog;
    private StockGroupManageAdapter mGroupAdapter;

    /**
     * Built lazily and reused for every row; the listener, not the dialog, holds which group is to
     * be deleted.
     */
    private AlertDialog mDeleteGroupDialog;
    private AbstractDeleteGroupListener mDeleteGroupListener;
    /**
     * Set once an order upload starts so repeated taps cannot send a second request; it is reset
     * when the upload fails, so the user can try again.
     */
    private boolean mCompletePress;

    /**
     * Built on the first back press while a reorder is pending, then reused.
     */
    private AlertDialog mExitPromptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateSkinStatusBar();
        // Paints the window background with the skin's "background" color.
        getWindow().getDecorView().setBackgroundColor(SkinColorUtils.getSkinColor(this,"background"));
        // Injection must come before init, because init calls refreshPage, which reads
        // mSelfStockService.
        ARouter.getInstance().inject(this);
        init();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_stock_group_manage;
    }

    private void init() {
        mTitleBar = findViewById(R.id.titleBar);
        mContentContainer = findViewById(R.id.contentContainer);
        mListView = findViewById(R.id.listView);

        mEmptyCreateBtn = findViewById(R.id.createNewGroup);
        mEmptyCreateBtn.setOnClickListener(this::onClick);
        findViewById(R.id.createGroupBtn).setOnClickListener(this::onClick);
        mTitleBar.setLeftButtonResource(R.drawable.common_theme_ic_nav_back);
        mTitleBar.getLeftButton().setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            onBackPressed();
        });
        mTitleBar.getRightTextView().setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // With no reorder pending there is nothing to upload, so the right button just closes
            // the screen.
            if (mGroupAdapter.isHasNeedUpLoadSort()) {
                if (!mCompletePress) {
                    mCompletePress = true;
                    // Uploads the whole current list in its shown order; the work runs on an IO
                    // thread, the result comes back on the main thread, and bindToLifecycle ends
                    // the subscription along with the screen.
                    mSelfStockService.updateGroups(mGroupAdapter.getList())
                            .compose(RxJavaUtils.observableIoToMain())
                            .compose(bindToLifecycle())
                            .subscribe(new DisposableObserver<Boolean>() {
                                @Override
                                public void onNext(Boolean aBoolean) {
                                    // The screen closes only when the upload succeeds; on failure
                                    // the user is told and the screen stays open.
                                    if (aBoolean) {
                                        finish();
                                    } else {
                                        mCompletePress = false;
                                        ToastUtils.showShortToastSafe(getApplicationContext(), "保存失败");
                                    }
                                }

                                @Override
                                public void onComplete() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // An error also clears the guard, so the user can press the
                                    // button again to retry.
                                    mCompletePress = false;
                                    ToastUtils.showShortToastSafe(getApplicationContext(), "保存失败");
                                }
                            });
                }
            } else {
                finish();
            }
        });

        mGroupAdapter = new StockGroupManageAdapter(this, mListView);
        // Turns off checkbox mode, which also clears any selection the adapter held.
        mGroupAdapter.setCheckBoxMode(false);
        // Groups for which isImp is true can be neither deleted nor renamed; tapping either button
        // on them only shows a toast.
        mGroupAdapter.setOnItemButtonClickListener((type, bean, position, view) -> {
            if (type != null) {
                switch (type) {
                    case DELETE_TYPE:
                        if(bean.isImp()){
                            ToastUtils.showShortToastSafe(StockGroupManageActivity.this, "此分组不可操作");
                            break;
                        }
                        showDeleteDialog(bean);
                        break;
                    case RENAME_TYPE:
                        if(bean.isImp()){
                            ToastUtils.showShortToastSafe(StockGroupManageActivity.this, "此分组不可操作");
                            break;
                        }
                        // Passing the current name puts the shared dialog into rename mode for
                        // this group id.
                        showRenameDialog(bean.getGroupName(), bean.getGroupId());
                        break;
                    default:
                        break;
                }
            }
        });

        mListView.setAdapter(mGroupAdapter);
        refreshPage();
    }

    /**
     * Rebuilds the rows from the service on each call, skipping super groups. For example, three
     * groups with one super group give two rows and show the completed right text. If the service
     * returns null, the adapter keeps its old list, but the local list stays empty, so the empty
     * state is shown anyway.
     */
    private void refreshPage() {
        List<SelfStockGroupBean> list = new ArrayList<>();
        List<SelfStockGroupBean> groupList = mSelfStockService.getGroupList();
        if (groupList != null) {
            for (SelfStockGroupBean bean : groupList) {
                if (bean.isSuper()) continue;
                list.add(bean);
            }
            mGroupAdapter.setList(list);
        }

        // In the empty state the right text is hidden, so no order upload can start when there are
        // no rows.
        if (list.isEmpty()) {
            mContentContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mContentContainer, View.GONE);
            mEmptyCreateBtn.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mEmptyCreateBtn, View.VISIBLE);
            mTitleBar.setRightTextVisible(false);
        } else {
            mContentContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mContentContainer, View.VISIBLE);
            mEmptyCreateBtn.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mEmptyCreateBtn, View.GONE);
            mTitleBar.setRightTextVisible(true);
            mTitleBar.setRightText(R.string.completed);
        }
    }

    @Override
    public void onBackPressed() {
        // If either of these is null, the screen closes at once without asking.
        if (mGroupAdapter != null && mSelfStockService != null) {
            if (mGroupAdapter.isHasNeedUpLoadSort()) {
                // Built once; its save button runs the same guarded upload as the title bar button
                // and closes the screen only on success.
                if (mExitPromptDialog == null) {
                    mExitPromptDialog = new AlertDialog.Builder(this, R.style.Irr_Theme_Dialog_Alert)
                            .setMessage("是否保存当前所做修改？")
                            .setPositiveButton(R.string.save, (dialog, which) -> {
                                VdsAgent.lambdaOnDialogClick(dialog, which);
                                mExitPromptDialog.dismiss();
                                if (!mCompletePress) {
                                    mCompletePress = true;
                                    mSelfStockService.updateGroups(mGroupAdapter.getList())
                                            .compose(RxJavaUtils.observableIoToMain())
                                            .compose(bindToLifecycle())
                                            .subscribe(new DisposableObserver<Boolean>() {
                                                @Override
                                                public void onNext(Boolean aBoolean) {
                                                    if (aBoolean) {
                                                        finish();
                                                    } else {
                                                        mCompletePress = false;
                                                        ToastUtils.showShortToastSafe(getApplicationContext(), "保存失败");
                                                    }
                                                }

                                                @Override
                                                public void onComplete() {
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    mCompletePress = false;
                                                    ToastUtils.showShortToastSafe(getApplicationContext(), "保存失败");
                                                }
                                            });
                                }
                            })
                            .setNegativeButton(R.string.cancel, null)
                            .setCancelable(false)
                            .create();
                }
                // The isShowing check stops repeated back presses from showing the dialog again.
                if (!mExitPromptDialog.isShowing()) {
                    mExitPromptDialog.show();
                    VdsAgent.showDialog((Dialog) mExitPromptDialog);
                }
                // Returning keeps the screen open; cancel only dismisses the dialog and leaves the
                // pending order in place.
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Both the empty-state button and the create button open the shared dialog in create mode,
     * with null content and id -1.
     */
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        VdsAgent.lambdaOnClick(v);
        int id = v.getId();
        if (id == R.id.createNewGroup || id == R.id.createGroupBtn) {
            showRenameDialog(null,-1);
        }
    }

    private void showRenameDialog(String content, long groupId) {
        if (mRenameDialog == null) {
            mRenameDialog = new RenameDialog(this);
            // Bound once, so it reads the mode and the group id from the dialog rather than from
            // this call's arguments. An empty name only shows a toast, and a rename with a
            // negative id sends no request.
            mRenameDialog.setOnConfirmClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                String newText = mRenameDialog.getInputText();
                if (TextUtils.isEmpty(newText)) {
                    ToastUtils.showShortToastSafe(Utils.getContext(), "分组名称不能为空");
                } else {
                    if (mRenameDialog.isRename()) {
                        if(mRenameDialog.getGroupId() >= 0) {
                            sendRenameRequest(mRenameDialog.getGroupId(), newText);
                        }
                    } else {
                        sendCreateGroupRequest(newText);
                    }
                }
            });
        }
        // A null or empty name clears the input and sets the id to -1.
        if (!TextUtils.isEmpty(content)){
            mRenameDialog.setInputText(content);
            mRenameDialog.setGroupId(groupId);
        } else {
            mRenameDialog.setInputText("");
            mRenameDialog.setGroupId(-1);
        }
        // Rename mode depends on content being non-null, not on it being non-empty. For example,
        // an empty string gives rename mode with id -1, which the confirm handler then skips.
        mRenameDialog.setIsRename(content != null);
        mRenameDialog.show();
        VdsAgent.showDialog((Dialog) mRenameDialog);
    }

    private void showDeleteDialog(SelfStockGroupBean stockGroupBean) {
        // A null bean is ignored, and no dialog is shown.
        if (stockGroupBean == null) return;
        if (mDeleteGroupListener == null) {
            // Created once, it reads its bean when the button is clicked, so it deletes whichever
            // group was set just before the dialog was shown.
            mDeleteGroupListener = new AbstractDeleteGroupListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    SelfStockGroupBean stockGroupBean = getGroupBean();
                    if (stockGroupBean != null) {
                        mSelfStockService.deleteGroup(stockGroupBean.getGroupId())
                                .compose(RxJavaUtils.observableIoToMain())
                                .compose(StockGroupManageActivity.this.bindToLifecycle())
                                .subscribe(new DisposableObserver<Boolean>() {
                                    @Override
                                    public void onNext(Boolean aBoolean) {
                                        if (aBoolean) {
                                            // On success the whole list is reloaded from the
                                            // service rather than edited in place.
                                            refreshPage();
                                        } else {
                                            ToastUtils.showShortToastSafe(getApplicationContext(), R.string.delete_failed);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ToastUtils.showShortToastSafe(getApplicationContext(), R.string.delete_failed);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });

                    }
                }
            };
        }

        if (mDeleteGroupDialog == null) {
            mDeleteGroupDialog = new AlertDialog.Builder(this, R.style.Irr_Theme_Dialog_Alert)
                    .setPositiveButton(R.string.delete, mDeleteGroupListener)
                    .setNegativeButton(R.string.cancel, null)
                    .setCancelable(false)
                    .create();
        }
        // While the dialog is already showing the call does nothing, so a second row tap cannot
        // swap the bean under an open prompt.
        if (!mDeleteGroupDialog.isShowing()) {
            mDeleteGroupListener.setGroupBean(stockGroupBean);
            // The group name fills the placeholder in the delete_group_prompt format string.
            mDeleteGroupDialog.setMessage(String.format(getString(R.string.delete_group_prompt), stockGroupBean.getGroupName()));
            mDeleteGroupDialog.show();
            VdsAgent.showDialog((Dialog) mDeleteGroupDialog);
        }
    }

    /**
     * Creates a group and appends the returned bean to the adapter's list instead of reloading
     * from the service; a negative group id in the result counts as a failure.
     */
    private void sendCreateGroupRequest(String groupName) {
        mSelfStockService.createGroup(groupName)
                .compose(RxJavaUtils.observableIoToMain())
                .compose(StockGroupManageActivity.this.bindToLifecycle())
                .subscribe(new DisposableObserver<SelfStockGroupBean>() {
                    @Override
                    public void onNext(SelfStockGroupBean selfStockGroupBean) {
                        if(selfStockGroupBean.getGroupId() >= 0){
                            InputMethodUtils.hideSoftInput(StockGroupManageActivity.this);
                            List<SelfStockGroupBean> list = mGroupAdapter.getList();
                            // Appends to the list returned by getList, then notifies the adapter
                            // so the new row is drawn.
                            list.add(selfStockGroupBean);
                            mGroupAdapter.notifyDataSetChanged();
                            ToastUtils.showShortToastSafe(getApplicationContext(), "创建成功");

                            // Repeats refreshPage's visibility switch. After the add the list
                            // holds at least one item, so creating the first group from the empty
                            // state brings up the list and the completed text.
                            if(list.isEmpty()){
                                mContentContainer.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(mContentContainer, View.GONE);
                                mEmptyCreateBtn.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(mEmptyCreateBtn, View.VISIBLE);
                                mTitleBar.setRightTextVisible(false);
                            } else {
                                mContentContainer.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(mContentContainer, View.VISIBLE);
                                mEmptyCreateBtn.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(mEmptyCreateBtn, View.GONE);
                                mTitleBar.setRightTextVisible(true);
                                mTitleBar.setRightText(R.string.completed);
                            }
                        }else{
                            ToastUtils.showShortToastSafe(getApplicationContext(), "创建失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToastSafe(getApplicationContext(), "创建失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Renames the group through resetGroup; success reloads the whole list, while a false result
     * or an error only shows a toast.
     */
    private void sendRenameRequest(long groupId, String newName) {
        mSelfStockService.resetGroup(groupId, newName)
                .compose(RxJavaUtils.observableIoToMain())
                .compose(StockGroupManageActivity.this.bindToLifecycle())
                .subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if(aBoolean){
                            InputMethodUtils.hideSoftInput(StockGroupManageActivity.this);
                            ToastUtils.showShortToastSafe(getApplicationContext(), "重命名成功");
                            refreshPage();
                        }else{
                            ToastUtils.showShortToastSafe(getApplicationContext(), "重命名失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToastSafe(getApplicationContext(), "重命名失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Holds the bean chosen for deletion between showDeleteDialog and the button click, because
     * one dialog listener serves every row.
     */
    private abstract class AbstractDeleteGroupListener implements DialogInterface.OnClickListener {

        private SelfStockGroupBean mGroupBean;

        public SelfStockGroupBean getGroupBean() {
            return mGroupBean;
        }

        public void setGroupBean(SelfStockGroupBean SelfStockGroupBean) {
            this.mGroupBean = SelfStockGroupBean;
        }
    }

}
