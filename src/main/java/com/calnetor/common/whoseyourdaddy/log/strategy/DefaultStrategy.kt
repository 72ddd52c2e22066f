/*
 * Sends each log call to Android's Log and, when the WhoseYourDaddy back door reports open, also
 * posts it to the message center as a WydLocalLogMsg at the matching level. The constructor flag
 * gates v, d, i, w and e, which return at once when it is false, so nothing reaches either output.
 * Both outputs get the same tag, with an empty tag replaced by DEFAULT_LOG.
 */
package com.calnetor.common.whoseyourdaddy.log.strategy

import android.util.Log

import com.calnetor.common.whoseyourdaddy.WhoseYourDaddy
import com.calnetor.common.whoseyourdaddy.log.DYLogStrategy
import com.calnetor.whoseyourdaddy_api.msg.WydLocalLogLevelEnum
import com.calnetor.whoseyourdaddy_api.msg.WydLocalLogMsg

class DefaultStrategy(private val debugEnabled: Boolean) : DYLogStrategy {
    /**
     * Reflects the constructor flag, so it is fixed for the life of the instance.
     */
    override val isDebug: Boolean
        get() = debugEnabled
    private val defaultTag: String = "DEFAULT_LOG"

    override fun v(tag: String, message: String) {
        if (!isDebug) return
        // ifEmpty replaces only the empty string; a tag made of spaces is kept as given.
        val realTag = tag.ifEmpty { defaultTag }
        Log.v(realTag, message)
        // The back door is checked on every call, so opening or closing it affects the next line
        // logged; logcat output does not depend on it.
        if (WhoseYourDaddy.INSTANCE.isOpenBackDoor())
            WhoseYourDaddy.INSTANCE.postMsg(WydLocalLogMsg(realTag, message, WydLocalLogLevelEnum.VERBOSE))

    }

    override fun d(tag: String, message: String) {
        if (!isDebug) return
        val realTag = tag.ifEmpty { defaultTag }
        Log.d(realTag, message)
        if (WhoseYourDaddy.INSTANCE.isOpenBackDoor())
            WhoseYourDaddy.INSTANCE.postMsg(WydLocalLogMsg(realTag, message, WydLocalLogLevelEnum.DEBUG))

    }

    override fun i(tag: String, message: String) {
        if (!isDebug) return
        val realTag = tag.ifEmpty { defaultTag }
        Log.i(realTag, message)
        if (WhoseYourDaddy.INSTANCE.isOpenBackDoor())
            WhoseYourDaddy.INSTANCE.postMsg(WydLocalLogMsg(realTag, message, WydLocalLogLevelEnum.INFO))
    }

    override fun w(tag: String, message: String) {
        if (!isDebug) return
        val realTag = tag.ifEmpty { defaultTag }
        Log.w(realTag, message)
        if (WhoseYourDaddy.INSTANCE.isOpenBackDoor())
            WhoseYourDaddy.INSTANCE.postMsg(WydLocalLogMsg(realTag, message, WydLocalLogLevelEnum.WARN))
    }

    override fun e(tag: String, message: String) {
        if (!isDebug) return
        val realTag = tag.ifEmpty { defaultTag }
        Log.e(realTag, message)
        if (WhoseYourDaddy.INSTANCE.isOpenBackDoor())
            WhoseYourDaddy.INSTANCE.postMsg(WydLocalLogMsg(realTag, message, WydLocalLogLevelEnum.ERROR))
    }

    override fun a(tag: String, message: String) {

    }
}
