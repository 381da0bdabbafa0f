/*
 * Turns the Graph API "me" reply that follows a successful Facebook login into one onFacebookLogin
 * report. The user id and token come from the login result's access token, and the profile fields
 * come from the JSON. ids_for_business is reduced to a comma-separated list by
 * SocialLogin.parseFacebookIds. A missing login result, or any exception on the way, is reported
 * as onFacebookCancel instead.
 */
package app.applelogin;

import app.log.AppUtils;
import app.log.Logger2;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;

import org.json.JSONObject;

public final class FacebookGraphAction implements GraphRequest.GraphJSONObjectCallback {
    public final LoginResult loginResult;
    /**
     * Seed put in front of the user id before hashing; it is the value given to loginFacebook, not
     * SocialLogin.hashPrefix.
     */
    public final String hashSeed;

    public FacebookGraphAction(LoginResult loginResult, String hashSeed) {
        this.loginResult = loginResult;
        this.hashSeed = hashSeed;
    }

    @Override
    public final void onCompleted(JSONObject jsonObject, GraphResponse graphResponse) {
        try {
            Logger2.INSTANCE.print("facebook login onCompleted : ", String.valueOf(graphResponse));
            LoginResult result = this.loginResult;
            if (result != null) {
                AccessToken accessToken = result.getAccessToken();
                String userId = accessToken.getUserId();
                String token = accessToken.getToken();
                String idsForBusiness;
                String name;
                String email;
                String gender;
                String json;
                String tokenForBusiness;
                // A null JSON body still reports a login: the id and token come from the access
                // token, and every profile field is sent as an empty string.
                if (jsonObject == null) {
                    idsForBusiness = "";
                    name = "";
                    email = "";
                    gender = "";
                    json = "";
                    tokenForBusiness = "";
                } else {
                    name = jsonObject.has("name") ? jsonObject.getString("name") : "";
                    email = jsonObject.has("email") ? jsonObject.getString("email") : "";
                    gender = jsonObject.has("gender") ? jsonObject.getString("gender") : "";
                    // When both keys are present, user_gender replaces the value read from gender.
                    if (jsonObject.has("user_gender")) {
                        gender = jsonObject.getString("user_gender");
                    }
                    tokenForBusiness = jsonObject.has("token_for_business") ? jsonObject.getString("token_for_business") : "";
                    idsForBusiness = jsonObject.has("ids_for_business") ? jsonObject.getString("ids_for_business") : "";
                    json = jsonObject.toString();
                }
                String parsedIds = SocialLogin.parseFacebookIds(idsForBusiness);
                String ids = parsedIds == null ? "" : parsedIds;
                // For example, a seed of "s" and user id "42" hash the string "s42".
                String hash = AppUtils.INSTANCE.md5(this.hashSeed + userId);
                SocialLogin.getLoginCallback().onFacebookLogin(userId, token, name, email, gender, hash, json, tokenForBusiness, ids);
            } else {
                SocialLogin.getLoginCallback().onFacebookCancel();
            }
        } catch (Exception e) {
            // Covers cases such as a null access token or a failing JSON read; both end as a
            // cancel report.
            Logger2.INSTANCE.info("facebook login onCompleted exception : " + e);
            SocialLogin.getLoginCallback().onFacebookCancel();
        }
    }
}
