/*
 * Implements the local PDF store on the greenDAO session from DBManager, scoping each read and
 * delete to a type code and the current user's principal name. Each method wraps its database work
 * in Observable.just(...).map, so the database is untouched until subscription, and the work runs
 * on the subscriber's scheduler. Entities are copied into LocalPDFBean objects, so the dao types
 * stay inside this class.
 */
package com.calnetor.irr.my.favorite

import android.content.Context
import com.calnetor.common_cloud.user.UserInfoManager
import com.calnetor.irr.my.dao.DBManager
import com.calnetor.irr.my.dao.DaoSession
import com.calnetor.irr.my.dao.PDFEntityDao
import com.calnetor.irr.my.dao.entity.PDFEntity
import com.calnetor.irr.rrp_api.report.LocalPDFService
import com.calnetor.irr.rrp_api.report.bean.LocalPDFBean
import io.reactivex.Observable

class LocalPDFServiceImpl : LocalPDFService {
    override fun init(context: Context) {

    }

    override fun fetchPDFList(type: Int): Observable<MutableList<LocalPDFBean>> {
        return Observable.just(type).map {
            val result = mutableListOf<LocalPDFBean>()
            // A missing session or dao short-circuits the chain and yields an empty list; chained
            // where calls are combined with AND.
            DBManager.INSTANCE.session?.pdfEntityDao
                ?.queryBuilder()
                ?.where(PDFEntityDao.Properties.Type.eq(type))
                ?.where(PDFEntityDao.Properties.PrincipleName.eq(UserInfoManager.getPrincipalName()))
                ?.list()
                ?.forEach {
                    result.add(LocalPDFBean().apply {
                        id = it.id
                        objectId = it.objectId
                        favoriteId = it.favoriteId
                        createTime = it.createTime
                        publishDate = it.publishDate
                        downloadUrl = it.downloadUrl
                        fileSize = it.fileSize
                        hasLocalFile = it.hasLocalFile
                        principleName = it.principleName
                        sourceInfo = it.sourceInfo
                        title = it.title
                        setType(it.type)
                    })
                }
            result
        }
    }

    override fun removePDF(type: Int, ids: IntArray): Observable<Boolean> {
        return Observable.just(type).map {
            val dao = DBManager.INSTANCE.session?.pdfEntityDao
            val lists = mutableListOf<PDFEntity>()
            // Ids are matched against ObjectId, not the row id, with one query per id. For
            // example, ids [5, 9] with only 5 stored collects the rows for 5 and still returns
            // true.
            ids.forEach { id ->
                dao?.queryBuilder()
                    ?.where(PDFEntityDao.Properties.Type.eq(type))
                    ?.where(PDFEntityDao.Properties.PrincipleName.eq(UserInfoManager.getPrincipalName()))
                    ?.where(PDFEntityDao.Properties.ObjectId.eq(id))
                    ?.list()?.let { lists.addAll(it) }
            }
            // Deleting in one transaction means either all collected rows go or none do. False
            // means nothing matched, or there was no dao, so nothing was deleted.
            if (lists.isNotEmpty()) {
                dao?.deleteInTx(lists)
                true
            } else {
                false
            }
        }
    }

    override fun savePDF(
        id: Int,
        type: Int,
        title: String,
        source: String,
        createTime: String,
        publishTime: String,
        downloadUrl: String,
        principleName: String
    ): Observable<Boolean> {
        // Here the upstream value is downloadUrl, read back as it below; the owner is the
        // principleName argument rather than the current user.
        return Observable.just(downloadUrl).map {
            val session: DaoSession = DBManager.INSTANCE.session
            val result = session.pdfEntityDao.insertOrReplace(
                PDFEntity().apply {
                    objectId = id
                    setType(type)
                    this.title = title
                    sourceInfo = source
                    this.createTime = createTime
                    publishDate = publishTime
                    this.downloadUrl = it
                    this.principleName = principleName
                }
            )
            // insertOrReplace returns the row id, so any value from 0 up counts as saved.
            result > -1
        }
    }

}
