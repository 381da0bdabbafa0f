// Stand-in for the Kakao SDK template model (com.kakao.sdk, not served by any reachable registry): a text message with a link.
package com.kakao.sdk.template.model;

public final class TextTemplate {
    public final String text;
    public final Link link;

    public TextTemplate(String text, Link link) {
        this.text = text;
        this.link = link;
    }
}
