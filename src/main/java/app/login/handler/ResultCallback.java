/*
 * Single no-argument hook: implementations put their follow-up work in onResult.
 */
package app.login.handler;

public interface ResultCallback {
    void onResult();
}
