/*
 * Runnable for two jobs chosen by kind. Kind 3 sets a shared repeat flag and starts an animation
 * on an image view. Every other kind, including the 4 set by the String constructor, opens a deep
 * link from the bridge's activity. If that throws, it opens a fallback URL from the application
 * context instead.
 */
package app.background;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import app.web.JsBridge;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class LinkRunnable implements Runnable {

    // Selects which callback run() performs.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public LinkRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                Ref.BooleanRef isRepeatAnim = (Ref.BooleanRef)this.first;
                View view = (ImageView)this.second;
                Animation animation = (Animation)this.third;
                Intrinsics.checkNotNullParameter(isRepeatAnim, "$isRepeatAnim");
                Intrinsics.checkNotNullParameter(view, "$imageView");
                Intrinsics.checkNotNullParameter(animation, "$it");
                // The flag lives in a Ref shared with the code that created this runnable, so the
                // change is visible there.
                isRepeatAnim.element = true;
                view.startAnimation(animation);
                return;
            }
            default: {
                String deepLink = (String)this.second;
                JsBridge bridge = (JsBridge)this.first;
                String fallbackUrl = (String)this.third;
                Intrinsics.checkNotNullParameter(deepLink, "$deepLink");
                Intrinsics.checkNotNullParameter(bridge, "this$0");
                try {
                    // Flag 1 is Intent.URI_INTENT_SCHEME, so an "intent:" URI is parsed. Only its
                    // data string is kept and reopened as a plain VIEW intent, and any other
                    // intent fields are dropped.
                    Uri uri = Uri.parse(Intent.parseUri(deepLink, 1).getDataString());
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    bridge.activity.startActivity(intent);
                }
                catch (Exception exception) {
                    // Falls back to opening the plain URL when the deep link cannot be handled.
                    if (fallbackUrl != null && !Intrinsics.areEqual(fallbackUrl, "")) {
                        // The application context is not an activity, so the NEW_TASK flag added
                        // below is required to start one; a null context skips the start.
                        Context context = bridge.activity.getApplicationContext();
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse(fallbackUrl));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (context != null) {
                                context.startActivity(intent);
                            }
                        }
                        catch (Exception exception2) {}
                    }
                }
                return;
            }
        }
    }

    /**
     * The fixed kind 4 selects the deep-link branch. The bridge is stored in first and the deep
     * link in second, matching the casts in run().
     */
    public LinkRunnable(String deepLink, JsBridge bridge, String fallbackUrl) {
        this.kind = 4;
        this.second = deepLink;
        this.first = bridge;
        this.third = fallbackUrl;
    }

}
