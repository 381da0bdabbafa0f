/*
 * Contract for building the View that shows a given in-app message inside an activity.
 */
package app.callback;

import android.app.Activity;
import android.view.View;

import com.braze.models.inappmessage.IInAppMessage;

public interface InAppMessageViewFactory {
    View createView(Activity activity, IInAppMessage iInAppMessage);
}
