// Stand-in for the Naver login SDK (com.navercorp.nid, not served by any reachable registry): the login result callback.
package com.navercorp.nid.oauth;

public interface OAuthLoginCallback {
    void onSuccess();

    void onFailure(int httpStatus, String message);

    void onError(String message);
}
