/*
 * Abstract holder for three TextView references that a concrete binding fills from its layout;
 * passing 0 to ViewDataBinding means it watches no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CounterTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    public CounterTextBinding(Object obj, View view, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, 0);
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
    }
}
