// Stand-in: the handle the Kakao ad tracker copy (ForegroundTracker, NetworkMonitor, RetryTimer,
// util.AppContext) returns for an observer; no first-commit file declares it. Members are the ones the copy uses.
package com.kakao.ad.tracker

interface Disposable {
    val isDisposed: Boolean
    fun dispose()
}
