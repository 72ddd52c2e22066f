/*
 * Compound view that shows a label beside a thumbnail, inflated from home_card_forward_view.
 * setItem fills both from a ForwardItem, loading the thumbnail with Glide and falling back to a
 * link drawable. clear resets only the label. ForwardItem is a plain holder whose extra object
 * field is not read by this view.
 */
package com.calnetor.irr.home.homev2.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnetor.irr.home.R;

public class ForwardView extends RelativeLayout {

    private ImageView mIvThumb;
    private TextView mTvLabel;

    public ForwardView(Context context) {
        this(context, null);
    }

    public ForwardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForwardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children directly, so
        // findViewById below finds them on the view itself.
        LayoutInflater.from(getContext()).inflate(R.layout.home_card_forward_view, this);
        mIvThumb = findViewById(R.id.iv_thumb);
        mTvLabel = findViewById(R.id.tv_label);
    }
    
    public void setItem(ForwardItem item) {
        // A null item leaves the current label and image unchanged.
        if(item == null) {
            return;
        }
        mTvLabel.setText(item.getLabel());
        // A null url loads the link drawable itself, and the same drawable shows while loading and
        // on failure. The RESOURCE strategy caches the decoded result rather than the source data.
        Glide.with(getContext()).
                asBitmap().
                load(item.getUrl() == null ? R.drawable.common_ic_link_gray : item.getUrl()).
                placeholder(R.drawable.common_ic_link_gray).
                error(R.drawable.common_ic_link_gray).
                diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                into(mIvThumb);
    }
    
    public void clear() {
        // Only the label is reset; the thumbnail keeps its last image.
        mTvLabel.setText("--");
    }
    
    public static class ForwardItem {
        private String label;
        private String url;
        private Object object;
    
        public ForwardItem() {}
        
        public ForwardItem(String label, String url) {
            this.label = label;
            this.url = url;
        }
        
        public ForwardItem(String label, String url, Object object) {
            this.label = label;
            this.url = url;
            this.object = object;
        }
    
        public String getLabel() {
            return label;
        }
    
        public void setLabel(String label) {
            this.label = label;
        }
    
        public String getUrl() {
            return url;
        }
    
        public void setUrl(String url) {
            this.url = url;
        }
    
        public Object getObject() {
            return object;
        }
    
        public void setObject(Object object) {
            this.object = object;
        }
        
        
    }
}
