/*
 * Fetches the member's saved search conditions and turns every kind of failure into an empty list.
 */
package app.remote

import app.log.Logger2
import com.aldarix.app.data.ConditionItemData
import java.util.ArrayList

/**
 * 새 검색 조건 알림 조회
 * @param tsNo 회원TS번호
 */
suspend fun requestNewSearchConditionNotice(tsNo:String):ArrayList<ConditionItemData> {

    try {
        val response = ApiManager.apiService.getSearchConditions(
            "YOUR_API_KEY", "10", tsNo)

        // A non-2xx status does not throw when the return type is Response, so it is checked here.
        // A null body also falls through to the empty list.
        if(response.isSuccessful){
            response.body()?.let { body ->
                if (body.result == "failed") {
                    // The server can report failure inside a successful response by setting result
                    // to "failed". In that case its msg is logged.
                    Logger2.instance.error(body.msg)
                    return arrayListOf()
                }

                val dataList: ArrayList<ConditionItemData>? = body.dataList
                return dataList ?: arrayListOf()
            }
        }
    } catch (e: Exception) {
        // Network and conversion errors thrown by the suspend call end up here.
        Logger2.instance.logException(e)
    }
    //실패하거나 오류가 난 경우 빈 목록을 돌려준다.
    return arrayListOf()
}
