// Stand-in for the WeCom (WeChat Work) open SDK (com.tencent.wework.api), written for this build. The
// WeCom client is never installed here, so the app shows its "install the client" notice and nothing
// is sent.
package com.tencent.wework.api.model;

import android.graphics.Bitmap;

public class WWMediaImage extends BaseMessage {
    public String fileName;
    public String filePath;
    public Bitmap bitmap;

    public WWMediaImage() {
    }

    public WWMediaImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
