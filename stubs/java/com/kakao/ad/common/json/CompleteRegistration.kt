// Stand-in for the Kakao ad tracker's sign-up-complete event (not served by any reachable registry).
package com.kakao.ad.common.json

class CompleteRegistration : Event()
