// Stand-in for the Kakao SDK template model (com.kakao.sdk, not served by any reachable registry): where a message's link leads.
package com.kakao.sdk.template.model;

public final class Link {
    public final String webUrl;
    public final String mobileWebUrl;
    /** Query string handed to the app when the link opens it (kakaolink://...?params). */
    public final String androidExecutionParams;

    public Link(String webUrl, String mobileWebUrl, String androidExecutionParams) {
        this.webUrl = webUrl;
        this.mobileWebUrl = mobileWebUrl;
        this.androidExecutionParams = androidExecutionParams;
    }
}
