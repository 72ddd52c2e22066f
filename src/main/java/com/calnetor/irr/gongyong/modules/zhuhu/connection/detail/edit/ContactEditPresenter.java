/*
 * Mediates between the contact edit screen and a ContactModel it creates; the model holds the
 * mode, the contact bean, the chosen photo type and any uploaded URLs. onCreate chooses EDIT when
 * the Intent carries a "bundle_contact_bean" extra and ADD otherwise, then draws the page. For
 * photos, the card and avatar actions set the photo type. Camera results (101) and gallery results
 * (102) both go to cropPhoto, which starts a crop for result 103. The cropped file is shown and
 * uploaded, and networkFinished stores the returned download URL under the current photo type.
 * saveContactInfo merges the form and those URLs into the model's bean and sends it, and
 * callbackMethod reports the outcome.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.detail.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.calnetor.common_utils.sys.ToolUtils;
import com.calnetor.iia.module_common.utils.FileUriUtils;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.model.bean.PhotoBean;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.detail.ContactModel;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.detail.EPhotoType;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.detail.IContactModel;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.detail.IContract;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactBean;
import com.calnetor.irr.my.utils.PictureUtils;
import com.calnetor.irr.my.utils.SPUtils;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.io.File;

class ContactEditPresenter implements IContract.IContactEditPresenter {
    /**
     * The file the crop writes to; set in cropPhoto and read when result 103 arrives.
     */
    private Uri mPhotoUri;
    private IContactModel mModel;
    private IContract.IContactEditView mView;
    /**
     * Set in onCreate and cast to Activity in cropPhoto, so it must be the hosting activity and
     * onCreate must run before any photo result.
     */
    private Context mContext;

    ContactEditPresenter(IContract.IContactEditView view, LifecycleProvider provider) {
        mView = view;
        mModel = new ContactModel(this, provider);
    }

    @Override
    public void onCreate(Context context, Intent intent) {
        mContext = context;
        // With a null Intent neither mode is set here, and the page is drawn with whatever type
        // the model already holds.
        if (intent != null) {
            ContactBean bean = intent.getParcelableExtra("bundle_contact_bean");
            if (bean != null) {
                mModel.setType(EType.EDIT);
                mModel.setContactInfo(bean);
            } else {
                mModel.setType(EType.ADD);
            }
        }
        mView.updatePageView(mModel.getType(), mModel.getContactInfo());
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        mModel = null;
        mView = null;
    }

    @Override
    public void saveContactInfo(final ContactBean tempData) {
        if (tempData != null) {
            ContactBean realData = mModel.getPersonData();
            mModel.getContactInfo();
            // In ADD mode there is no bean yet, so a new one is created and stored in the model,
            // and getPersonData then returns it for the result Intent.
            if (realData == null) {
                realData = new ContactBean();
                mModel.setContactInfo(realData);
            }
            realData.setName(tempData.getName());
            realData.setOrgName(tempData.getOrgName());
            realData.setPhoneNumber(tempData.getPhoneNumber());
            realData.setEmail(tempData.getEmail());
            realData.setPosition(tempData.getPosition());
            realData.setTelephone(tempData.getTelephone());
            realData.setAddress(tempData.getAddress());
            realData.setCdescription(tempData.getCdescription());
            // Any non-null imageUrl from the form (the empty string sent when the frame is hidden)
            // clears the card. A null imageUrl in ADD mode takes the uploaded URL, which may be
            // null. A null imageUrl in EDIT mode takes the uploaded URL if there is one and keeps
            // the existing URL otherwise. For example, editing a contact without touching the card
            // keeps its old URL.
            switch (mModel.getType()) {
                case ADD:
                    if (tempData.getImageUrl() != null) {
                        realData.setImageUrl("");
                    } else {
                        realData.setImageUrl(mModel.getNetImageUrl());
                    }
                    break;
                case EDIT:
                    if (tempData.getImageUrl() != null) {
                        realData.setImageUrl("");
                    } else {
                        if (TextUtils.isEmpty(mModel.getNetImageUrl())) {
                            realData.setImageUrl(realData.getImageUrl());
                        } else {
                            realData.setImageUrl(mModel.getNetImageUrl());
                        }
                    }
                    break;
                default:
                    break;
            }
            // An uploaded avatar URL replaces the stored avatar; otherwise the existing avatar is
            // kept.
            if (TextUtils.isEmpty(mModel.getNetAvatar())) {
                realData.setAvatar(realData.getAvatar());
            } else {
                realData.setAvatar(mModel.getNetAvatar());
            }
            // The result comes back through callbackMethod, which re-enables the save button.
            mModel.sendSaveContactRequest(mModel.getType());
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows a toast and returns false.
     * The name is required. Phone and email are optional, but when present they must be digits
     * only and pass ToolUtils.isValidEmail.
     */
    @Override
    public boolean checkUserInfo(ContactBean contactInfo) {
        if (TextUtils.isEmpty(contactInfo.getName())) {
            mView.showErrorView("姓名不能为空");
            return false;
        }
        String phoneNumber = contactInfo.getPhoneNumber();
        if (!TextUtils.isEmpty(phoneNumber) && !isValidPhoneNumber(phoneNumber)) {
            mView.showErrorView("输入的号码包含错误字符");
            return false;
        }
        String email = contactInfo.getEmail();
        if (!TextUtils.isEmpty(email) && !ToolUtils.isValidEmail(email)) {
            mView.showErrorView("输入的邮箱格式不正确");
            return false;
        }

        return true;
    }

    /**
     * Accepts only the characters '0' to '9', so "13800000000" passes while "138-0000" fails at
     * '-' and "+86..." fails at '+'. An empty string returns true, but the caller never passes
     * one.
     */
    private boolean isValidPhoneNumber(String phoneNumber) {
        int length = phoneNumber.length();
        for (int i = 0; i < length; i++) {
            char number = phoneNumber.charAt(i);
            if (number > '9' || number < '0') {
                return false;
            }
        }
        return true;
    }

    @Override
    public void addOrChangeContactCard() {
        mModel.setPhotoType(EPhotoType.CARD);
        mView.showChangeContactView();
    }

    @Override
    public void changeUserIcon() {
        mModel.setPhotoType(EPhotoType.USER_ICON);
        mView.showChangeIconPopView();
    }

    @Override
    public void finishActivity(BaseActivity baseActivity) {
        if (baseActivity != null) {
            Intent intent = new Intent();
            intent.putExtra("bundle_contact_bean", mModel.getPersonData());
            // -1 is Activity.RESULT_OK. The merged bean is returned under the same key that
            // onCreate reads.
            baseActivity.setResult(-1, intent);
            baseActivity.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
        switch (requestCode) {
            // photo taken with the camera
            case 101: {
                // The camera result is handled without its data Intent. The photo path is read
                // from the "sp_photo_path" preference and turned into a content URI through the
                // FileProvider authority packageName + ".fileprovider".
                String localPhotoUrl = (String) SPUtils.get(mContext, "sp_photo_path", "");
                if (!TextUtils.isEmpty(localPhotoUrl)) {
                    File file = new File(localPhotoUrl);
                    Uri fileUri = FileUriUtils.getFileUri(mContext, mContext.getPackageName() + ".fileprovider", file);
                    cropPhoto(fileUri);
                }
                break;
            }
            // photo picked from the gallery
            case 102:
                if (data != null && data.getData() != null) {
                    cropPhoto(data.getData());
                }
                break;
            // cropped photo
            case 103: {
                if (mPhotoUri != null) {
                    Bitmap bitmapFromUri = PictureUtils.getBitmapFromUri(mPhotoUri, mContext);
                    if (bitmapFromUri != null) {
                        Bitmap bitmap = PictureUtils.compressImage(bitmapFromUri, 100);
                        if (mModel.getPhotoType() == EPhotoType.CARD) {
                            mView.showUserCard(bitmap);
                        } else if (mModel.getPhotoType() == EPhotoType.USER_ICON) {
                            mView.showUserIcon(bitmap);
                        }
                        // The decoded bitmap is recycled once the view has been given the
                        // compressed one.
                        if (bitmapFromUri != null && !bitmapFromUri.isRecycled()) {
                            bitmapFromUri.recycle();
                        }
                        String uriPath = mPhotoUri.toString();
                        String picturePath = uriPath.substring(uriPath.indexOf('/') + 1);
                        File file = new File(picturePath);
                        if (!file.exists()) {
                            mView.showErrorView("文件路径错误");
                            return;
                        }
                        // The upload answers in networkFinished, which stores the URL as the card
                        // or avatar according to the photo type at that moment.
                        mModel.sendPhotoRequest(file);

                    }
                }
                break;
            }
        }
    }

    /**
     * Avatars are cropped 1:1 to 200x200. Cards use a 345:160 aspect with 400x200 output. With
     * return-data false, the crop writes to a new timestamped JPEG in the external storage root,
     * and each call replaces mPhotoUri.
     */
    private void cropPhoto(Uri uri) {
        if (uri == null) {
            mView.showErrorView("选择图片出错");
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        if (mModel.getPhotoType() == EPhotoType.USER_ICON) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 200);
            intent.putExtra("outputY", 200);
        } else if (mModel.getPhotoType() == EPhotoType.CARD) {
            intent.putExtra("aspectX", 345);
            intent.putExtra("aspectY", 160);
            intent.putExtra("outputX", 400);
            intent.putExtra("outputY", 200);
        }
        intent.putExtra("return-data", false);
        mPhotoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg"));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        ((Activity) mContext).startActivityForResult(intent, 103);
    }

    /**
     * Loading is hidden on every response. Only a successful call to the attachment path, with a
     * positive status, stores a download URL.
     */
    @Override
    public void networkFinished(String s, BaseBusinessProcess baseBusinessProcess, final int i, final String s1) {
        if (mView!=null){
            mView.hideLoading();        }

        if (i > 0 && baseBusinessProcess != null && mModel != null && "/ira/web/attachment".equals(s)) {
            PhotoBean netData = mModel.getNetData();
            if (netData != null && mModel.getPhotoType() != null) {
                switch (mModel.getPhotoType()) {
                    case USER_ICON: {
                        mModel.setNetAvatar(netData.getData().getDownloadUrl());
                    }
                    break;
                    case CARD: {
                        mModel.setNetImageUrl(netData.getData().getDownloadUrl());
                    }
                    break;
                    default: {
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onErrorResponse(String s, String s1, String s2, Throwable throwable) {
        if (mView!=null){
            mView.hideLoading();
        }
    }

    /**
     * Handles the save result: a non-null result reports success and then finishes the screen, a
     * null one reports failure, and both re-enable the save button.
     */
    @Override
    public void callbackMethod(Object result) {
        if (mView!=null){
            mView.hideLoading();
            mView.setSaveButtonClickable(true);
            if (result!=null){
                mView.showSuccessView("保存成功");
            }else {
                mView.showErrorView("保存失败");
            }
        }
    }


}
