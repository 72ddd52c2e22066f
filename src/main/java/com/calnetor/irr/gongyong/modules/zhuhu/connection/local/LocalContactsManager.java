/*
 * Writes contacts and contact groups into the device address book through the Android contacts
 * provider. It reads back only groups whose NOTES column holds GROUP_NOTES_VALUE, so groups made
 * by other apps are never listed or matched. A caller finds or creates a group with existsGroup,
 * addGroup and getGroupList, then passes that group's id and a list of ContactEntity to
 * addBatchContacts. That starts an AddBatchContactsTask, which shows a progress dialog, calls
 * addSingleContact for each entity off the main thread, and on completion dismisses the dialog and
 * shows a toast. Most public methods are synchronized on the single enum instance, so their bodies
 * run one at a time.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.local;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

/***
 * 说明：将分析师添加到本地通讯录，操作增删改都是耗时操作，需要放到子线程进行操作
 */
public enum LocalContactsManager {
    /**
     * The only instance; its monitor is the lock taken by every synchronized method below.
     */
    INSTANCE;

    /**
     * Tag written to the NOTES column of each group created by addGroup. getGroupCursor and
     * getGroupList filter on the same text written as a literal, so changing it here alone would
     * stop those queries from finding newly created groups.
     */
    public static final String GROUP_NOTES_VALUE = "CREATE_BY_ROBOT_APP";

    /**
     * 插入单个联系人的各类数据
     * @param groupId       联系人对应的组ID
     * @param entity        联系人信息
     */
    public synchronized void addSingleContact(int groupId, ContactEntity entity) {
        String name = entity.getName();
        String orgCompany = entity.getOrgCompany();
        String orgWork = entity.getOrgWork();
        String mobilePhone = entity.getMobilePhone();
        String workPhone = entity.getWorkPhone();
        String workEmail = entity.getWorkEmail();
        String workAddress = entity.getWorkAddress();
        String note = entity.getNote();
        ContentResolver resolver = Utils.getContext().getContentResolver();
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // An entity with a null or empty name produces no rows at all, even if it has phones or an
        // email. The resolver and list built above are then simply discarded.
        if (TextUtils.isEmpty(name)) {
            return;
        }

        // 插入空行到RawContact表，并获得该id，以便插入其它数据字段
        ContentProviderOperation.Builder builder = ContentProviderOperation.
                newInsert(ContactsContract.RawContacts.CONTENT_URI)
                //指定存入账户
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                //指定存入账户类型
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null);
        // This insert must stay first in the list, because every later operation takes its
        // RAW_CONTACT_ID from the result at index 0 through withValueBackReference. Moving it
        // would link the data rows to the wrong result. With both account fields null, the raw
        // contact belongs to no sync account.
        operations.add(builder.build());

        // 插入名字
        builder = ContentProviderOperation.
                newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Contacts.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name);
        operations.add(builder.build());

        // 插入单位性质和工作
        builder = ContentProviderOperation.
                newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE,
                        ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE);

        // Company and title share one organization row, which is added when either is set.
        if (!TextUtils.isEmpty(orgCompany)) {
            builder.withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, orgCompany);
        }
        if (!TextUtils.isEmpty(orgWork)) {
            builder.withValue(ContactsContract.CommonDataKinds.Organization.TITLE, orgWork);
        }
        if (!TextUtils.isEmpty(orgCompany) || !TextUtils.isEmpty(orgWork)) {
            operations.add(builder.build());
        }

        // 插入移动电话
        if (!TextUtils.isEmpty(mobilePhone)) {
            // The mobile and work numbers become two separate Phone rows told apart by TYPE, and
            // either may be absent without affecting the other.
            builder = ContentProviderOperation.
                    newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, mobilePhone)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
            operations.add(builder.build());
        }
        // 插入工作电话
        if (!TextUtils.isEmpty(workPhone)) {
            builder = ContentProviderOperation.
                    newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, workPhone)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
            operations.add(builder.build());
        }

        // 插入邮箱
        if (!TextUtils.isEmpty(workEmail)) {
            // The email is stored as a single Email row typed TYPE_WORK.
            builder = ContentProviderOperation.
                    newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Email.TYPE,
                            ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                    .withValue(ContactsContract.CommonDataKinds.Email.DATA, workEmail);
            operations.add(builder.build());
        }

        // 插入工作地址
        if (!TextUtils.isEmpty(workAddress)) {
            // The address is stored as one unparsed FORMATTED_ADDRESS string, typed as a work
            // address.
            builder = ContentProviderOperation.
                    newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE,
                            ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK)
                    .withValue(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS,
                            workAddress);
            operations.add(builder.build());
        }

        // 插入分组ID
        if (groupId > 0) {
            builder = ContentProviderOperation.
                    newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.CommonDataKinds.GroupMembership.MIMETYPE,
                            ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID,
                            groupId);
            operations.add(builder.build());
        }

        // 插入备注信息
        if (!TextUtils.isEmpty(note)) {
            builder = ContentProviderOperation.
                    newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.CommonDataKinds.Note.MIMETYPE,
                            ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Note.NOTE, note);
            operations.add(builder.build());
        }

        // 将上面构建的ContentProviderOperation集合一次性插入
        try {
            // All rows go in one applyBatch call, which is what lets the index 0 back references
            // resolve to the new raw contact. A RemoteException or OperationApplicationException
            // is only printed and the method returns normally, so the caller cannot tell that the
            // contact was not saved.
            resolver.applyBatch(ContactsContract.AUTHORITY, operations);
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    /***
     * 添加分组
     * @param title 分组名
     */
    public synchronized void addGroup(String title) {
        // A null or empty title inserts nothing. No existence check is made here, so two calls
        // with the same title create two groups; existsGroup can test first.
        if (!TextUtils.isEmpty(title)){
            Context context = Utils.getContext();
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();

            values.put(ContactsContract.Groups.TITLE, title);
            // This NOTES tag is what later lets existsGroup and getGroupList recognise the group
            // as one of this class's.
            values.put(ContactsContract.Groups.NOTES, GROUP_NOTES_VALUE);
            resolver.insert(ContactsContract.Groups.CONTENT_URI, values);
        }
    }

    /***
     * 判断Group列表中是否包含名为title且NOTES为"CREATE_BY_ROBOT_APP"的分组
     * @param title 分组名
     * @return true 对应title组已经存在，false对应title组还未被创建
     */
    public boolean existsGroup(String title) {
        // Any matching row makes the result true. A null cursor from the provider counts as false.
        ContentResolver resolver = Utils.getContext().getContentResolver();
        Cursor cursor = getGroupCursor(title, resolver);

        try {
            return cursor != null && cursor.moveToNext();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /***
     * 查询手机通讯录中标题为title且由本应用创建的未删除分组
     * @param title 分组名
     * @return 包含分组Id的Cursor
     */
    private synchronized Cursor getGroupCursor(String title, ContentResolver resolver){
        String[] groups_fields = new String[] { ContactsContract.Groups._ID };
        // Rows flagged DELETED are excluded. The title is bound through the ? placeholder and
        // compared with =, so the match is exact and quotes in the title need no escaping.
        String where = ContactsContract.Groups.DELETED + " = 0 and " + ContactsContract.Groups.TITLE + " = ?" + " and " + ContactsContract.Groups.NOTES + " = ?";
        String[] title_where_params = new String[] { title, "CREATE_BY_ROBOT_APP"};
        // Only the _ID column is returned, and the caller owns the cursor and must close it.
        return resolver.query(ContactsContract.Groups.CONTENT_URI, groups_fields, where, title_where_params, null);
    }

    /***
     * 获取用户目前手机通讯录中用户创建过的分组列表
     * @return 分组列表，没有分组时返回null
     */
    public synchronized List<GroupEntity> getGroupList(){
        ContentResolver resolver = Utils.getContext().getContentResolver();
        String idKey = ContactsContract.Groups._ID;
        String titleKey = ContactsContract.Groups.TITLE;
        String[] groups_fields = new String[] {idKey, titleKey};
        // 只查询notes标记为"CREATE_BY_ROBOT_APP"的组
        String where = ContactsContract.Groups.DELETED + " = 0 and " + ContactsContract.Groups.NOTES + " = ?";
        String[] title_where_params = new String[] { "CREATE_BY_ROBOT_APP"};
        // Highest _ID first: for example, groups with ids 3, 7 and 5 come back as 7, 5, 3.
        String sortBy = " "+idKey+"  DESC ";
        Cursor cursor = resolver.query(ContactsContract.Groups.CONTENT_URI, groups_fields, where, title_where_params, sortBy);

        // Both a null cursor and zero rows give null rather than an empty list, so callers must
        // check for null before iterating.
        if (cursor != null){
            if (cursor.getCount() > 0){
                List<GroupEntity> groupEntities = new ArrayList<>();
                while (cursor.moveToNext()) {
                    // Indexes 0 and 1 follow the projection order idKey, titleKey; reordering
                    // groups_fields would swap them.
                    int groupId = cursor.getInt(0);
                    String groupName = cursor.getString(1);
                    GroupEntity groupEntity = new GroupEntity();
                    groupEntity.setGroupId(groupId);
                    groupEntity.setGroupName(groupName);
                    groupEntities.add(groupEntity);
                }
                cursor.close();
                return groupEntities;
            }else {
                cursor.close();
                return null;
            }
        }else {
            return null;
        }
    }

    /***
     * 从收藏的分析师列表中同步到手机通讯录
     * @param contactEntities 收藏的分析师列表
     */
    public synchronized void addBatchContacts(Context context, int groupId, List<ContactEntity> contactEntities){
        // Nothing happens, not even the progress dialog, when groupId is 0 or negative or the list
        // is null or empty.
        if (groupId > 0 && contactEntities != null && contactEntities.size() > 0){
            AddBatchContactsTask task = new AddBatchContactsTask(context);
            task.setGroupId(groupId);
            // The maximum has to be set before execute, because onPreExecute reads it when it
            // builds the dialog.
            task.setMaxProgress(contactEntities.size());
            // onPreExecute runs on the thread that calls execute and creates a dialog there, so
            // this must be called from the main thread. The list is copied into a new array, so
            // later additions or removals on the list do not reach the running task.
            task.execute(contactEntities.toArray(new ContactEntity[0]));
        }
    }

    /**
     * Imports a fixed array of contacts into one group on a background thread while a horizontal
     * progress dialog counts them. As an inner class, each task keeps a reference to the enum
     * instance.
     */
    public class AddBatchContactsTask extends AsyncTask<ContactEntity, Integer, Boolean> {
        private int mMaxProgress;
        private ProgressDialog mDialog;
        /**
         * Used both for the dialog and for the final toast. A null context skips the dialog, but
         * the toast call is still made.
         */
        private Context mContext;
        /**
         * Passed unchanged to every addSingleContact call.
         */
        private int mGroupId;

        public AddBatchContactsTask(Context context){
            this.mContext = context;
        }

        public void setGroupId(int groupId) {
            mGroupId = groupId;
        }

        @Override
        protected void onPreExecute() {
            // The dialog is built at most once per task and only when a context is present.
            // setCancelable(false) keeps it on screen until onPostExecute dismisses it.
            if (mContext != null && mDialog == null){
                mDialog = new ProgressDialog(mContext);
                mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mDialog.setTitle("正在为您导入到手机通讯录...");
                mDialog.setCancelable(false);
                mDialog.setProgress(0);
                mDialog.setMax(mMaxProgress);
                mDialog.show();
                VdsAgent.showDialog((Dialog) mDialog);
            }
        }

        @Override
        protected Boolean doInBackground(ContactEntity... contactEntities) {
            // Entities are inserted in order and progress reports i+1, so with 3 entities the bar
            // reads 1, 2, 3 and ends at its maximum of 3. Entities skipped for an empty name still
            // move the bar forward.
            if (contactEntities != null && contactEntities.length > 0){
                for (int i = 0; i < contactEntities.length; i++) {
                    ContactEntity contactEntity = contactEntities[i];

                    LocalContactsManager.INSTANCE.addSingleContact(mGroupId, contactEntity);
                    publishProgress(i+1);
                }
            }else {
                // Reached only when the task runs with no entities, which addBatchContacts never
                // does.
                publishProgress(100);
            }

            // Always true, because addSingleContact reports no failure; onPostExecute therefore
            // always takes the dismiss branch.
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            if (mDialog != null){
                // values[0] is the single count passed to publishProgress.
                mDialog.setProgress(values[0]);
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (success){
                if (mDialog != null){
                    mDialog.dismiss();
                }
            }

            // The toast is shown whether or not success is true.
            ToastUtils.showShortToastSafe(mContext, "导出完成");
        }

        /**
         * Must be called before execute, as addBatchContacts does, for the dialog to get the right
         * maximum.
         */
        void setMaxProgress(int maxProgress) {
            this.mMaxProgress = maxProgress;
        }
    }

    /***
     * 通讯录信息
     */
    public static class ContactEntity {
        /**
         * Plain holder that addSingleContact reads field by field. A null or empty string means
         * the matching row is left out.
         */
        private String name;      // 联系人
        private String orgCompany;    // 联系人单位性质
        private String orgWork;       // 联系人工作
        private String mobilePhone;   // 移动电话
        private String workPhone;     // 工作电话
        private String workAddress;   // 工作地址
        private String workEmail;     // 工作邮箱
        private String note;          // 备注信息
        /**
         * contactId and groupId are not read by addSingleContact, which takes the group from its
         * own argument.
         */
        private int contactId;
        private int groupId;

        public ContactEntity() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrgCompany() {
            return orgCompany;
        }

        public void setOrgCompany(String orgCompany) {
            this.orgCompany = orgCompany;
        }

        public String getOrgWork() {
            return orgWork;
        }

        public void setOrgWork(String orgWork) {
            this.orgWork = orgWork;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public String getWorkPhone() {
            return workPhone;
        }

        public void setWorkPhone(String workPhone) {
            this.workPhone = workPhone;
        }

        public String getWorkAddress() {
            return workAddress;
        }

        public void setWorkAddress(String workAddress) {
            this.workAddress = workAddress;
        }

        public String getWorkEmail() {
            return workEmail;
        }

        public void setWorkEmail(String workEmail) {
            this.workEmail = workEmail;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getContactId() {
            return contactId;
        }

        public void setContactId(int contactId) {
            this.contactId = contactId;
        }

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }
    }

    /**
     * One row from getGroupList: the provider's group _ID and its TITLE.
     */
    public static class GroupEntity{
        private int groupId;
        private String groupName;

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
    }
}
