/*
 * Photo browser that adds a long-press share sheet to each displayed image. The show overloads
 * start it with the image list as JSON under "infos" and the start index under "pos". loadImage
 * keeps the parent's loading and adds a listener that copies the shown bitmap and opens a
 * ShareDialogFactory image-mode dialog.
 */
package com.calnetor.servicethirdparty.share;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.calnetor.common_imageloader.view.imageviewer.PhotoBrowserActivity;
import com.calnetor.common_imageloader.view.imageviewer.subscaleview.SubsamplingScaleImageView;
import com.calnetor.common_utils.parse.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class SharePhotoBrowserActivity extends PhotoBrowserActivity {


    /**
     * Each string becomes an Info with a null second argument; the list then goes through the list
     * overload. A null context starts nothing.
     */
    public static void show(Context context, int pos, String... strings) {
        if (context != null) {
            List<Info> infoList = new ArrayList<>();
            for (String string : strings) {
                infoList.add(new Info(string, null));
            }
            show(context, pos, infoList);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context, start
     * the browser.
     */
    public static void show(Context context, int pos, List<Info> list) {
        if (context != null) {
            Intent intent = new Intent(context, SharePhotoBrowserActivity.class);
            intent.putExtra("infos", GsonUtils.createGsonString(list));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("pos", pos);
            context.startActivity(intent);
        }
    }

    /**
     * The string goes in as-is, so it must already be the JSON form the list overload produces.
     */
    public static void show(Context context, int pos, String list) {
        if (context != null) {
            Intent intent = new Intent(context, SharePhotoBrowserActivity.class);
            intent.putExtra("infos", list);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("pos", pos);
            context.startActivity(intent);
        }
    }


    @Override
    public void loadImage(SubsamplingScaleImageView view, Info path) {
        super.loadImage(view, path);
        view.setOnLongClickListener(v -> {
            if (v instanceof SubsamplingScaleImageView) {
                SubsamplingScaleImageView iv = (SubsamplingScaleImageView) v;
                // No bitmap yet, or a finishing activity, falls through to return false, leaving
                // the long press unconsumed.
                if (iv.getBitmap() != null && !isFinishing()) {
                    Bitmap bitmap = iv.getBitmap();
                    // Copies the pixels because the share dialog recycles the bitmap it is given
                    // on dismiss, while this view keeps showing the original.
                    Bitmap clone = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                    Canvas canvas = new Canvas(clone);
                    Paint paint = new Paint();
                    canvas.drawBitmap(bitmap, new Matrix(), paint);
                    Dialog dialog = new ShareDialogFactory("", "", clone, this).wechatCircle(true).wechatFriend(true).weibo(true).getShareDialog(this);
                    dialog.show();
                    return true;
                }
            }
            return false;
        });
    }
}
