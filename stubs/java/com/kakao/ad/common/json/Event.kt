// Stand-in for the Kakao ad tracker's event model base (not served by any reachable registry).
package com.kakao.ad.common.json

abstract class Event {
    var tag: String? = null
}
