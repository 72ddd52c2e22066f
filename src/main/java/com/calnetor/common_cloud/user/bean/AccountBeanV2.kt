/*
 * Holds one account's passport, profile and identity fields and derives display values from them.
 * changeToOld rebuilds the same data as an AccountBean graph with a ProfileV2Bean, stored in
 * oldAccount and oldProfile. nickName falls back to oldAccount, so that fallback is only available
 * once oldAccount is set.
 */
package com.calnetor.common_cloud.user.bean

import com.calnetor.common_cloud.Cloud

class AccountBeanV2 {

    var oldAccount: AccountBean? = null
    var oldProfile: ProfileV2Bean? = null

    var passport: Passport? = null
    var profile: Profile? = null
    var domain: String? = ""
    var id: Long? = -1
    var name: String? = ""
    var principal: String? = ""
    var pwdModified: Boolean? = false
    var registerTime: Long? = -1
    var tenant: String? = ""
    var userId: Long? = -1
    var username: String? = ""
    var rfRegisterChannel: String? = ""
    var rfRegisterTime: Long? = -1

    val nickName: String?
        get() {
            val name = profile?.nickname
            // A null or empty nickname falls back to oldAccount's userName, which is null while
            // oldAccount is unset.
            return if (name.isNullOrEmpty()) oldAccount?.userName else name
        }
    val sex: String?
        get() = profile?.gender
    val imageUrl: String
        get() {
            val avatar = profile?.avatar
            // A missing or empty avatar yields "" without calling Cloud.getUserHeader.
            return if (avatar.isNullOrEmpty()) "" else Cloud.getUserHeader(avatar)
        }
    val model: String?
        get() = passport?.mobile
    val weChat: String?
        get() = passport?.wechatNickname
    fun bindWeChat(): Boolean {
        val wechat = weChat
        return !wechat.isNullOrEmpty()
    }

    /**
     * A null pwdModified counts as having no password.
     */
    fun hasPassword(): Boolean = pwdModified ?: false

    /**
     * Each call replaces oldProfile and oldAccount with fresh objects; no other field of this
     * object changes.
     */
    fun changeToOld() {

        oldProfile = ProfileV2Bean()
        oldProfile?.mobile = profile?.mobile
        oldProfile?.nickName = profile?.nickname
        oldProfile?.sex = profile?.gender
        oldProfile?.portrait = profile?.avatar
        oldProfile?.famous = profile?.description


        oldAccount = AccountBean()
        oldAccount?.profile = oldProfile
        oldAccount?.tenant = AccountBean.TenantBean()
        oldAccount?.rfRegisterChannel = rfRegisterChannel
        // A null rfRegisterTime becomes 0L here, not the -1 default.
        oldAccount?.rfRegisterTime = rfRegisterTime?: 0L

        val userBean = AccountBean.UserBean()
        oldAccount?.user = userBean
        userBean.principalName = principal
        userBean.domain = domain
        userBean.imageId = profile?.avatar
        userBean.mobile = passport?.mobile
        // Both mobile and phone take the passport mobile, not the profile one.
        userBean.phone = passport?.mobile


        val accountsBean = AccountBean.AccountsBean()
        // The accounts list always holds exactly one entry, marked active.
        val accountsBeans = ArrayList<AccountBean.AccountsBean>()
        accountsBeans.add(accountsBean)
        oldAccount?.accounts = accountsBeans
        accountsBean.domain = domain
        // A null id maps to 0, so id -1 and id null become different values.
        accountsBean.id = id?: 0
        accountsBean.isActive = true
        accountsBean.principalName = principal
        accountsBean.tenantName = tenant
        accountsBean.username = username
        accountsBean.mobile = passport?.mobile


        val personalUserBean = AccountBean.PersonalUserBean()
        oldAccount?.personalUser = personalUserBean
        // A null pwdModified is passed on as false.
        personalUserBean.setPwdModify(pwdModified ?: false)
        personalUserBean.userName = name
        personalUserBean.contactMobile = passport?.mobile

        val passportInfoBean = AccountBean.PersonalUserBean.PassportInfoBean()
        personalUserBean.passportInfo = passportInfoBean
        passportInfoBean.username = name
        passportInfoBean.mobile = passport?.mobile
        passportInfoBean.wechat = passport?.wechatNickname
    }
}
