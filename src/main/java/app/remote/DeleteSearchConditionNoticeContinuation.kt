package app.remote

import app.log.Logger2

/**
 * 새 검색 조건 알림 삭제
 * @param type A:전체삭제, D:개별삭제
 * @param tsNo 회원TS번호
 * @param conditionNo 조건번호 (개별삭제시 사용)
 * @return 삭제 요청의 응답, 요청하지 않았거나 오류가 난 경우 Unit
 */
suspend fun deleteNewSearchConditionNotice(type:String, tsNo:String, conditionNo:String): Any {
    // A 2xx reply with an error body is still returned as the response, so callers must inspect it
    // themselves.
    try{
        when(type){
            //전체삭제
            "A"->{
                return ApiManager.apiService.deleteSearchCondition(
                         "YOUR_API_KEY", "10", tsNo, "A", "")
            }
            //개별삭제
            "D"->{
                // A blank condition number sends nothing and falls through to Unit. Any type other
                // than A or D does the same.
                if(!conditionNo.isBlank()){
                    return ApiManager.apiService.deleteSearchCondition(
                         "YOUR_API_KEY", "10", tsNo, "D", conditionNo)
                }
            }
        }
    }
    catch (e:Exception){
        // Network and parsing failures are logged rather than rethrown, so callers see Unit
        // instead of an exception.
        Logger2.instance.logException(e)
    }
    return Unit
}
