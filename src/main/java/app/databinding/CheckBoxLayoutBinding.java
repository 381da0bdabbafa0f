/*
 * Holds the check box, its container and its label for a checkbox row, and passes 0 as the count
 * of observed fields, so no field changes are tracked. DEFAULT_VALUE is a constant fixed at 0.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final CheckBox checkBox;
    public final ConstraintLayout container;
    public final TextView label;

    static {
        DEFAULT_VALUE = 0;
    }

    public CheckBoxLayoutBinding(Object _bindingComponent, View _root, CheckBox checkBox,
                                 ConstraintLayout container, TextView label) {
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
        this.container = container;
        this.label = label;
    }
}
