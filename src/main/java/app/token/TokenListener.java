/*
 * Callback pair that receives either an error or an AuthToken, each answering with a boolean.
 */
package app.token;

import app.auth.AuthToken;

public interface TokenListener {
    boolean handleError(Exception ex);
    boolean acceptToken(AuthToken token);
}
