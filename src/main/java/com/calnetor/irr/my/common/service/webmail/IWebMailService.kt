/*
 * Contract for fetching one page of webmail letters as an RxJava Observable, declared as an
 * ARouter IProvider so it can be looked up as a service.
 */
package com.calnetor.irr.my.common.service.webmail

import com.alibaba.android.arouter.facade.template.IProvider
import com.calnetor.irr.my.common.service.webmail.bean.WebmailLetterListBean

import io.reactivex.Observable

interface IWebMailService : IProvider {

    /**
     * 获取WebMail Letter列表
     */
    fun getWebMailLetterList(pageIndex: Int, pageSize: Int, status: String, style: String, senderNames: String = "ira"): Observable<WebmailLetterListBean>
}
