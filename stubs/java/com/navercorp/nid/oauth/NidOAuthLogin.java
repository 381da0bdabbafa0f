// Stand-in for the Naver login SDK (com.navercorp.nid, not served by any reachable registry): the profile call.
// The profile is what a test sets; with none set (or no token) the call fails with 401.
package com.navercorp.nid.oauth;

import com.navercorp.nid.profile.NidProfileCallback;
import com.navercorp.nid.profile.data.NidProfileResponse;

public final class NidOAuthLogin {
    public static NidProfileResponse.NidProfile accountProfile;

    public void callProfileApi(NidProfileCallback<NidProfileResponse> callback) {
        if (accountProfile == null || NidOAuthPreferencesManager.getAccessToken().isEmpty()) {
            callback.onFailure(401, "unauthorized");
        } else {
            callback.onSuccess(new NidProfileResponse(accountProfile));
        }
    }
}
