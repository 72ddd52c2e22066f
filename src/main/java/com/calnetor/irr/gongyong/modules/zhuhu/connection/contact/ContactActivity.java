/*
 * Shows a list of contacts of one type, chosen by the "bundle_contact_type" intent extra (default
 * "7"), with an alphabet side bar, a keyword search box and, for type "8", a mode for picking
 * analysts and exporting them to a local contacts group. onCreate binds the views, reads the type
 * and lets init set up the title bar and listeners for that type. onResume reloads data through
 * requestByContactType, whose callbacks replace mContactList and then call setContactView or
 * setCurrentView to switch between the list and the empty view. setContactView fills the letters
 * map that onLetterChanged uses for scrolling. In export mode the tabs, the select-all row and
 * item clicks keep the count on the export button current, and the export button opens a dialog of
 * local groups that receives the checked contacts.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.contact;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.quicksidebar.QuickSideBarTipsView;
import com.bigkoo.quicksidebar.QuickSideBarView;
import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.view.DYTitleBar;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist.AnalystManager;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist.CommonListDialog;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.view.ContactListWithHeaderAdapter;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.view.StickyHeaderRecyclerViewHelper;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.local.EGroupType;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.local.LocalContactsManager;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.ContactGroupManager;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.ContactManager;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactBean;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactGroupBean;
import com.calnetor.irr.gongyong.modules.zhuhu.permission.PermissionManager;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own listener for side bar touches, search text, list item clicks and the
 * export-mode buttons; init registers each one, but the click listener is attached only for type
 * "8".
 */
public class ContactActivity extends BaseActivity implements OnQuickSideBarTouchListener, TextWatcher,
        StickyHeaderRecyclerViewHelper.ItemClickListener, View.OnClickListener {
    View noDataDivider;
    QuickSideBarTipsView quickSideBarTipsView;
    QuickSideBarView quickSideBarView;
    RecyclerView mContactGroup;
    LinearLayout noDataView;
    DYTitleBar mTitleBar;
    ImageButton mAdd;
    AutoCompleteTextView mKeyword;
    RecyclerView mContact;
    LinearLayout mHeaderContainer;
    RelativeLayout mFooterContainer;
    TextView mShowAll;
    TextView mShowAttention;
    LinearLayout mSelectAll;
    CheckBox mCheckBox;
    TextView mExportBtn;
    private List<ContactBean> mContactList;
    private List<ContactGroupBean> groupList;
    private ContactGroupAdapter mGroupAdapter;
    private StickyHeaderRecyclerViewHelper mRecyclerViewHelper;
    /**
     * When invoked, shows the permission-denied text through showDialog, whose OK button closes
     * this screen.
     */
    private final PermissionManager.PermissionListener permissionListener = () -> showDialog(getString(R.string.permission_denied));
    /**
     * Maps each first letter to the index of the first contact in mContactList that starts with
     * it; setContactView rebuilds it and onLetterChanged reads it.
     */
    private HashMap<String, Integer> letters = new HashMap<>();

    //联系人类型
    private String contactType = "7";
    // 选未选中的分析师
    private int mExportType = 101;
    /**
     * Created on the first showLocalContactGroup call and reused after that, so its button and
     * item listeners are attached only once.
     */
    private CommonListDialog mGroupDialog;
    /**
     * Groups whose names were last given to the dialog; the item listener looks up a group by
     * position, so this list must stay in the same order as those names.
     */
    private List<LocalContactsManager.GroupEntity> mGroupList;
    //导出列表是否已加载
    private boolean mIsExportListLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInnerContentView(R.layout.activity_contact);
        // Views must be bound before init runs, because init uses nearly every one of them.
        initView();
        // The extra is read before init so that init's switch sees the final type; with no extra
        // the type stays "7".
        if (getIntent().getStringExtra("bundle_contact_type") != null) {
            contactType = getIntent().getStringExtra("bundle_contact_type");
        }
        init();
    }

    private void initView() {
        mKeyword = findViewById(R.id.search_keywords);
        mContact = findViewById(R.id.rv_contact);
        mContactGroup = findViewById(R.id.rv_contact_group);
        quickSideBarTipsView = findViewById(R.id.quickSideBarTipsView);
        quickSideBarView = findViewById(R.id.quickSideBarView);
        noDataView = findViewById(R.id.ll_add_view);
        mAdd = findViewById(R.id.contact_add);
        noDataDivider = findViewById(R.id.divider);
        mTitleBar = findViewById(R.id.titleBar);
        mHeaderContainer = findViewById(R.id.header_container);
        mFooterContainer = findViewById(R.id.footer_container);
        mShowAttention = findViewById(R.id.show_attention);
        mShowAll = findViewById(R.id.show_all);
        mSelectAll = findViewById(R.id.ll_select_all_btn);
        mCheckBox = findViewById(R.id.checkbox);
        mExportBtn = findViewById(R.id.export_btn);
    }

    public void showDialog(String msg) {
        // The only button finishes the activity, so confirming the message also leaves the screen.
        new AlertDialog.Builder(this).setTitle(R.string.prompt).setMessage(msg).setPositiveButton(R.string.ok, (dialog, which) -> finish()).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //导出到本地通讯录列表
        if (!TextUtils.equals(contactType, "8")) {
            requestByContactType();
        } else {
            // The export list loads only once; the flag is set inside the delayed runnable, after
            // the request has been started.
            if (!mIsExportListLoaded) {
                // 如果没有加载过数据
                new Handler().postDelayed(() -> {
                    requestByContactType();
                    //如果无分析师分组则创建
                    if (!LocalContactsManager.INSTANCE.existsGroup(EGroupType.ANALYST_TYPE.getGroupName())) {
                        LocalContactsManager.INSTANCE.addGroup(EGroupType.ANALYST_TYPE.getGroupName());
                    }
                    mIsExportListLoaded = true;
                }, 100);
            }
        }
    }

    private void init() {
        // "1" sets only a title; "2" and the default case, which includes "7", add a button to the
        // contact edit page; "4" shows an add button to the analyst list and a disabled export
        // text; "8" switches to export mode.
        switch (contactType) {
            case "1":
                mTitleBar.setTitleText(getString(R.string.contact_type_1));
                break;
            case "2":
                mTitleBar.setTitleText(getString(R.string.contact_type_2));
                mTitleBar.setRightButtonVisible(true);
                mTitleBar.setRightButtonResource(R.drawable.ic_add_dark);
                mTitleBar.setRightButtonClickListener(view -> {
                    //进入编辑页面
                    ARouter.getInstance().build("/contact/person/edit").navigation(this);

                });
                break;
            case "4":
                mTitleBar.setTitleText(getString(R.string.contact_type_4));
                mTitleBar.setRightTextVisible(false);
                mTitleBar.setRightButtonVisible(true);
                mTitleBar.setRightText(R.string.export_);
                mTitleBar.getRightTextView().setTextColor(ContextCompat.getColor(this, R.color.color_B1));
                mTitleBar.getRightButton().setText(R.string.add_);
                mTitleBar.setRightButtonClickListener(view -> {
                    ARouter.getInstance().build("/contact/analyst/list").navigation(this);
                });
                break;
            case "8":
                // Export mode shows the header tabs and footer, hides the search box and wires the
                // four export controls to onClick.
                mTitleBar.setTitleText(R.string.export_to_local_contacts);
                mHeaderContainer.setVisibility(View.VISIBLE);
                mFooterContainer.setVisibility(View.VISIBLE);
                mKeyword.setVisibility(View.GONE);
                mExportBtn.setText(String.format(getString(R.string.export_count), 0));
                // The checkbox itself ignores taps; its state changes only in onClick for the
                // select-all row and in onItemClick.
                mCheckBox.setClickable(false);
                mShowAll.setOnClickListener(this);
                mShowAttention.setOnClickListener(this);
                mSelectAll.setOnClickListener(this);
                mExportBtn.setOnClickListener(this);
                break;
            default:
                // Starts a request for all analysts; only this default branch does so in init.
                AnalystManager.getInstance().requestAllAnalyst();
                mTitleBar.setTitleText(getString(R.string.contact_type_3));
                mTitleBar.setRightButtonVisible(true);
                mTitleBar.setRightButtonResource(R.drawable.ic_add_dark);
                mTitleBar.setRightButtonClickListener(view -> {
                    //进入编辑页面
                    ARouter.getInstance().build("/contact/person/edit").navigation(this);
                });
                break;
        }
        // The watcher is registered for every type, including "8", where the search box is hidden.
        mKeyword.addTextChangedListener(this);
        mTitleBar.setLeftButtonClickListener(view -> {
            finish();
            if (TextUtils.equals("4", contactType)) {
            } else if (TextUtils.equals("2", contactType)) {
            }
        });
        // Type "4" opens the analyst list page; every other type opens the contact edit page.
        mAdd.setOnClickListener(view -> {
            if (TextUtils.equals(contactType, "4")) {
                //跳转至"分析师列表页"
                ARouter.getInstance().build("/contact/analyst/list").navigation(this);
            } else {
                //进入编辑页面
                ARouter.getInstance().build("/contact/person/edit").navigation(this);
            }
        });
        mRecyclerViewHelper = new StickyHeaderRecyclerViewHelper(this, mContact);
        mRecyclerViewHelper.setItemClickListener(this);
        mGroupAdapter = new ContactGroupAdapter(this);
        // A group tile opens the "/rrpuser/contacts" route and passes the tile's user type, turned
        // into a string, as bundle_contact_type.
        mGroupAdapter.setItemClickListener((view, pos) -> {
            int type = mGroupAdapter.getItem(pos).getUserType();
            ARouter.getInstance().build("/rrpuser/contacts").withString("bundle_contact_type", type + "").navigation();
        });
        // Group tiles are laid out three per row.
        mContactGroup.setLayoutManager(new GridLayoutManager(this, 3));
        mContactGroup.setAdapter(mGroupAdapter);
        quickSideBarView.setOnQuickSideBarTouchListener(this);
    }

    private void requestByContactType() {
        // Type "7" loads the group tiles and the full contact list; any other type goes to
        // requestContacts with that type.
        if ("7".equals(contactType)) {
            requestGroup();
            requestAllContacts();
        } else {
            requestContacts(contactType);
        }
    }

    private void requestGroup() {
        // The callback is set on the shared manager before the request starts, so the result
        // reaches this screen; a non-null result is cast to the group bean list.
        ContactGroupManager.INSTANCE.setCallBack(result -> {
            if (result != null) {
                groupList = (List<ContactGroupBean>) result;
                setGroupView();
            } else {
                //失败显示提示语
                ToastUtils.showShortToastSafe(Utils.getContext(), getString(R.string.get_group_failed));
            }
        });
        ContactGroupManager.INSTANCE.requestGroupsMock();
    }

    private void requestAllContacts() {
        // The wait dialog is hidden in setContactView or setCurrentView, or before the toast on
        // failure.
        showWaitDialog("");
        ContactManager.INSTANCE.requestContactAllByTimestamp(result -> {
            if (result != null) {
                mContactList = ContactManager.INSTANCE.getAll();
                // A non-empty list shows the contacts and refreshes the group tiles; an empty list
                // only switches to the no-data view.
                if (!GlobalUtil.checkListEmpty(mContactList)) {
                    setContactView();
                    setGroupView();
                } else {
                    //全部联系人无数据
                    setCurrentView();
                }
            } else {
                //失败显示提示语
                hideWaitDialog();
                ToastUtils.showShortToastSafe(Utils.getContext(), getString(R.string.get_contact_failed));
            }
        });
    }

    private void requestContacts(final String type) {
        showWaitDialog("");
        // Type "8" reads the cached group "4" data synchronously and makes no request.
        if ("8".equals(type)) {
            //导出到本地通讯录
            mContactList = ContactManager.INSTANCE.getGroupData("4");
            if (mContactList.size() > 0) {
                // Each analyst is reset to unchecked and checkable, so export always starts with
                // nothing selected.
                for (ContactBean cb : mContactList) {
                    cb.setChecked(false);
                    cb.setCheckable(true);
                }
            }
            setContactView();
        } else {
            ContactManager.INSTANCE.requestContactAllByTimestamp(result -> {
                if (result != null) {
                    mContactList = ContactManager.INSTANCE.getGroupData(type);
                    // For type "4" the attention state is applied to the fresh list before
                    // anything is shown.
                    if (TextUtils.equals("4", type)) {
                        AnalystManager.getInstance().initAttention(mContactList);
                    }
                    if (!GlobalUtil.checkListEmpty(mContactList)) {
                        //某分组类型数据不为空
                        setContactView();
                        // Turns the "export" title text back on once analysts exist;
                        // setCurrentView greys it out when the list is empty.
                        if (TextUtils.equals(type, "4")) {
                            mTitleBar.getRightTextView().setTextColor(ContextCompat.getColor(this, R.color.color_W1));
                            mTitleBar.getRightTextView().setEnabled(true);
                        }
                    } else {
                        //某分组类型数据为空
                        setCurrentView();
                        // The helper is refreshed with the empty result so that rows from an
                        // earlier load do not stay on screen.
                        mRecyclerViewHelper.refreshList(mContactList);
                    }
                } else {
                    //失败显示提示语
                    hideWaitDialog();
                    ToastUtils.showShortToastSafe(Utils.getContext(), getString(R.string.get_contact_failed));
                }
            });
        }
    }

    private void setGroupView() {
        mContactGroup.setVisibility(View.VISIBLE);
        // Clears the adapter before adding, so tiles are replaced and not appended.
        mGroupAdapter.clear();
        mGroupAdapter.addAll(groupList);
    }

    private void setContactView() {
        // Example: contacts with first letters A, A, B give letters {A: 0, B: 2} and a side bar of
        // [A, B]. Letters are added in order of first appearance, and each points to its first
        // index in mContactList.
        hideWaitDialog();
        ArrayList<String> letterList = new ArrayList<>();
        letters.clear();
        setCurrentView();
        for (int i = 0; i < mContactList.size(); i++) {
            String firstLetter = mContactList.get(i).getFirstLetter(false);
            if (!letters.containsKey(firstLetter)) {
                letters.put(firstLetter, i);
                letterList.add(firstLetter);
            }
        }
        quickSideBarView.setLetters(letterList);
        mRecyclerViewHelper.addCollections(mContactList);
        // Decorations are on for the grouped list; setSearchList turns them off.
        mRecyclerViewHelper.setDecors(true);
    }

    private void setSearchList() {
        // Search results hide the group tiles and give the side bar an empty letter list. Unlike
        // setContactView, this does not call setCurrentView, so the list and no-data visibility
        // stay as they were.
        hideWaitDialog();
        mContactGroup.setVisibility(View.GONE);
        ArrayList<String> letterList = new ArrayList<>();
        quickSideBarView.setLetters(letterList);
        mRecyclerViewHelper.addCollections(mContactList);
        mRecyclerViewHelper.setDecors(false);
    }

    private void setCurrentView() {
        // An empty or missing list hides the list and the side bar and shows the no-data view. The
        // divider above it is visible only for type "7". For type "4" the export text is also
        // greyed out and disabled.
        hideWaitDialog();
        if (GlobalUtil.checkListEmpty(mContactList)) {
            mContact.setVisibility(View.GONE);
            noDataDivider.setVisibility("7".equals(contactType) ? View.VISIBLE : View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            quickSideBarView.setVisibility(View.GONE);
            //分析师导入列表为空
            if (TextUtils.equals(contactType, "4")) {
                mTitleBar.getRightTextView().setTextColor(ContextCompat.getColor(this, R.color.color_W1_halfAlpha));
                mTitleBar.getRightTextView().setEnabled(false);
            }
        } else {
            // This branch does not re-enable the type "4" export text; requestContacts does that
            // after a non-empty load.
            mContact.setVisibility(View.VISIBLE);
            noDataDivider.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
            quickSideBarView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLetterChanged(String letter, int position, float y) {
        // The tip always follows the finger; the list scrolls only for letters in the map.
        // Example: with {A: 0, B: 2}, touching B moves to position 2.
        quickSideBarTipsView.setText(letter, position, y);
        //有此key则获取位置并滚动到该位置
        if (letters.containsKey(letter)) {
            mRecyclerViewHelper.moveToPosition(letters.get(letter));
        }
    }

    /**
     * 状态改变时被触发,并告知外部状态
     *
     * @param touching 是否已触摸
     */
    @Override
    public void onLetterTouching(boolean touching) {
        quickSideBarTipsView.setVisibility(touching ? View.VISIBLE : View.INVISIBLE);
        //可以自己加入动画效果渐显渐隐
    }


    /**
     * Only afterTextChanged acts on input; these two callbacks are required by TextWatcher and do
     * nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the box reloads the type's full data, which for most types is a new request.
        // Any other text is searched synchronously within the current type and shown as a flat
        // list.
        String key = mKeyword.getText().toString();
        if (TextUtils.isEmpty(key)) {
            requestByContactType();
        } else {
            //分组下搜索
            mContactList = ContactManager.INSTANCE.getSearchData(key, contactType);
            setSearchList();
        }
    }

    @Override
    public void onItemClick(View v, int position, ContactListWithHeaderAdapter.CONTACT_TYPE type) {
        // Outside export mode, a contact row opens the detail page with its bean. In export mode
        // no detail page opens, and each click updates the export count and sets the select-all
        // box to whether every row is checked.
        if (type == ContactListWithHeaderAdapter.CONTACT_TYPE.CONTACT && !TextUtils.equals("8", contactType)) {
            ContactBean contactBean = (ContactBean) mRecyclerViewHelper.getItem(position);
            ARouter.getInstance().build("/contact/person/detail").withParcelable("bundle_contact_bean", contactBean).navigation(this);
        }
        //导出到本地通讯录
        if (TextUtils.equals("8", contactType)) {
            setExportCount();
            mCheckBox.setChecked(mRecyclerViewHelper.isAllChecked());
        }
    }

    @Override
    public void onClick(View v) {
        // These ids are wired only in export mode, so this runs only for type "8".
        int id = v.getId();
        if (id == R.id.show_attention) {
            //切换"显示已选分析师"
            if (mExportType == 101) {
                return;
            }
            mExportType = 101;
            mCheckBox.setChecked(false);
            mShowAttention.setTextColor(ContextCompat.getColor(this, R.color.color_B1));
            mShowAll.setTextColor(ContextCompat.getColor(this, R.color.color_H8));
            mRecyclerViewHelper.moveToPosition(0);
            // For type "8" this reloads cached group "4" data with every check cleared, so the
            // count drops to zero.
            requestByContactType();
            setExportCount();
        } else if (id == R.id.show_all) {
            //切换"显示所有分析师"
            if (mExportType == 102) {
                return;
            }
            mExportType = 102;
            mCheckBox.setChecked(false);
            mShowAll.setTextColor(ContextCompat.getColor(this, R.color.color_B1));
            mShowAttention.setTextColor(ContextCompat.getColor(this, R.color.color_H8));
            mRecyclerViewHelper.moveToPosition(0);
            // The all-analysts tab loads every stored analyst from AnalystManager and rebuilds the
            // letter index.
            mContactList = AnalystManager.getInstance().translateDBData(AnalystManager.getInstance().findAll(), true);
            setContactView();
            setExportCount();
        } else if (id == R.id.ll_select_all_btn) {
            //切换"全选"
            boolean mChecked = !mCheckBox.isChecked();
            mCheckBox.setChecked(mChecked);
            for (ContactBean contactBean : mContactList) {
                contactBean.setChecked(mChecked);
            }
            mRecyclerViewHelper.refreshList(mContactList);
            setExportCount();
        } else if (id == R.id.export_btn) {
            //"导出到本地联系人"
            List<ContactBean> submitList = mRecyclerViewHelper.getCheckedList();
            // Nothing checked shows a prompt, and no dialog opens.
            if (submitList == null || submitList.isEmpty()) {
                ToastUtils.showShortToastSafe(this, R.string.select_analyst);
                return;
            }
            showLocalContactGroup();
        }
    }

    private void showLocalContactGroup() {
        if (mGroupDialog == null) {
            mGroupDialog = new CommonListDialog(this);
            // The dialog button opens the create-group page with type 102.
            mGroupDialog.setOnButtonClickListener(v -> {
                ARouter.getInstance().build("/rrphome/stock/group/create")
                        .withInt("bundle_create_group_type", 102)
                        .navigation();
            });
            mGroupDialog.setOnItemClickListener((parent, view, position, id) -> {
                // The position indexes mGroupList, which must match the names given to
                // setContentList further down.
                int groupId = mGroupList.get(position).getGroupId();
                // The checked list is read again when a group is picked, so selection changes made
                // while the dialog was open are included.
                List<ContactBean> submitList = mRecyclerViewHelper.getCheckedList();
                if (submitList == null || submitList.isEmpty()) {
                    ToastUtils.showShortToastSafe(this, R.string.select_analyst);
                    return;
                }
                List<LocalContactsManager.ContactEntity> addList = new ArrayList<>();
                for (ContactBean contactBean : submitList) {
                    // Null entries are skipped. Each remaining bean is copied field by field into
                    // a local contact entity before the batch is written to the chosen group.
                    if (contactBean != null) {
                        LocalContactsManager.ContactEntity entity =
                                new LocalContactsManager.ContactEntity();
                        entity.setName(contactBean.getName());
                        entity.setOrgCompany(contactBean.getOrgName());
                        entity.setOrgWork(contactBean.getPosition());
                        entity.setMobilePhone(contactBean.getPhoneNumber());
                        entity.setWorkPhone(contactBean.getTelephone());
                        entity.setWorkEmail(contactBean.getEmail());
                        entity.setWorkAddress(contactBean.getAddress());
                        entity.setNote(contactBean.getCdescription());
                        addList.add(entity);
                    }
                }
                LocalContactsManager.INSTANCE.addBatchContacts(this, groupId, addList);
            });
        }
        //更新本地通讯录信息
        List<LocalContactsManager.GroupEntity> groups = LocalContactsManager.INSTANCE.getGroupList();
        if (groups != null) {
            mGroupList = groups;
            List<String> list = new ArrayList<>();
            for (LocalContactsManager.GroupEntity groupEntity : mGroupList) {
                list.add(groupEntity.getGroupName());
            }
            mGroupDialog.setContentList(list);
        }
        mGroupDialog.show();
    }

    private void setExportCount() {
        // A null or empty checked list leaves the count at 0. Example: three checked analysts
        // format export_count with 3.
        int count = 0;
        //导出到本地通讯录
        List<ContactBean> submitList = mRecyclerViewHelper.getCheckedList();
        if (submitList != null && submitList.size() > 0) {
            count = submitList.size();
        }
        //文案变化
        mExportBtn.setText(String.format(getString(R.string.export_count), count));
    }
}
