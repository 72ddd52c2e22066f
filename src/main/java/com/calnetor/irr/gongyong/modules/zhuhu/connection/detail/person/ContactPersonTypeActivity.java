/*
 * Shows one contact person. createPagePresenter builds the presenter from the Intent's contact and
 * optional analyst. The presenter then drives the page back through the IView methods below, which
 * fill the head, switch between the one-button and two-button bar, and add title bar actions. The
 * bottom buttons forward their clicks straight to the presenter. When the edit screen returns, the
 * saved contact is handed to the presenter's resetBean.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.detail.person;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseStringBeanListActivity;
import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.view.holder.StringTagsListHolder;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringTagsBean;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.AnalystBean;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactBean;

/**
 * A contact person's details (route /contact/person/detail, extra "bundle_contact_bean"; an
 * analyst's details may come along as "bundle_analyst_bean"): the head, the rows of
 * {@link Presenter} (a phone row dials) and the buttons of the person's kind (remind a colleague,
 * follow an analyst, delete or edit one's own contact).
 */
public class ContactPersonTypeActivity extends BaseStringBeanListActivity<PersonCellBean, StringTagsListHolder<StringTagsBean, PersonCellBean>>
        implements IContract.IView {

    /**
     * onActivityResult handles only results that arrive with this request code, so it must be the
     * code the edit screen is started with.
     */
    private static final int REQUEST_EDIT = 100;

    private ImageView mIvAvatar;
    private ImageView mIvStar;
    private ImageView mIvCard;
    private TextView mTvName;
    private TextView mTvDesc;
    private TextView mTvSingleBtn;
    private View mLlDoubleBtn;
    private TextView mTvLeftBtn;
    private TextView mTvRightBtn;

    @Override
    protected IPageContract.IPagePresenter<PersonCellBean> createPagePresenter() {
        // The presenter fills the head and the buttons at once, so the views are found first.
        mIvAvatar = findViewById(R.id.iv_avatar);
        mIvStar = findViewById(R.id.iv_star);
        mIvCard = findViewById(R.id.iv_card);
        mTvName = findViewById(R.id.tv_name);
        mTvDesc = findViewById(R.id.tv_desc);
        mTvSingleBtn = findViewById(R.id.tv_single_btn);
        mLlDoubleBtn = findViewById(R.id.ll_double_btn);
        mTvLeftBtn = findViewById(R.id.tv_left_btn);
        mTvRightBtn = findViewById(R.id.tv_right_btn);
        // The title bar may be absent from the layout, so every use of it in this class is guarded
        // by a null check.
        if (mTitleBar != null) {
            mTitleBar.setTitleText(getString(R.string.contact_person_detail));
        }

        // getParcelableExtra returns null when the extra is missing, and that null goes to the
        // presenter unchanged.
        ContactBean contactBean = getIntent().getParcelableExtra("bundle_contact_bean");
        AnalystBean analystBean = null;
        // instanceof is false both for a missing extra and for a value of any other type, so in
        // either case the analyst stays null; the cast runs only after the check passes.
        if (getIntent().getSerializableExtra("bundle_analyst_bean") instanceof AnalystBean) {
            analystBean = (AnalystBean) getIntent().getSerializableExtra("bundle_analyst_bean");
        }
        Presenter presenter = new Presenter(this, this, contactBean, analystBean);
        // The listeners are method references bound to this presenter instance, so every tap on
        // the bottom buttons reaches it.
        mTvSingleBtn.setOnClickListener(presenter::onSingleBtnClicked);
        mTvLeftBtn.setOnClickListener(presenter::onLeftBtnClicked);
        mTvRightBtn.setOnClickListener(presenter::onRightBtnClicked);
        return presenter;
    }

    @Override
    protected View createHolderView() {
        // The row is inflated with a null parent, so its root layout parameters are not resolved
        // against a parent here.
        return View.inflate(this, R.layout.item_contact_person_info, null);
    }

    @Override
    protected StringTagsListHolder<StringTagsBean, PersonCellBean> createHolder(View convertView) {
        return new StringTagsListHolder<>(this, convertView);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_contact_person_detail;
    }

    @Override
    public void setHead(String avatar, String name, String desc, boolean isStar, String imageUrl) {
        mTvName.setText(name);
        mTvDesc.setText(desc);
        // An empty or null organisation line is removed with GONE rather than left as blank space.
        mTvDesc.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        mIvStar.setVisibility(isStar ? View.VISIBLE : View.GONE);
        Glide.with(this).load(avatar).into(mIvAvatar);
        // With no image URL the card view is hidden and Glide is not asked to load anything.
        if (TextUtils.isEmpty(imageUrl)) {
            mIvCard.setVisibility(View.GONE);
        } else {
            mIvCard.setVisibility(View.VISIBLE);
            Glide.with(this).load(imageUrl).into(mIvCard);
        }
    }

    @Override
    public void setSingleBtn(String text) {
        // Only one of the single button and the two-button row is shown at a time. Each setter
        // shows its own and hides the other, so the last call wins.
        mTvSingleBtn.setText(text);
        mTvSingleBtn.setVisibility(View.VISIBLE);
        mLlDoubleBtn.setVisibility(View.GONE);
    }

    @Override
    public void setDoubleBtn(String leftText, String rightText) {
        mTvLeftBtn.setText(leftText);
        mTvRightBtn.setText(rightText);
        mLlDoubleBtn.setVisibility(View.VISIBLE);
        mTvSingleBtn.setVisibility(View.GONE);
    }

    @Override
    public void setRightTitleText(String text, View.OnClickListener listener) {
        // Without a title bar the text action and its listener are dropped silently.
        if (mTitleBar != null) {
            mTitleBar.setRightText(text);
            mTitleBar.setRightTextVisible(true);
            mTitleBar.setRightTextClickListener(listener);
        }
    }

    @Override
    public void setRightBtn(View.OnClickListener listener) {
        if (mTitleBar != null) {
            // The label is always the edit string; callers choose only what a click does.
            mTitleBar.setRightBtnText(getString(R.string.contact_person_edit));
            mTitleBar.setRightButtonVisible(true);
            mTitleBar.setRightButtonClickListener(listener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edit screen hands the saved contact back; the page shows it.
        if (requestCode == REQUEST_EDIT && data != null && getPresenter() instanceof IContract.IPresenter) {
            // resultCode is not checked, so any reply to REQUEST_EDIT that carries data reaches
            // the presenter.
            ContactBean bean = data.getParcelableExtra("bundle_contact_bean");
            ((IContract.IPresenter) getPresenter()).resetBean(bean);
        }
    }
}
