/*
 * Holds the four view references of the alarm list screen as public final fields, set once by the
 * constructor for a subclass to fill from its inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AlarmListBaseBinding extends ViewDataBinding {
    public final FrameLayout btnClose;

    public final View titleDivider;

    public final RecyclerView listAlarm;

    public final FrameLayout rlTitle;

    public AlarmListBaseBinding(Object _bindingComponent, View _root,
            FrameLayout btnClose, View titleDivider, RecyclerView listAlarm, FrameLayout rlTitle) {
        // Zero local fields means no observable fields are tracked for this binding.
        super(_bindingComponent, _root, 0);
        this.btnClose = btnClose;
        this.titleDivider = titleDivider;
        this.listAlarm = listAlarm;
        this.rlTitle = rlTitle;
    }
}
