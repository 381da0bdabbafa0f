/*
 * Holds four view references of a radio option layout (a frame container, a linear layout, one
 * radio button and a radio group) as public final fields set in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupBaseBinding extends ViewDataBinding {
    public final FrameLayout flContainer;

    public final LinearLayout llOptions;

    public final RadioButton rbOption;

    public final RadioGroup rgOptions;

    public RadioGroupBaseBinding(Object _bindingComponent, View _root,
            FrameLayout flContainer, LinearLayout llOptions, RadioButton rbOption,
            RadioGroup rgOptions) {
        // A local field count of 0 means no observable field is tracked.
        super(_bindingComponent, _root, 0);
        this.flContainer = flContainer;
        this.llOptions = llOptions;
        this.rbOption = rbOption;
        this.rgOptions = rgOptions;
    }
}
