package app.main;

import app.animation.FloatingMenuDialog;
import app.base.BaseAct;
import app.link.UrlRouter;

/**
 * The main screen's listener for the floating menu: a picked entry opens its url through the router,
 * as the bottom-sheet links do. Dismissal needs nothing from the main screen.
 */
public final class FloatingMenuLinkListener implements FloatingMenuDialog.Listener {

    @Override
    public void loadUrl(String url) {
        UrlRouter.INSTANCE.openLink(BaseAct.ActivityHolder.getInstance(), url, "", false);
    }

    @Override
    public void onDismiss() {
    }
}
