/*
 * Carries one contact as plain fields and moves it between screens as a Parcelable. writeToParcel
 * first writes the four BaseBean fields through their getters, then this class's seventeen fields
 * in declaration order. CREATOR reads them back in the same order into a fresh bean. The two lists
 * must stay in step, because a parcel holds values by position, not by name.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A contact of the ContactInfo table (or an analyst shown as one): the server's contact item as
 * ContactDao stores it.
 */
public class ContactBean extends BaseBean implements Parcelable {

    /**
     * sequence and userType travel as ints. userType holds the server's user type, for which
     * EPersonType knows 1, 2 and 4.
     */
    private int sequence;
    private String cid;
    private String phoneNumber;
    private String email;
    private String orgName;
    private String imageUrl;
    private String weixin;
    private String weibo;
    private String cdescription;
    private int userType;
    /**
     * status is a String here, while the group and analyst beans keep theirs as an int.
     */
    private String status;
    private String fullPY;
    private String position;
    private String telephone;
    private String address;
    private String education;
    /**
     * checkable is this class's own flag, separate from the checked state inherited from BaseBean;
     * both are parcelled, each as one byte.
     */
    private boolean checkable;

    @Override
    public int getAdapterType() {
        return 2;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public String getCdescription() {
        return cdescription;
    }

    public void setCdescription(String cdescription) {
        this.cdescription = cdescription;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFullPY() {
        return fullPY;
    }

    public void setFullPY(String fullPY) {
        this.fullPY = fullPY;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    /**
     * The contact travels between screens ("bundle_contact_bean") as a parcel of its own and its
     * base class's fields.
     */
    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors; the contact is made only of strings, ints
        // and bytes.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields are private to BaseBean, so they are written through getters here and
        // restored through setters in CREATOR.
        dest.writeString(getName());
        dest.writeString(getAvatar());
        dest.writeString(getFirstPY());
        // A boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isChecked() ? 1 : 0));
        // Order trace: name, avatar, firstPY and checked are values 1 to 4, sequence is 5, cid is
        // 6 and checkable is 21. A field inserted only here would be read back as cid, and every
        // later value would shift by one.
        dest.writeInt(sequence);
        dest.writeString(cid);
        dest.writeString(phoneNumber);
        dest.writeString(email);
        dest.writeString(orgName);
        dest.writeString(imageUrl);
        dest.writeString(weixin);
        dest.writeString(weibo);
        dest.writeString(cdescription);
        // userType is value 14, the only int besides sequence, and it must be read back with
        // readInt at the same position.
        dest.writeInt(userType);
        dest.writeString(status);
        dest.writeString(fullPY);
        dest.writeString(position);
        dest.writeString(telephone);
        dest.writeString(address);
        dest.writeString(education);
        dest.writeByte((byte) (checkable ? 1 : 0));
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild a ContactBean from a
     * parcel, as when the person page reads bundle_contact_bean.
     */
    public static final Creator<ContactBean> CREATOR = new Creator<ContactBean>() {
        @Override
        public ContactBean createFromParcel(Parcel in) {
            // The bean's own fields are set directly, because the anonymous Creator is nested in
            // the class and may reach its private members.
            ContactBean bean = new ContactBean();
            bean.setName(in.readString());
            bean.setAvatar(in.readString());
            bean.setFirstPY(in.readString());
            // readByte() != 0 mirrors the 1 or 0 byte written for checked, so any nonzero byte
            // reads as true.
            bean.setChecked(in.readByte() != 0);
            bean.sequence = in.readInt();
            bean.cid = in.readString();
            bean.phoneNumber = in.readString();
            bean.email = in.readString();
            bean.orgName = in.readString();
            bean.imageUrl = in.readString();
            bean.weixin = in.readString();
            bean.weibo = in.readString();
            bean.cdescription = in.readString();
            bean.userType = in.readInt();
            bean.status = in.readString();
            bean.fullPY = in.readString();
            bean.position = in.readString();
            bean.telephone = in.readString();
            bean.address = in.readString();
            bean.education = in.readString();
            bean.checkable = in.readByte() != 0;
            return bean;
        }

        @Override
        public ContactBean[] newArray(int size) {
            // Returns an array of the given size with every slot null, for the Parcel to fill.
            return new ContactBean[size];
        }
    };
}
