/*
 * Abstract data-binding base that exposes twelve views of an event and permission screen as public
 * final references. The constructor sets each one once and nothing reassigns it. A concrete
 * subclass looks the views up and passes them in, so callers can reach the views directly without
 * searching the view tree.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class EventLayoutBinding extends ViewDataBinding {
    public final FrameLayout bg;
    public final LinearLayout eventTop;
    public final LinearLayout eventBottom;
    public final ConstraintLayout clEvent;
    public final ConstraintLayout clEventText;
    public final ConstraintLayout clPermission;
    public final ConstraintLayout clPermissionDetail;
    public final ConstraintLayout clPermissionSave;
    public final ConstraintLayout clPermissionAddress;
    public final TextView tvTitle;
    public final TextView tvPermissionTopConsent;
    public final TextView tvPermissionLastConsent;

    
    /**
     * Takes the component, the root view and each view in the same order as the fields. Passing 0
     * to ViewDataBinding reserves no slots for observed local fields.
     */
    public EventLayoutBinding(Object
            nonNullComponent, View root, FrameLayout bg,
            LinearLayout eventTop, LinearLayout eventBottom,
            ConstraintLayout clEvent, ConstraintLayout clEventText, ConstraintLayout clPermission, ConstraintLayout clPermissionDetail, ConstraintLayout clPermissionSave, ConstraintLayout clPermissionAddress,
            TextView tvTitle, TextView tvPermissionTopConsent, TextView tvPermissionLastConsent) {
        super(nonNullComponent, root, 0);
        this.bg = bg;
        this.eventTop = eventTop;
        this.eventBottom = eventBottom;
        this.clEvent = clEvent;
        this.clEventText = clEventText;
        this.clPermission = clPermission;
        this.clPermissionDetail = clPermissionDetail;
        this.clPermissionSave = clPermissionSave;
        this.clPermissionAddress = clPermissionAddress;
        this.tvTitle = tvTitle;
        this.tvPermissionTopConsent = tvPermissionTopConsent;
        this.tvPermissionLastConsent = tvPermissionLastConsent;
    }

}
