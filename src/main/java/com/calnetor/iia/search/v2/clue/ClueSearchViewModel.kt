/*
 * Runs a two-part search: a short column search and a larger clue search, then merges both into
 * one list for display. Results land in searchResultMap under COLUMN or CLUE keys. The mapped
 * searchClueResource pairs that map with the hasCompleted bitmask, so a caller can pass the Int to
 * checkAllCompleted. Each request also updates one shared RequestResult, republished through
 * requestResultData. search must be called after the searchColumnId and WangPai flags are set,
 * because it reads them to pick which requests to start.
 */
package com.calnetor.iia.search.v2.clue

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.HighlightTextUtils
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.iia.search.R
import com.calnetor.iia.search.v2.clue.model.ClueResultModel
import com.calnetor.iia.search.v2.clue.model.ClueSearchCellEnum
import com.calnetor.iia.search.v2.clue.model.ClueSearchMultiModel
import com.calnetor.iia.search.v2.clue.model.ColumnResultModel
import com.calnetor.iia.search.v2.clue.model.DividerModel
import com.calnetor.iia.search.v2.common.router.ISearchService
import com.calnetor.irr.rrp_api.feed.column.IColumnAttentionService

/**
 * Each request registers its disposer in subscriptions, so a new search or clearing the ViewModel
 * cancels requests still in flight.
 */
class ClueSearchViewModel : ViewModel() {
    /**
     * Resolved lazily through ARouter and nullable; when null, every request method silently does
     * nothing.
     */
    private val searchService: ISearchService? by lazy { ARouter.getInstance().navigation(ISearchService::class.java) }

    private val columnFollowService: IColumnAttentionService? by lazy { ARouter.getInstance().navigation(IColumnAttentionService::class.java) }

    /**
     * Holds the latest list per section; the column and clue callbacks each replace only their own
     * key in the same map instance.
     */
    private val searchResultMap = MutableLiveData<MutableMap<ClueSearchCellEnum, List<ClueSearchMultiModel>>>()

    // bit 0x01: column search finished, bit 0x02: clue search finished
    private var hasCompleted = 0

    /**
     * The Int is read when the map lambda runs, so it reflects the bits set just before the value
     * that triggered it; e.g. column done only gives 0x01, both give 0x03.
     */
    val searchClueResource: LiveData<Pair<Int, List<ClueSearchMultiModel>>> =
        Transformations.map(searchResultMap) {
            hasCompleted to parseData(it)
        }
    /**
     * One instance, mutated and re-emitted on every update, so observers receive the same object
     * each time.
     */
    private val requestResult = RequestResult()

    val requestResultData = MutableLiveData<RequestResult>()

    /**
     * -1 means unscoped; any value >= 0 skips the column search and is sent as the column filter
     * of the clue search.
     */
    var searchColumnId: Long = -1L

    /**
     * When true, search fetches the full paper list instead of running the text clue search.
     */
    var searchAllWangPai = false

    /**
     * When true, the column search is skipped and the flag is forwarded to getClueResult.
     */
    var searchWangPai = false

    /**
     * Disposer callbacks collected in doOnSubscribe; cleared after each run so they fire at most
     * once.
     */
    private val subscriptions = ArrayList<() -> Unit>()

    private fun disposeRequests() {
        subscriptions.forEach { it() }
        subscriptions.clear()
    }

    override fun onCleared() {
        disposeRequests()
        super.onCleared()
    }

    /**
     * Old requests are cancelled and the bitmask and RequestResult reset before new ones start, so
     * late callbacks from a previous query cannot set bits for this one.
     */
    fun search(input: String) {
        disposeRequests()
        hasCompleted = 0
        requestResult.reset()
        // A skipped column search is marked finished at once, so checkAllCompleted can still reach
        // 0x03 when only the clue side responds.
        if (searchColumnId >= 0 || searchWangPai) {
            requestResult.columnRequest = true
            hasCompleted = hasCompleted or 0x01
        } else {
            searchColumnResult(input)
        }
        if (searchAllWangPai) {
            searchAllWangPai()
        } else {
            searchClueResult(input)
        }
    }

    /**
     * Toggles the follow state: following leads to removeFollow, otherwise addFollow. block gets
     * the new state only on success; on error it is not called.
     */
    fun doFollowAction(columnId: Long, block: (columnId: Long, isFollow: Boolean) -> Unit) {
        columnFollowService?.apply {
            if (this.checkFollowStatus(columnId)) {
                this.removeFollow(columnId).compose(RxJavaUtils.observableIoToMain())
                    .subscribe(object : NextErrorObserver<Any>() {
                        override fun onNext(t: Any) {
                            block(columnId, false)
                        }

                        override fun onError(e: Throwable) {
                        }
                    })
            } else {
                this.addFollow(columnId).compose(RxJavaUtils.observableIoToMain())
                    .subscribe(object : NextErrorObserver<Any>() {
                        override fun onNext(t: Any) {
                            block(columnId, true)
                        }

                        override fun onError(e: Throwable) {
                        }
                    })
            }
        }
    }

    /**
     * Re-reads follow status for shown columns, for instance after a follow change elsewhere, and
     * re-emits the same map so observers redraw.
     */
    fun refreshColumns() {
        searchResultMap.value?.let { map ->
            map[ClueSearchCellEnum.COLUMN]?.let {
                if (it.isNotEmpty()) {
                    it.forEach { model ->
                        val item = model.t
                        if (item is ColumnResultModel) {
                            // Falls back to the current flag when the follow service is
                            // unavailable.
                            item.isFollow = columnFollowService?.checkFollowStatus(item.columnId) ?: item.isFollow
                        }
                    }
                    // Reassigning the same map object still notifies LiveData observers; it only
                    // happens when the column list is non-empty.
                    searchResultMap.value = map
                }
            }

        }
    }

    /**
     * Fetches at most five columns for the first page and records their ids in
     * requestResult.columnIds.
     */
    private fun searchColumnResult(query: String, pageNow: Int = 0, pageSize: Int = 5) {
        // Called before the request, whose mapping then reads each column's follow status through
        // checkFollowStatus.
        columnFollowService?.getUserFollowsSafe()
        searchService?.getColumnResult(query, pageNow, pageSize, true)
            ?.map {
                it.hits.mapIndexed { index, searchColumn ->
                    requestResult.columnIds += searchColumn.columnId.toString() + ","
                    ClueSearchMultiModel(ColumnResultModel(searchColumn.columnId, searchColumn.columnLogo, formatHighlightText(searchColumn.columnName), formatHighlightText(searchColumn.columnSummary), columnFollowService?.checkFollowStatus(searchColumn.columnId) ?: false, index).apply {
                        lecturer = searchColumn.lecturer
                    })
                }
            }
            ?.compose(RxJavaUtils.observableIoToMain())
            ?.doOnSubscribe { d -> subscriptions.add { d.dispose() } }
            ?.subscribe(
                object : NextErrorObserver<List<ClueSearchMultiModel>>() {

                    override fun onError(e: Throwable) {
                        // An error still counts as finished and stores an empty column list, so
                        // the merged list and the bitmask both progress.
                        hasCompleted = hasCompleted or 0x01
                        searchResultMap.value = (searchResultMap.value ?: mutableMapOf()).apply {
                            put(ClueSearchCellEnum.COLUMN, emptyList())
                        }
                        requestResult.columnRequest = true
                        requestResultData.value = requestResult
                    }

                    override fun onNext(t: List<ClueSearchMultiModel>) {
                        hasCompleted = hasCompleted or 0x01
                        searchResultMap.value = (searchResultMap.value ?: mutableMapOf()).apply {
                            put(ClueSearchCellEnum.COLUMN, t)
                        }
                        requestResult.columnRequest = true
                        // remove the trailing comma
                        requestResult.columnIds = requestResult.columnIds.dropLast(1)
                        requestResultData.value = requestResult
                    }
                }
            )
    }

    /**
     * Text clue search for up to 50 items. An empty string means no column filter when
     * searchColumnId is negative.
     */
    private fun searchClueResult(query: String, pageNow: Int = 0, pageSize: Int = 50) {
        searchService?.getClueResult(query, pageNow, pageSize, true, if (searchColumnId < 0) "" else searchColumnId.toString(), searchWangPai)
            ?.map {
                it.hits.mapIndexed { index, searchClue ->
                    ArrayList<Pair<String, ClueResultModel.TargetModel>>().apply {
                        searchClue.targetList?.forEach {
                            // Only type 1 targets are kept, with their raw names as keys. The
                            // second list is always empty in this path.
                            when (it.type) {
                                1 -> {
                                    add(it.targetName to ClueResultModel.TargetModel(it.tag, it.type, it.targetId ?: "", formatHighlightText(it.targetName)))
                                }
                            }
                        }
                    }.let { remList ->
                        ArrayList<Pair<String, ClueResultModel.TargetModel>>().let { extList ->
                            ClueSearchMultiModel(ClueResultModel(searchClue.feedId, formatHighlightText(searchClue.feedTitle), formatHighlightText(searchClue.feedSummary), searchClue.feedImageUrl,
                                remList, extList, searchClue.columnLogo, searchClue.columnName, TimeUtils.formatDateByCompareNow(searchClue.feedPublishTime), searchClue.articleId, index, searchClue.contentType))
                        }
                    }
                }
            }
            ?.compose(RxJavaUtils.observableIoToMain())
            ?.doOnSubscribe { d -> subscriptions.add { d.dispose() } }
            ?.subscribe(
                object : NextErrorObserver<List<ClueSearchMultiModel>>() {

                    // Failure is reported as finished with no result, so the UI can show the empty
                    // state.
                    override fun onError(e: Throwable) {
                        hasCompleted = hasCompleted or 0x02
                        searchResultMap.value = (searchResultMap.value ?: mutableMapOf()).apply {
                            put(ClueSearchCellEnum.CLUE, emptyList())
                        }
                        requestResult.clueRequest = true
                        requestResult.clueNoResult = true
                        requestResultData.value = requestResult
                    }

                    override fun onNext(t: List<ClueSearchMultiModel>) {
                        hasCompleted = hasCompleted or 0x02
                        searchResultMap.value = (searchResultMap.value ?: mutableMapOf()).apply {
                            put(ClueSearchCellEnum.CLUE, t)
                        }
                        requestResult.clueRequest = true
                        // Only empty results set clueNoResult; a non-empty list clears it.
                        requestResult.clueNoResult = t.isNullOrEmpty()
                        requestResultData.value = requestResult
                    }
                }
            )
    }

    /**
     * Loads clues related to the given comma-separated column ids. It replaces the CLUE entry but
     * leaves hasCompleted and requestResult untouched.
     */
    fun searchClueRelationResult(columnIds: String, pageNow: Int = 0, pageSize: Int = 50) {
        searchService?.getClueRelationResult(columnIds, pageNow, pageSize)
            ?.map {
                it.hits.mapIndexed { index, searchClue ->
                    ArrayList<Pair<String, ClueResultModel.TargetModel>>().apply {
                        searchClue.targetList?.forEach {
                            when (it.type) {
                                1 -> {
                                    // Type 1 targets go to the first list and types 2 to 6 to the
                                    // second. Keys are names with em tags removed, while the
                                    // models keep the highlighted form.
                                    add(HighlightTextUtils.removeEmTags(it.targetName) to ClueResultModel.TargetModel(it.tag, it.type, it.targetId ?: "", formatHighlightText(it.targetName)))
                                }
                            }
                        }
                    }.let { remList ->
                        ArrayList<Pair<String, ClueResultModel.TargetModel>>().apply {
                            searchClue.targetList?.forEach {
                                when (it.type) {
                                    2, 3, 4, 5, 6 -> {
                                        add(HighlightTextUtils.removeEmTags(it.targetName) to ClueResultModel.TargetModel(it.tag, it.type, it.targetId ?: "", formatHighlightText(it.targetName)))
                                    }
                                }
                            }
                        }.let { extList ->
                            ClueSearchMultiModel(ClueResultModel(searchClue.feedId, formatHighlightText(searchClue.feedTitle), formatHighlightText(searchClue.feedSummary), searchClue.feedImageUrl,
                                remList, extList, searchClue.columnLogo, searchClue.columnName, TimeUtils.formatDateByCompareNow(searchClue.feedPublishTime), searchClue.articleId, index, searchClue.contentType))
                        }
                    }
                }
            }
            ?.compose(RxJavaUtils.observableIoToMain())
            ?.doOnSubscribe { d -> subscriptions.add { d.dispose() } }
            ?.subscribe(
                object : NextErrorObserver<List<ClueSearchMultiModel>>() {

                    // On failure the clue section is emptied rather than left showing older
                    // results.
                    override fun onError(e: Throwable) {
                        searchResultMap.value = (searchResultMap.value ?: mutableMapOf()).apply {
                            put(ClueSearchCellEnum.CLUE, emptyList())
                        }
                    }

                    override fun onNext(t: List<ClueSearchMultiModel>) {
                        searchResultMap.value = (searchResultMap.value ?: mutableMapOf()).apply {
                            put(ClueSearchCellEnum.CLUE, t)
                        }
                    }
                }
            )
    }

    /**
     * Fetches the paper list from page 1, unlike the text searches, which start at 0, and maps
     * each paper into a clue cell.
     */
    private fun searchAllWangPai(pageNow: Int = 1, pageSize: Int = 200) {
        searchService?.getAllAiPaperList(pageNow, pageSize)
            ?.map { base ->
                if (base.code >= 0) {
                    // Each recommended stock becomes a target with tag 1 and type 1. A null or
                    // empty stock list becomes an empty mutable list. The paper id fills both the
                    // feed and article id slots, and a missing timestamp is formatted from 0.
                    base.data.list?.mapIndexed { index, paperListInfo ->
                        paperListInfo.recommendStockList?.takeIf { it.isNotEmpty() }?.map {
                            (it.stockName ?: "") to ClueResultModel.TargetModel(1, 1, it.stockId ?: "", formatHighlightText(it.stockName ?: ""))
                        }.let { remList ->
                            ClueSearchMultiModel(ClueResultModel(paperListInfo.id, formatHighlightText(paperListInfo.title ?: ""), formatHighlightText(paperListInfo.summary ?: ""), paperListInfo.imgUrl,
                                remList ?: mutableListOf(), mutableListOf(),
                                "", "", TimeUtils.formatDateByCompareNow(paperListInfo.publishTimestamp ?: 0), paperListInfo.id, index, null))
                        }
                    }
                } else {
                    null
                }
            }
            ?.compose(RxJavaUtils.observableIoToMain())
            ?.doOnSubscribe { d -> subscriptions.add { d.dispose() } }
            ?.subscribe(
                object : NextErrorObserver<List<ClueSearchMultiModel>>() {

                    override fun onError(e: Throwable) {
                        hasCompleted = hasCompleted or 0x02
                        // Uses postValue, unlike the other requests, so the map update and the
                        // RequestResult update each arrive on the main thread later rather than at
                        // once.
                        searchResultMap.postValue((searchResultMap.value ?: mutableMapOf()).apply {
                            put(ClueSearchCellEnum.CLUE, emptyList())
                        })
                        requestResult.clueRequest = true
                        requestResult.clueNoResult = true
                        requestResultData.postValue(requestResult)
                    }

                    override fun onNext(t: List<ClueSearchMultiModel>) {
                        hasCompleted = hasCompleted or 0x02
                        searchResultMap.postValue((searchResultMap.value ?: mutableMapOf()).apply {
                            put(ClueSearchCellEnum.CLUE, t)
                        })
                        requestResult.clueRequest = true
                        requestResult.clueNoResult = t.isNullOrEmpty()
                        requestResultData.postValue(requestResult)
                    }
                }
            )
    }

    /**
     * Builds the flat adapter list: columns first, then one divider only when both sections have
     * items, then clues. E.g. 2 columns and 3 clues give 6 items; 0 columns and 3 clues give 3.
     */
    private fun parseData(map: Map<ClueSearchCellEnum, List<ClueSearchMultiModel>>?): List<ClueSearchMultiModel> {
        return ArrayList<ClueSearchMultiModel>().apply {
            val columnsList = map?.get(ClueSearchCellEnum.COLUMN)
            val cluesList = map?.get(ClueSearchCellEnum.CLUE)
            if (!columnsList.isNullOrEmpty()){
                columnsList.forEach {
                    this.add(it)
                }
            }
            if (!cluesList.isNullOrEmpty()){
                // separate clues from columns
                if (isNotEmpty()) {
                    // No divider when columns are absent, so the list never starts with one.
                    add(ClueSearchMultiModel(DividerModel()))
                }
                cluesList.forEach {
                    this.add(it)
                }
            }
        }
    }

    /**
     * Colours em-tagged segments of the server text with R7, resolved from the application context
     * each call.
     */
    private fun formatHighlightText(source: CharSequence): CharSequence {
        return HighlightTextUtils.highlightEmTagText(source, ContextCompat.getColor(Utils.getContext(), R.color.color_R7))
    }

    /**
     * Tests both low bits after masking, so 0x01 or 0x02 alone returns false and 0x03 returns
     * true.
     */
    fun checkAllCompleted(loadStatus: Int) : Boolean {
        return loadStatus and 0x03  == 0x03
    }

    /**
     * Per-search status shared with observers. The flags record which sections answered, and
     * columnIds holds the found column ids.
     */
    data class RequestResult(
        var columnRequest: Boolean = false,
        var clueRequest: Boolean = false,
        var columnIds: String = "",
        var clueNoResult: Boolean = false
    ) {
        /**
         * Called at the start of every search, so flags and ids from a previous query never carry
         * over.
         */
        fun reset() {
            columnRequest = false
            clueRequest = false
            columnIds = ""
            clueNoResult = false
        }
    }
}
