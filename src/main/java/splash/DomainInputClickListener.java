/*
 * Handles the confirm button of a domain-entry dialog. The trimmed text, or a default for the
 * server mode, is made to end in a dot and stored in ServerConfig as the domain or alternate
 * domain depending on server mode. It is then saved under the domain preference key, the API
 * service holder is reset and onSaved runs. Any exception along the way is logged, and onSaved
 * then does not run.
 */
package splash;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.Editable;
import android.widget.EditText;

import app.log.Logger2;
import app.remote.ApiServiceHolder;

import kotlin.jvm.functions.Function0;

import com.aldarix.app.view.splash.SplashAct;

import config.ServerConfig;

import app.prefs.PreferenceUtil;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class DomainInputClickListener implements DialogInterface.OnClickListener {
    public final EditText input;
    public final SplashAct activity;
    public final Function0 onSaved;

    public DomainInputClickListener(EditText input, SplashAct activity, Function0 onSaved) {
        super();
        this.input = input;
        this.activity = activity;
        this.onSaved = onSaved;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditText input = this.input;
        final Context activity = this.activity;
        Function0 onSaved = this.onSaved;

        Intrinsics.checkNotNullParameter(input, "$input");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(onSaved, "$dojob");

        try {
            Editable text = input.getText();
            String inputDomain = null;
            if (text != null) {
                String rawText = text.toString();
                if (rawText != null) {
                    // Trimming turns input of only spaces into an empty string, which takes the
                    // default below.
                    inputDomain = StringsKt.trim(rawText).toString();
                }
            }

            // Empty input falls back to the default prefix for the current server mode
            if (inputDomain == null || Intrinsics.areEqual(inputDomain, "")) {
                inputDomain = ServerConfig.serverMode == 1 ? "mts." : "m104.";
            }
            // The string is non-empty here, so a last character always exists. Example: dev
            // becomes dev. while dev. is kept as is.
            if (inputDomain.charAt(StringsKt.getLastIndex(inputDomain)) != '.') {
                inputDomain = Intrinsics.stringPlus(inputDomain, ".");
            }
            // Mode 1 writes the alternate domain and any other mode the main domain, matching the
            // default chosen above.
            if (ServerConfig.serverMode == 1) {
                ServerConfig.INSTANCE.setAltDomain(inputDomain.toString());
            } else {
                ServerConfig.INSTANCE.setDomain(inputDomain.toString());
            }

            Context applicationContext = activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
            SharedPreferences.Editor edit = PreferenceUtil.getPreferences(applicationContext).edit();
            edit.putString("domain", inputDomain != null ? inputDomain : "");
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            edit.apply();

            // The reset comes before onSaved, so onSaved runs only once the new domain is stored,
            // saved and the holder reset.
            ApiServiceHolder.INSTANCE.reset();
            onSaved.invoke();
        } catch (Exception e) {
            Logger2.INSTANCE.logException(e);
        }
    }

}
