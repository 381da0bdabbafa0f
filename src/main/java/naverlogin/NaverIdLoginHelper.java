/*
 * Static helpers around a Naver login flow plus several unrelated callbacks. One NaverClient is
 * created lazily and shared. initialize stores the client credentials and a callback value in
 * OAuthConfig and keeps the application context, and startLogin reads stored credentials and
 * tokens from OAuthPreferences to pick between the bridge activity and a coroutine login flow. The
 * class also picks one of two floats from the current theme color, dumps a type's descriptor chain
 * as text, and acts as a feature-check callback, flag supplier and graph neighbor source.
 */
package naverlogin;

import storage.OAuthPreferences;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.animation.value.LoadingDialog;
import app.events.CoroutineLauncher;
import helper.AppHelper;

import login.FlowState;

import com.navercorp.nid.oauth.NidOAuthBridgeActivity;

import colors.ColorUtils;

import material.ColorLocal;
import material.DarkThemeLocal;
import material.DarkThemeValue;

import runtime.Composer;

import types.TypeObject;

import strings.LineAppender;

import features.FeatureCheck;

import graph.GraphSearch;

import oauth.LoginCallback;
import oauth.LoginFlow;
import oauth.OAuthConfig;

import render.FqNameRenderer;

import dispatchers.Dispatchers;

import internal.FlagHolder;
import internal.Intrinsics;

import descriptors.TypeNode;
import descriptors.TypeRef;

import graphics.ColorValue;

import scopes.CoroutineScopes;

import scheduler.MainDispatcherHolder;

import flags.FlagDefinition;
import flags.FlagRegistry;
import flags.FlagSupplier;

import client.NaverClient;

import logging.LogSwitch;
import safety.CrashGuard;

public final class NaverIdLoginHelper implements GraphSearch.Neighbors, FeatureCheck.Callback, FlagSupplier {

    /**
     * Volatile so a client published under the lock in getSharedClient is seen fully built by
     * threads that read without the lock.
     */
    public static volatile NaverClient sharedClient;
    /**
     * Set by startLogin only after the credential check passes, so a failed check leaves any
     * earlier callback in place.
     */
    public static LoginCallback loginCallback;

    public static Context appContext;

    /**
     * Four instances of the same class, which keeps no instance state; they differ only in the
     * field that holds them.
     */
    public static final NaverIdLoginHelper INSTANCE = new NaverIdLoginHelper();
    public static final NaverIdLoginHelper NEIGHBORS = new NaverIdLoginHelper();
    public static final NaverIdLoginHelper FEATURE_CALLBACK = new NaverIdLoginHelper();
    public static final NaverIdLoginHelper FLAG_SUPPLIER = new NaverIdLoginHelper();

    public static NaverClient getSharedClient() {
        // Double-checked locking: the unlocked read skips the lock once a client exists, and the
        // second read inside the lock stops two threads that both saw null from each creating a
        // client.
        NaverClient client = sharedClient;
        if (client == null) {
            synchronized (NaverIdLoginHelper.class) {
                client = sharedClient;
                if (client == null) {
                    client = new NaverClient();
                    sharedClient = client;
                }
            }
        }
        return client;
    }

    public static final float selectDefaultColor(Composer composer) {
        // Both choices are 0.38, so the result is 0.38 whatever the theme; the group start and end
        // calls must stay paired.
        composer.startReplaceableGroup(-651892877);
        float selectColor = selectColor(0.38F, 0.38F, composer);
        composer.endReplaceableGroup();

        return selectColor;
    }

    public static final float selectColor(float light, float dark, Composer composer) {
        composer.startReplaceableGroup(-1499253717);
        long color = ((ColorValue) composer.consume(ColorLocal.LOCAL)).value;
        // In a dark theme the light value is chosen when the current color's luminance is below
        // 0.5, in a light theme when it is above 0.5. Example: a light theme with luminance 0.8
        // returns light, with 0.3 returns dark.
        float result = (!((DarkThemeValue) composer.consume(DarkThemeLocal.LOCAL)).isLight() ? (ColorUtils.luminance(color) < 0.5) : (ColorUtils.luminance(color) > 0.5))
                ? light
                : dark;

        composer.endReplaceableGroup();
        return result;
    }

    public static String describeType(TypeObject type) {
        StringBuilder builder = new StringBuilder();
        LineAppender lineAppender = new LineAppender(builder);
        lineAppender.invoke("type: " + type);
        lineAppender.invoke("hashCode: " + type.hashCode());
        lineAppender.invoke("javaClass: " + type.getClass().getCanonicalName());
        // Walks from the type's descriptor outward through containing nodes until null, writing
        // the rendered name and class of each node.
        for (TypeNode node = type.getDescriptor(); node != null; node = node.getContainingNode()) {
            lineAppender.invoke("fqName: " + FqNameRenderer.instance.render(node));
            lineAppender.invoke("javaClass: " + node.getClass().getCanonicalName());
        }

        return builder.toString();
    }


    public void startLogin(Context context, LoginCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");

        // 1: credentials missing, 2: no tokens, 3: refresh token only, 4: access token present
        String clientId = OAuthPreferences.getClientId();
        int state;
        if (clientId != null && clientId.length() != 0) {
            String clientSecret = OAuthPreferences.getClientSecret();
            if (clientSecret != null && clientSecret.length() != 0) {
                String accessToken = OAuthPreferences.getAccessToken();
                String refreshToken = OAuthPreferences.getRefreshToken();
                if (accessToken == null || accessToken.length() == 0) {
                    state = (refreshToken == null || refreshToken.length() == 0) ? 2 : 3;
                } else {
                    state = 4;
                }
            } else {
                state = 1;
            }
        } else {
            state = 1;
        }

        // Only the missing-credentials state stops the call with a toast asking for SDK setup;
        // states 2, 3 and 4 all continue, and the path below depends on the refresh token alone.
        if (state == 1) {
            Toast.makeText(context.getApplicationContext(), "SDK 초기화가 필요합니다.", Toast.LENGTH_SHORT).show();
            return;
        }


        loginCallback = callback;

        String refreshToken = OAuthPreferences.getRefreshToken();
        // Without a refresh token the bridge activity opens even when an access token exists; with
        // one, LoginFlow is launched with a loading dialog. Example: an access token but no
        // refresh token gives state 4 yet still opens the activity.
        if (refreshToken == null || refreshToken.length() == 0) {
            int orientation = context.getResources().getConfiguration().orientation;

            Intent intent = new Intent(context, NidOAuthBridgeActivity.class);
            intent.putExtra("orientation", orientation);
            // Needed because context may be the application context or another non-Activity
            // context, from which Android starts an activity only with this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            FlowState flowState = new FlowState();
            LoadingDialog loadingDialog = new LoadingDialog(context);
            MainDispatcherHolder dispatcher = Dispatchers.dispatcher;
            CoroutineLauncher.launch(AppHelper.createScope(CoroutineScopes.context), null, 0, new LoginFlow(
                    loadingDialog,
                    flowState,
                    context,
                    callback, null
            ), 3);
        }
    }




    @Override
    public void onCompleted(boolean enabled) {
        if (enabled) {
            // Skipped while CrashGuard marks LogSwitch as crashing; any throwable from enabling
            // logging or starting the tracker goes to CrashGuard instead of propagating.
            if (!CrashGuard.isCrashing(LogSwitch.class)) {
                try {
                    LogSwitch.enabled = true;
                    LogSwitch.tracker.start();
                } catch (Throwable e) {
                    CrashGuard.handle(e, LogSwitch.class);
                }
            }
        }
    }

    @Override
    public Object get() {
        FlagDefinition flag = FlagRegistry.flag;
        // The supplier's value is narrowed to int and returned boxed as an Integer.
        return (int) FlagHolder.supplier.get().getValue();
    }


    @Override
    public Iterable getNeighbors(Object o) {
        // Any object that is not a TypeRef throws ClassCastException; its neighbors are the
        // overridden entries of its original.
        return ((TypeRef) o).getOriginal().getOverridden();
    }


    public void initialize(Context context, String clientId, String clientSecret, String clientName) {
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        OAuthConfig.init(applicationContext);
        OAuthConfig naverIdLoginSDK = OAuthConfig.INSTANCE;
        naverIdLoginSDK.put("CLIENT_ID", clientId);
        naverIdLoginSDK.put("CLIENT_SECRET", clientSecret);
        naverIdLoginSDK.put("CLIENT_NAME", clientName);
        // The callback value is the app's package name.
        naverIdLoginSDK.put("CALLBACK_URL", context.getPackageName());
        // Overwrites the stored error code and description with fixed starting values.
        OAuthPreferences.setErrorCode(0x0001);
        OAuthPreferences.setErrorDescription("");
        Context applicationContext2 = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext2, "context.applicationContext");

        // Kept as the application context rather than the passed one, so this static field does
        // not hold an Activity.
        NaverIdLoginHelper.appContext = applicationContext2;
    }
}
