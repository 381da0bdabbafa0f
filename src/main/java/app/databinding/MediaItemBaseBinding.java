/*
 * Abstract binding base that keeps no view fields; both constructors pass just the component and
 * root view to ViewDataBinding with zero observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MediaItemBaseBinding extends ViewDataBinding {

    public MediaItemBaseBinding(Object obj, View view) {
        super(obj, view, 0);
    }

    /**
     * The int and the view arguments are accepted but not stored; like the two-argument form, only
     * obj and view are forwarded.
     */
    public MediaItemBaseBinding(Object obj, View view, int i, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, LinearLayout linearLayout, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView, TextView textView2) {
        super(obj, view, 0);
    }
}
