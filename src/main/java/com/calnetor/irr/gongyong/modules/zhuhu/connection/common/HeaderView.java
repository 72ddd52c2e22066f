/*
 * Compound header that shows a contact's avatar, a badge, a name and an organization line,
 * inflated from one layout by every constructor. Each setter returns the view, so calls can be
 * chained. The name and organization setters hide their text views when given empty text. The icon
 * click handler forwards the contact stored by setBean, and it reads that field at tap time, so a
 * bean set after the handler is attached is still the one delivered.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactBean;
import com.calnetor.irr.gongyong.utils.GlideUtils;

public class HeaderView extends RelativeLayout {
  private ImageView mIvIcon;
  private ImageView mIvCelebrity;
  private TextView mTvName;
  private TextView mTvOrganization;
  private Context mContext;
  private ContactBean mBean;

  public HeaderView(Context context) {
    super(context);
    initView(context);
  }

  public HeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context){
    mContext = context;
    inflate(context, R.layout.common_personal_header_view, this);
    mIvIcon = findViewById(R.id.iv_icon);
    mIvCelebrity = findViewById(R.id.iv_celebrity);
    mTvName = findViewById(R.id.tv_name);
    mTvOrganization = findViewById(R.id.tv_organization);
  }

  public HeaderView setIcon(String iconUrl){
    // Image loading goes through GlideUtils using the context captured in initView.
    GlideUtils.displayContactHeader(mContext, iconUrl, mIvIcon);
    return this;
  }

  public HeaderView setCelebrity(boolean isCelebrity){
    mIvCelebrity.setVisibility(isCelebrity ? VISIBLE : GONE);
    return this;
  }

  public HeaderView setName(String name){
    mTvName.setText(name);
    mTvName.setVisibility(TextUtils.isEmpty(name) ? GONE : VISIBLE);
    return this;
  }

  public HeaderView setOrganization(String remark){
    mTvOrganization.setText(remark);
    mTvOrganization.setVisibility(TextUtils.isEmpty(remark) ? GONE : VISIBLE);
    return this;
  }

  /**
   * Only stores the contact for the click callback and does not change what is displayed.
   */
  public HeaderView setBean(ContactBean bean){
    mBean = bean;
    return this;
  }

  public HeaderView setOnIconClickHandler(IconClickListener clickListener){
    // Each call replaces the previous listener on the icon. A tap does nothing until both a
    // listener and a bean are present.
    mIvIcon.setOnClickListener((view) -> {
      if(clickListener != null && mBean != null){
        clickListener.onIconClick(mBean);
      }
    });
    return this;
  }

  public interface IconClickListener{
    void onIconClick(ContactBean contactBean);
  }
}
