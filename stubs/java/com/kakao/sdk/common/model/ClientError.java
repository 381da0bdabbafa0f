// Stand-in for the Kakao SDK (com.kakao.sdk, not served by any reachable registry): a client-side failure with its cause.
package com.kakao.sdk.common.model;

public class ClientError extends RuntimeException {
    private final ClientErrorCause reason;

    public ClientError(ClientErrorCause reason, String msg) {
        super(msg);
        this.reason = reason;
    }

    public ClientErrorCause getReason() { return reason; }
}
