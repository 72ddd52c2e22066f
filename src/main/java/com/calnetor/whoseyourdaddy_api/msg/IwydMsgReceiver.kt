package com.calnetor.whoseyourdaddy_api.msg

/**
 * A console page: gets the messages of the classes it registered for, and empties on clear.
 */
interface IwydMsgReceiver {
    fun onNewMsg(msg: IwydMsg)

    fun onClear()
}
