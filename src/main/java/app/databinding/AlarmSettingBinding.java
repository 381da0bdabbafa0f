/*
 * Holds typed references to the views of an alarm setting row: a title text, a name text, a
 * switch, a button, a child list container and a bottom line. A concrete subclass finds these
 * views and passes them in through the constructor, and the references never change after that.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AlarmSettingBinding extends ViewDataBinding
{
    public final LinearLayoutCompat alarmButton;
    public final SwitchCompat alarmSwitch;
    public final LinearLayoutCompat childList;
    public static final int layoutIndex;
    public final TextView nameText;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final View bottomLine;
    
    static {
        layoutIndex = 0;
    }
    
    /**
     * The 0 passed to the superclass means this binding watches no observable fields for changes.
     */
    public AlarmSettingBinding(final Object o, final View view, final View bottomLine, final LinearLayoutCompat alarmButton, final LinearLayoutCompat childList, final SwitchCompat alarmSwitch, final ConstraintLayout rootLayout, final TextView nameText, final TextView titleText) {
        super(o, view, 0);
        this.bottomLine = bottomLine;
        this.alarmButton = alarmButton;
        this.childList = childList;
        this.alarmSwitch = alarmSwitch;
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.titleText = titleText;
    }
}
