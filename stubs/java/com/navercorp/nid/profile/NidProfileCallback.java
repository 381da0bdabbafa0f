// Stand-in for the Naver login SDK (com.navercorp.nid, not served by any reachable registry): profile request callback.
package com.navercorp.nid.profile;

public interface NidProfileCallback<T> {
    void onSuccess(T result);

    void onFailure(int httpStatus, String message);

    void onError(int errorCode, String message);
}
