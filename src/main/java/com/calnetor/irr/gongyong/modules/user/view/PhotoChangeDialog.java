/*
 * Shows a bottom sheet with take-photo, choose-photo and cancel entries. Unless the caller
 * supplies its own handlers, it starts the camera or the gallery itself. Results come back to the
 * host Activity's onActivityResult, which tells them apart by the TAKE_PHOTO and SELECT_PHOTO
 * request codes declared here. For the camera, the temp file path is saved under sp_photo_path
 * before launch, so the result handler can find the file from there.
 */
package com.calnetor.irr.gongyong.modules.user.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.utils.FileUriUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.my.utils.SPUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.io.File;
import java.io.IOException;

public class PhotoChangeDialog implements View.OnClickListener {
    /**
     * Request codes handed to startActivityForResult.
     */
    public final static int TAKE_PHOTO = 101;
    public final static int SELECT_PHOTO = 102;
    public final static int CROP_PHOTO = 103;

    private Dialog mDialog;
    private View mContentView;
    private Activity mActivity;
    private View.OnClickListener mOnChooseClickListener;
    private View.OnClickListener mOnTakePhotoClickListener;

    public PhotoChangeDialog(Activity activity) {
        mActivity = activity;
        // BottomDialogStyle, together with BOTTOM gravity and MATCH_PARENT width set below, makes
        // the dialog a full-width sheet at the bottom of the screen.
        mDialog = new Dialog(mActivity, R.style.BottomDialogStyle);
        mContentView = View.inflate(mActivity, R.layout.layout_change_photo, null);
        mContentView.findViewById(R.id.tv_takePhoto).setOnClickListener(this);
        mContentView.findViewById(R.id.tv_selectPhoto).setOnClickListener(this);
        mContentView.findViewById(R.id.tv_cancel).setOnClickListener(this);

        mDialog.setContentView(mContentView);
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.share_menu_animation);
        window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void show() {
        mDialog.show();
        VdsAgent.showDialog(mDialog);
    }

    public void setOnChooseClickListener(View.OnClickListener listener) {
        mOnChooseClickListener = listener;
    }

    public void setOnTakePhotoClickListener(View.OnClickListener listener) {
        mOnTakePhotoClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this,v);
        int id = v.getId();
        // A listener set by the caller replaces the built-in action rather than running before it.
        // Either way, the dialog closes afterwards.
        if (id == R.id.tv_takePhoto) {
            if (mOnTakePhotoClickListener != null) {
                mOnTakePhotoClickListener.onClick(v);
            } else {
                takePhoto();
            }
            mDialog.dismiss();
        } else if (id == R.id.tv_selectPhoto) {
            if (mOnChooseClickListener != null) {
                mOnChooseClickListener.onClick(v);
            } else {
                selectPhoto();
            }
            mDialog.dismiss();
        } else if (id == R.id.tv_cancel) {
            mDialog.dismiss();
        }
    }


    private void takePhoto() {
        // The same file name is reused every time, so an older capture is deleted first and a new
        // empty file is created for the camera to write into. A failed create is only logged.
        File file = new File(Environment.getExternalStorageDirectory(), "calnetor_temp.jpg");
        if (file.exists()) file.delete();
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Content URI under the package's ".fileprovider" authority, passed to the camera as
        // EXTRA_OUTPUT so it can write the file.
        Uri imageUri = FileUriUtils.getFileUri(mActivity, mActivity.getPackageName() + ".fileprovider", file);
        SPUtils.put(Utils.getContext(), "sp_photo_path", file.getAbsolutePath());
        String status = Environment.getExternalStorageState();
        // If external storage is not mounted, no camera is started, though the path has already
        // been saved.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            mActivity.startActivityForResult(intent, TAKE_PHOTO);
        }
    }

    private void selectPhoto() {
        // Opens a picker over external image media; the chosen image's URI comes back as the
        // result Intent's data.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mActivity.startActivityForResult(intent, SELECT_PHOTO);


    }


}
