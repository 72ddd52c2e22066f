/*
 * Runs the add-or-edit contact screen: it finds its input fields and its card and avatar views,
 * passes each user action to a ContactEditPresenter, and redraws itself when the presenter calls
 * back through the IContactEditView methods. During creation the presenter reads the launching
 * Intent and calls updatePageView once with ADD or EDIT. Tapping the card area or the avatar makes
 * the presenter record which photo is wanted and then show the shared PhotoChangeDialog. Cropped
 * results come back through onActivityResult. Saving gathers the trimmed field text into a fresh
 * ContactBean, checks it through the presenter, and disables the save text until
 * setSaveButtonClickable turns it back on.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.detail.edit;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.common_view.widget.edittext.LimitInputTextWatcher;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseTitleActivity;
import com.calnetor.irr.gongyong.modules.user.view.PhotoChangeDialog;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.detail.IContract;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactBean;
import com.calnetor.irr.gongyong.utils.GlideUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactEditActivity extends BaseTitleActivity implements IContract.IContactEditView, View.OnClickListener {
    /**
     * Created once in onCreate with this activity as both view and lifecycle provider; every
     * click, result and lifecycle event is forwarded to it.
     */
    private IContract.IContactEditPresenter mPresenter;

    EditText mEtName;
    EditText mEtInstitution;
    EditText mEtTelephone;
    EditText mEtEmail;
    EditText mEtSummary;
    EditText mEtPhone;
    EditText mEtAddress;
    EditText mEtJob;

    ImageView mIvCard;
    FrameLayout mFlCardContainer;
    LinearLayout mLlAddCardContainer;
    CircleImageView mIvChangeIcon;

    /**
     * One dialog instance is created on first use and shared by the avatar and card flows; the
     * presenter's photo type, not the dialog, tells them apart.
     */
    private PhotoChangeDialog mDialog;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_contact_edit;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the presenter's onCreate, because updatePageView writes into the views
        // found here and would hit null fields otherwise.
        initView();
        if (mPresenter == null) {
            mPresenter = new ContactEditPresenter(this, this);
        }
        mTitleBar.setRightTextClickListener(this);
        // The pattern matches any character that is not an ASCII letter, an ASCII digit or a CJK
        // ideograph in U+4E00 to U+9FA5, so in "Li-Ming" the hyphen matches. The watchers are
        // attached before the presenter fills the fields, so text preloaded in EDIT mode also
        // passes through them.
        mEtName.addTextChangedListener(new LimitInputTextWatcher(mEtName, "[^a-zA-Z0-9\\u4E00-\\u9FA5]"));
        mEtInstitution.addTextChangedListener(new LimitInputTextWatcher(mEtInstitution, "[^a-zA-Z0-9\\u4E00-\\u9FA5]"));
        mEtSummary.addTextChangedListener(new LimitInputTextWatcher(mEtSummary, "[^a-zA-Z0-9\\u4E00-\\u9FA5]"));
        mPresenter.onCreate(this, getIntent());
    }

    private void initView() {
        mEtName = findViewById(R.id.et_name);
        mEtInstitution = findViewById(R.id.et_institution);
        mEtTelephone = findViewById(R.id.et_telephone);
        mEtEmail = findViewById(R.id.et_email);
        mEtSummary = findViewById(R.id.et_summary);

        mEtPhone = findViewById(R.id.et_land_line);
        mEtAddress = findViewById(R.id.et_working_address);
        mEtJob = findViewById(R.id.et_job);

        mLlAddCardContainer = findViewById(R.id.ll_addCardContainer);
        mIvCard = findViewById(R.id.iv_card);
        mFlCardContainer = findViewById(R.id.fl_cardContainer);
        mIvChangeIcon = findViewById(R.id.iv_changeIcon);

        // These four views go to onViewClick, while onClick is reserved for the title bar's right
        // text registered above.
        mLlAddCardContainer.setOnClickListener(this::onViewClick);
        mIvCard.setOnClickListener(this::onViewClick);
        mIvChangeIcon.setOnClickListener(this::onViewClick);
        findViewById(R.id.iv_deleteCard).setOnClickListener(this::onViewClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded before super with only the request code and data; the result code is dropped,
        // so the presenter relies on the request code and on null checks.
        mPresenter.onActivityResult(requestCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Adding a card and tapping an existing card both go to addOrChangeContactCard. Deleting only
     * asks for confirmation here and does not reach the presenter.
     */
    public void onViewClick(View view) {
        VdsAgent.lambdaOnClick(view);
        int id = view.getId();
        if (id == R.id.ll_addCardContainer) {
            mPresenter.addOrChangeContactCard();
            return;
        } else if (id == R.id.iv_card) {
            mPresenter.addOrChangeContactCard();
            return;
        } else if (id == R.id.iv_deleteCard) {
            deleteContactCardView();
            return;
        } else if (id == R.id.iv_changeIcon) {
            mPresenter.changeUserIcon();
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        //保存
        if (v.getId() == R.id.rightTextView) {
            // Each field is trimmed, so a name made only of spaces becomes empty and fails the
            // presenter's name check.
            String name = mEtName.getText().toString().trim();
            String institution = mEtInstitution.getText().toString().trim();
            String job = mEtJob.getText().toString().trim();
            String telephone = mEtTelephone.getText().toString().trim();
            String phone = mEtPhone.getText().toString().trim();
            String email = mEtEmail.getText().toString().trim();
            String address = mEtAddress.getText().toString().trim();
            String summary = mEtSummary.getText().toString().trim();

            ContactBean bean = new ContactBean();
            bean.setName(name);
            bean.setOrgName(institution);
            bean.setPhoneNumber(telephone);
            bean.setEmail(email);
            bean.setPosition(job);
            bean.setTelephone(phone);
            bean.setAddress(address);
            bean.setCdescription(summary);
            // A hidden card frame means the card was never added or was deleted. The URL is then
            // set to the empty string, which the presenter reads as clearing the card. A visible
            // frame leaves the URL null, which tells the presenter to keep the existing URL or use
            // a newly uploaded one.
            if (mFlCardContainer.getVisibility() != View.VISIBLE) {
                bean.setImageUrl("");
            }
            if (mPresenter.checkUserInfo(bean)) {
                // Disabled before the request so another tap cannot start a second save. It stays
                // disabled until setSaveButtonClickable(true) runs; when validation fails, this
                // line is skipped and the button stays usable.
                mTitleBar.getRightTextView().setClickable(false);
                mPresenter.saveContactInfo(bean);
            }
        }
    }

    @Override
    public void showChangeIconPopView() {
        // The isShowing guard stops a fast double tap from showing the same dialog twice.
        if (mDialog == null) {
            mDialog = new PhotoChangeDialog(this);
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void showUserIcon(Bitmap bitmap) {
        // A null bitmap leaves the current avatar untouched.
        if (bitmap != null) {
            mIvChangeIcon.setImageBitmap(bitmap);
        }
    }

    @Override
    public void showUserCard(Bitmap bitmap) {
        // Swaps the "add card" placeholder for the card frame. The frame is then visible, so the
        // next save sends a null image URL and keeps the uploaded card.
        if (bitmap != null) {
            mLlAddCardContainer.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLlAddCardContainer, View.GONE);
            mFlCardContainer.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mFlCardContainer, View.VISIBLE);
            mIvCard.setImageBitmap(bitmap);
        }
    }

    @Override
    public void setSaveButtonClickable(boolean clickable) {
        // The button is re-enabled 500 ms later on the title bar's handler, not at once.
        mTitleBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTitleBar.getRightTextView().setClickable(clickable);
            }
        }, 500);
    }

    /**
     * Confirming only hides the card frame and shows the placeholder again. The URL is actually
     * cleared at save time, through the visibility check in onClick. setCancelable(false) means
     * back or an outside tap cannot dismiss the dialog.
     */
    @Override
    public void deleteContactCardView() {
        new AlertDialog.Builder(this, R.style.Irr_Theme_Dialog_Alert)
                .setMessage("确定删除联系人名片吗？")
                .setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        VdsAgent.onClick(this, dialogInterface, i);
                        mFlCardContainer.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mFlCardContainer, View.GONE);
                        mLlAddCardContainer.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mLlAddCardContainer, View.VISIBLE);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .setCancelable(false)
                .show();
    }

    @Override
    public void showChangeContactView() {
        if (mDialog == null) {
            mDialog = new PhotoChangeDialog(this);
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * ADD shows only the placeholder. EDIT retitles the page and copies each non-empty field, so
     * empty values leave the field as it is. The card frame is shown only when imageUrl is
     * non-empty, and that visibility later decides how onClick fills the saved image URL.
     */
    @Override
    public void updatePageView(EType type, ContactBean personData) {
        switch (type) {
            case ADD:
                mLlAddCardContainer.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(mLlAddCardContainer, View.VISIBLE);
                mFlCardContainer.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(mFlCardContainer, View.GONE);
                break;
            case EDIT:
                mTitleBar.setTitleText(getString(R.string.edit_friend));
                if (personData != null) {
                    if (!TextUtils.isEmpty(personData.getName())) {
                        mEtName.setText(personData.getName());
                    }
                    if (!TextUtils.isEmpty(personData.getOrgName())) {
                        mEtInstitution.setText(personData.getOrgName());
                    }
                    if (!TextUtils.isEmpty(personData.getPhoneNumber())) {
                        mEtTelephone.setText(personData.getPhoneNumber());
                    }
                    if (!TextUtils.isEmpty(personData.getEmail())) {
                        mEtEmail.setText(personData.getEmail());
                    }
                    if (!TextUtils.isEmpty(personData.getPosition())) {
                        mEtJob.setText(personData.getPosition());
                    }
                    if (!TextUtils.isEmpty(personData.getTelephone())) {
                        mEtPhone.setText(personData.getTelephone());
                    }
                    if (!TextUtils.isEmpty(personData.getAddress())) {
                        mEtAddress.setText(personData.getAddress());
                    }
                    if (!TextUtils.isEmpty(personData.getCdescription())) {
                        mEtSummary.setText(personData.getCdescription());
                    }
                    if (!TextUtils.isEmpty(personData.getAvatar())) {
                        // Avatars load from a URL through GlideUtils here; a newly cropped avatar
                        // arrives as a bitmap through showUserIcon instead.
                        GlideUtils.displayAvatar(this, mIvChangeIcon, personData.getAvatar());
                    }
                    if (!TextUtils.isEmpty(personData.getImageUrl())) {
                        mLlAddCardContainer.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mLlAddCardContainer, View.GONE);
                        mFlCardContainer.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mFlCardContainer, View.VISIBLE);
                        GlideUtils.displayImage(this, mIvCard, personData.getImageUrl());
                    } else {
                        mLlAddCardContainer.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mLlAddCardContainer, View.VISIBLE);
                        mFlCardContainer.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mFlCardContainer, View.GONE);
                    }
                } else {
                    mLlAddCardContainer.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mLlAddCardContainer, View.VISIBLE);
                    mFlCardContainer.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mFlCardContainer, View.GONE);
                }
                break;
        }
    }

    @Override
    public void showErrorView(String error) {
        ToastUtils.showShortToastSafe(this, error);
    }

    @Override
    public void showSuccessView(String s) {
        ToastUtils.showShortToastSafe(this, s);
        mPresenter.finishActivity(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter nulls its view and model first, which is why its network callbacks check
        // for null.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showLoading(String... msg) {
        // Any message passed in is ignored and the wait dialog shows an empty string.
        showWaitDialog("");
    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
    }

}
