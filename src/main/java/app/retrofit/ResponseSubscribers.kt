/*
 * Holds an identity mapper for CommonJson responses and a consumer that passes the rc field, or
 * null for anything else, to Logger2.info.
 */
package app.retrofit

import app.log.Logger2
import com.aldarix.app.data.CommonJson
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/** Push_Receive_Result / Push_Link_Confirm: the result code is only logged. */
object ResponseSubscribers {
    @JvmField val mapper: Function<CommonJson, CommonJson> = Function { it }
    @JvmField val subscriber: Consumer<Any> = Consumer { Logger2.instance.info("push result : ${(it as? CommonJson)?.rc}") }
}
