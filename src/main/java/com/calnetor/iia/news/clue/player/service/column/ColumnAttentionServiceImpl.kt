/*
 * Keeps an in-memory copy of the user's followed columns, which follow checks and filters read.
 * getUserFollowsSafe replaces the copy from the server, and the add and remove calls patch it
 * after a reply with code 1, so the copy stays current without a refetch. The recommended and
 * other-columns lists leave out columns the copy marks as followed. Red points compare a column's
 * latest feed title with the title stored when it was marked read.
 */
package com.calnetor.iia.news.clue.player.service.column

import android.content.Context
import com.calnetor.common_cloud.user.User
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.Utils
import com.calnetor.iia.news.News
import com.calnetor.iia.news.common.net.RequestKt
import com.calnetor.irr.rrp_api.feed.bean.FeedColumnBean
import com.calnetor.irr.rrp_api.feed.column.IColumnAttentionService
import io.reactivex.Observable

/**
 * The columns the user follows (column/follow/list), kept after the last fetch, with following
 * and unfollowing (column/follow/{id}), the other columns, the recommended ones page by page,
 * and each column's red point (a latest feed the user has not opened yet).
 */
class ColumnAttentionServiceImpl : IColumnAttentionService {

    private val request by lazy { RequestKt() }

    /**
     * Guarded by its own monitor; readers get a copy or an answer computed under the lock.
     */
    private val follows: MutableList<FeedColumnBean> = mutableListOf()

    /**
     * Index of the next recommendation page; it can run past the page count, and the modulo below
     * folds it back into range.
     */
    private var recommendPage = 0

    override fun init(context: Context?) {
    }

    override fun getUserFollowsSafe(): Observable<List<FeedColumnBean>> {
        // When logged out, the copy is emptied so follow checks report false, and no request is
        // sent.
        if (!User.INSTANCE.isLogin()) {
            follows.clear()
            return Observable.just(emptyList())
        }
        return request.columnFollowList().map { bean ->
            val list = bean.data.orEmpty()
            synchronized(follows) {
                follows.clear()
                follows.addAll(list)
            }
            list
        }
    }

    override fun getUserFollows(): List<FeedColumnBean> = synchronized(follows) { ArrayList(follows) }

    override fun fetchNextRecomemndList(): Observable<List<FeedColumnBean>> {
        return request.columnRecommondList().map { bean ->
            val others = bean.data.orEmpty().filter { !checkFollowStatus(it.id) }
            if (others.isEmpty()) {
                emptyList()
            } else {
                // Pages round up: 7 columns give 3 pages of 3, 3 and 1, and calls walk pages 0, 1,
                // 2 and then start again at 0. The modulo also keeps the page valid when the list
                // shrinks between calls.
                val pages = (others.size + RECOMMEND_PAGE_SIZE - 1) / RECOMMEND_PAGE_SIZE
                val page = recommendPage % pages
                recommendPage = page + 1
                others.subList(page * RECOMMEND_PAGE_SIZE, minOf(others.size, (page + 1) * RECOMMEND_PAGE_SIZE))
            }
        }
    }

    override fun getOtherColumnsSafe(): Observable<List<FeedColumnBean>> {
        return fetchAllColumnList().map { all -> all.filter { !checkFollowStatus(it.id) } }
    }

    override fun fetchAllColumnList(): Observable<List<FeedColumnBean>> {
        return request.allColumnList().map { it.data.orEmpty() }
    }

    override fun checkFollowStatus(columnId: Long?): Boolean {
        columnId ?: return false
        return synchronized(follows) { follows.any { it.id == columnId } }
    }

    override fun addFollow(columnId: Long?): Observable<Boolean> {
        columnId ?: return Observable.just(false)
        return request.columnFollowList(columnId, true).map { bean ->
            val ok = bean.code == 1
            // The check keeps a column from being added twice when it is already in the copy; the
            // new entry carries only the id and the follow flag.
            if (ok && !checkFollowStatus(columnId)) {
                synchronized(follows) { follows.add(FeedColumnBean().apply { id = columnId; follow = true }) }
            }
            ok
        }
    }

    override fun addFollow(column: FeedColumnBean?): Observable<Boolean> {
        val columnId = column?.id ?: return Observable.just(false)
        return request.columnFollowList(columnId, true).map { bean ->
            val ok = bean.code == 1
            if (ok && !checkFollowStatus(columnId)) {
                column.follow = true
                synchronized(follows) { follows.add(column) }
            }
            ok
        }
    }

    override fun removeFollow(columnId: Long?): Observable<Boolean> {
        columnId ?: return Observable.just(false)
        return request.columnFollowList(columnId, false).map { bean ->
            val ok = bean.code == 1
            if (ok) {
                // Removes every entry with that id, so no duplicate is left behind.
                synchronized(follows) { follows.removeAll { it.id == columnId } }
            }
            ok
        }
    }

    override fun columnHasRedPoint(column: FeedColumnBean?): Boolean {
        val latest = column?.latestFeedTitle
        if (column?.id == null || latest.isNullOrEmpty()) {
            return false
        }
        // The point shows until the title stored for this column equals its latest one; a column
        // never marked read shows it, and a new latest title brings it back.
        return SPUtils.getInstance().get(Utils.getContext(), readKey(column.id), "", News.INSTANCE) != latest
    }

    override fun setColumnRedPointReaded(column: FeedColumnBean?) {
        val latest = column?.latestFeedTitle ?: return
        column.id ?: return
        SPUtils.getInstance().put(Utils.getContext(), readKey(column.id), latest, News.INSTANCE)
    }

    /**
     * One key per column id in the News store, so marking one column read leaves the others
     * untouched.
     */
    private fun readKey(columnId: Long) = "column_red_point_read_$columnId"

    companion object {
        private const val RECOMMEND_PAGE_SIZE = 3
    }
}
