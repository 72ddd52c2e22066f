/*
 * Shows a full-width dialog anchored to the bottom of the screen with camera, gallery and cancel
 * options. Tapping camera or gallery runs the caller's listener if one is set; otherwise it starts
 * the system camera or image picker through `startActivityForResult`, using the `TAKE_PHOTO` or
 * `SELECT_PHOTO` request code. Any button dismisses the dialog and reports to the dismiss listener
 * whether the user cancelled. The owning activity must handle the result, and after a camera
 * capture it reads `imageFile`.
 */
package com.calnetor.iia.module_common.base.x5webview.file;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.calnetor.iia.module_common.R;
import com.calnetor.iia.module_common.utils.FileUriUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.io.File;

/**
 * @Description 选择图片
 */
public class ImageChooseDialog implements View.OnClickListener {
    /**
     * Request codes passed to `startActivityForResult`, so the activity's `onActivityResult` can
     * tell a camera result from a gallery result.
     */
    public static final int TAKE_PHOTO = 101;
    public static final int SELECT_PHOTO = 102;

    private Activity mActivity;
    private Dialog mDialog;
    private View mContentView;
    /**
     * Assigned only in `takePhoto`, so it stays null when a custom camera listener is set or the
     * camera was never chosen.
     */
    public File imageFile;
    private View.OnClickListener mOnChooseClickListener;
    private View.OnClickListener mOnTakePhotoClickListener;
    private ImageChooseDismissListener mDismissListener;

    public ImageChooseDialog(Activity activity) {
        this.mActivity = activity;

        mDialog = new Dialog(mActivity, R.style.BottomDialogStyle);
        // Back and outside touches cannot close the dialog, so only the three buttons dismiss it
        // and each close reaches the dismiss listener.
        mDialog.setCancelable(false);

        mContentView = View.inflate(mActivity, R.layout.common_popup_picture_choose_layout, null);
        mContentView.findViewById(R.id.tv_camera).setOnClickListener(this);
        mContentView.findViewById(R.id.tv_file).setOnClickListener(this);
        mContentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        mDialog.setContentView(mContentView);
        // Window settings are applied after `setContentView`, so they act on the dialog's final
        // window.
        Window window = mDialog.getWindow();
        //设置弹窗进入退出动画
        window.setWindowAnimations(R.style.ShareMenuAnimStyle);
        //设置窗口宽度为充满全屏
        window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        //设置窗口显示位置
        window.setGravity(Gravity.BOTTOM);
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void show() {
        mDialog.show();
        VdsAgent.showDialog(mDialog);
    }

    public void setOnDismissListener(ImageChooseDismissListener dismissListener) {
        this.mDismissListener = dismissListener;
    }

    public void setOnChooseClickListener(View.OnClickListener chooseClickListener) {
        this.mOnChooseClickListener = chooseClickListener;
    }

    public void setOnTakePhotoClickListener(View.OnClickListener photoClickListener) {
        this.mOnTakePhotoClickListener = photoClickListener;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        // A custom listener replaces the default intent, but the dialog is dismissed either way
        // and `onCancel(false)` marks that an option was picked; only the cancel button reports
        // true.
        if (id == R.id.tv_camera) {
            if (mOnTakePhotoClickListener != null) {
                mOnTakePhotoClickListener.onClick(v);
            } else {
                takePhoto();
            }
            mDialog.dismiss();
            // The dismiss listener is called without a null check, so `setOnDismissListener` must
            // be called before the user can tap.
            mDismissListener.onCancel(false);
        } else if (id == R.id.tv_file) {
            if (mOnChooseClickListener != null) {
                mOnChooseClickListener.onClick(v);
            } else {
                selectFile();
            }
            mDialog.dismiss();
            mDismissListener.onCancel(false);
        } else if (id == R.id.tv_cancel) {
            mDialog.dismiss();
            mDismissListener.onCancel(true);
        }
    }

    private void takePhoto() {
        if (mActivity == null) {
            return;
        }
        // Creates the file the camera should write into, kept in `imageFile` for the result
        // handler.
        imageFile = ImageFileHelper.createImageFile(mActivity, false);

        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Grants the receiving camera app read access to the URIs the intent carries.
        takePhotoIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // On Android Q and later the output URI is taken from `ImageFileHelper.uri`; on older
        // versions it is built from `imageFile`.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, ImageFileHelper.uri);
        } else {
            // The FileProvider authority is the package name plus ".fileprovider", so for package
            // a.b it is a.b.fileprovider.
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriUtils.getFileUri(mActivity,
                    mActivity.getPackageName() + ".fileprovider", imageFile));
        }
        mActivity.startActivityForResult(takePhotoIntent, TAKE_PHOTO);
    }

    private void selectFile() {
        if (mActivity == null) {
            return;
        }
        Intent selectFileIntent = new Intent(Intent.ACTION_PICK, null);
        selectFileIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mActivity.startActivityForResult(selectFileIntent, SELECT_PHOTO);
    }
}
