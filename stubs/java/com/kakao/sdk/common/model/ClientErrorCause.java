// Stand-in for the Kakao SDK (com.kakao.sdk, not served by any reachable registry): why a client-side call failed.
package com.kakao.sdk.common.model;

public enum ClientErrorCause { Cancelled, NotSupported }
