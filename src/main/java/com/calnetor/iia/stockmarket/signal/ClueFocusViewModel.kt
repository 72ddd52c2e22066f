/*
 * Keeps a newest-first list of signal items for the chosen ClueFocusEnum, fed by paged requests to
 * the robot market service and by messages pushed over the long connection. requestSignalData
 * loads or refreshes pages through RxJava and sets the LiveData on the main thread, while
 * onReceive, delivered by the bus on an IO thread, puts matching pushed messages at the front with
 * postValue. Both paths copy the current list before changing it. The instance registers on the
 * bus when built and unregisters in onCleared, and signalEnum must be set before either path
 * yields data.
 */
package com.calnetor.iia.stockmarket.signal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_bus.ThreadMode
import com.calnetor.common_utils.parse.GsonUtils
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.websocket.event.LongConnectMsgEvent
import com.calnetor.iia.robotmarket.common.manager.msg.MsgReceiveBean
import com.calnetor.iia.stockmarket.signal.model.ClueFocusItemBean
import com.calnetor.irr.rrp_api.robotmarket.IRobotMarketStockService
import com.calnetor.irr.rrp_api.robotmarket.bean.MsgBean
import com.calnetor.irr.rrp_api.robotmarket.bean.NewMsgRequestBody
import com.calnetor.irr.rrp_api.robotmarket.bean.StockChangeCellBean

class ClueFocusViewModel : ViewModel() {

	private val robotMarketService by lazy {
		ARouter.getInstance().navigation(IRobotMarketStockService::class.java)
	}

	val signalLiveData = MutableLiveData<List<ClueFocusItemBean?>>()

	/**
	 * Becomes true once a page of fewer than 10 items arrives, and is reset by a refresh.
	 */
	var isAllLoaded = false

	var signalEnum: ClueFocusEnum? = null

	init {
		BusManager.getBus().register(this)
	}

	@Subscribe(threadMode = ThreadMode.IO)
	fun onReceive(event: LongConnectMsgEvent) {
		// A message is dropped if it has no d payload, if no signalEnum is set, or if its sct and
		// bt do not both match the chosen signal.
		val bean = GsonUtils.changeGsonToBean(event.msg, MsgReceiveBean::class.java).d ?: return
		val enum = signalEnum ?: return
		if (bean.sct != enum.sct || bean.bt != enum.bt) {
			return
		}
		signalEnum?.takeIf { bean.sct == it.sct && bean.bt == it.bt }?.let { clueEnum ->
			val dataList = signalLiveData.value?.toMutableList() ?: arrayListOf()
			val cellBean = StockChangeCellBean(bean)
			if (clueEnum == ClueFocusEnum.AUCTION_TRADING) {
				// For AUCTION_TRADING the text is pc as a percent, with a plus sign only when
				// positive: pc 0.0123 gives "+", then number2Round of 1.23, then "%".
				cellBean.value = if (bean.pc > 0) "+${NumberFormatUtils.number2Round(bean.pc * 100)}%" else "${NumberFormatUtils.number2Round(bean.pc * 100)}%"
			}
			// Pushed items have a null id, so if the list holds only pushed items, a load-more
			// request falls back to l = 0.
			dataList.add(0, ClueFocusItemBean(cellBean.time, cellBean.name, cellBean.ticker, cellBean.desc, cellBean.value, if (signalEnum == ClueFocusEnum.AUCTION_TRADING) bean.pc else bean.f.toDouble(), null))
			// postValue is used because this handler runs on an IO thread.
			signalLiveData.postValue(dataList)
		}
	}

	fun requestSignalData(isRefresh: Boolean) {
		if (signalEnum == null) {
			// With no signal chosen, the list is emptied and no request is sent.
			signalLiveData.value = arrayListOf()
			return
		}
		val request = NewMsgRequestBody().apply {
			e = null
			i = null
			sc = null
			t = null
			f = MutableList(1) { signalEnum!!.signalType }
			val dataList = signalLiveData.value
			// paging: continue after the id of the last loaded item
			l = if (isRefresh) {
				0
			} else {
				dataList?.lastOrNull()?.id ?: 0
			}
		}
		robotMarketService
				?.getNewSortMessages(request)
				?.compose(RxJavaUtils.observableIoToMain())
				?.map { response ->
					response.filter { !it.data.isNullOrBlank() }
							.map {
								// Rows with null or blank data are skipped before parsing, and
								// each row's id becomes the item id used for paging.
								var bean = JSON.parseObject(it.data, MsgBean::class.java)
								val cellBean = StockChangeCellBean(bean)
								if (signalEnum == ClueFocusEnum.AUCTION_TRADING) {
									cellBean.value = if (bean.pc > 0) "+${NumberFormatUtils.number2Round(bean.pc * 100)}%" else "${NumberFormatUtils.number2Round(bean.pc * 100)}%"
								}
								ClueFocusItemBean(cellBean.time, cellBean.name, cellBean.ticker, cellBean.desc, cellBean.value, if (signalEnum == ClueFocusEnum.AUCTION_TRADING) bean.pc else bean.f.toDouble(), it.id)
							}
				}
				?.subscribe(object : NextErrorObserver<List<ClueFocusItemBean>>() {
					override fun onError(e: Throwable) {
						// Setting the same list again notifies observers without changing the
						// data.
						signalLiveData.value = signalLiveData.value
					}

					override fun onNext(t: List<ClueFocusItemBean>) {
						val  dataList = signalLiveData.value?.toMutableList() ?: arrayListOf()
						// A refresh clears the copied list and isAllLoaded before the new page is
						// added.
						if (isRefresh) {
							isAllLoaded = false
							dataList.clear()
						}
						// A page of fewer than 10 items is taken as the last one.
						if (t.size < 10) {
							isAllLoaded = true
						}
						if(t.isNotEmpty()) {
							dataList.addAll(t)
						}
						signalLiveData.value = dataList
					}
				})
	}

	override fun onCleared() {
		// Stops the bus from delivering events to this cleared instance.
		BusManager.getBus().unregister(this)
	}
}
