/*
 * Creates one instance of each in-app message view factory and picks the right one for a message's
 * type. The two HTML factories get the same ViewHelper, so any state it holds is shared between
 * them. A message type with no factory is logged as a warning and yields null, so callers must
 * check the result before creating a view.
 */
package app.callback;

import android.app.Activity;
import android.content.Context;

import com.braze.models.inappmessage.IInAppMessage;
import com.braze.support.BrazeLogger;

import app.asset.AssetLoader;
import app.bridge.AnimationFactory;
import app.bridge.FullFactory;
import app.bridge.HtmlFactory;
import app.bridge.HtmlFullFactory;
import app.bridge.ModalFactory;
import app.bridge.SlideUpFactory;
import app.message.ViewHelper;
import app.text.MessageBuilder;
import app.thread.ThreadUtils;
import app.window.WindowHelper;

public class InAppMessageViewManager {
    public static final String TAG = BrazeLogger.getBrazeLogTag(InAppMessageViewManager.class);
    /**
     * activity and context are not set by the constructor; they start null and are left for other
     * code to assign.
     */
    public Activity activity;
    public Context context;
    public final AnimationFactory animationFactory;
    public final AssetLoader assetLoader;
    public final FullFactory fullFactory;
    public final HtmlFactory htmlFactory;
    public final HtmlFullFactory htmlFullFactory;
    public final ThreadUtils layoutHelper;
    public final ModalFactory modalFactory;
    public final SlideUpFactory slideUpFactory;
    public final ViewHelper viewHelper;
    public final WindowHelper windowHelper;

    public InAppMessageViewManager() {
        // Kept in a local so the same ViewHelper instance can be handed to both HTML factories
        // below.
        ViewHelper viewHelper2 = new ViewHelper();
        this.viewHelper = viewHelper2;
        this.assetLoader = new AssetLoader();
        this.slideUpFactory = new SlideUpFactory();
        this.modalFactory = new ModalFactory();
        this.fullFactory = new FullFactory();
        this.htmlFullFactory = new HtmlFullFactory(viewHelper2);
        this.htmlFactory = new HtmlFactory(viewHelper2);
        this.animationFactory = new AnimationFactory();
        this.layoutHelper = new ThreadUtils();
        this.windowHelper = new WindowHelper();
    }

    public final InAppMessageViewFactory getViewFactory(IInAppMessage iInAppMessage) {
        switch (iInAppMessage.getMessageType()) {
        case SLIDEUP:
            return this.slideUpFactory;
        case MODAL:
            return this.modalFactory;
        case FULL:
            return this.fullFactory;
        case HTML_FULL:
            return this.htmlFullFactory;
        case HTML:
            return this.htmlFactory;
        default:
            BrazeLogger.w(TAG, MessageBuilder.builder("Failed to find view factory for in-app message with type: ")
                    .append(iInAppMessage.getMessageType()).toString());
            // Returning null instead of throwing means an unsupported type shows up only as this
            // warning and a null result.
            return null;
        }
    }
}
