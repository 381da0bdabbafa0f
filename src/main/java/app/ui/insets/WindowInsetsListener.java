package app.ui.insets;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Only valid on a DrawerLayout: the listener casts the view it is given, so attaching it to any
 * other view throws ClassCastException.
 */
public final class WindowInsetsListener
    implements View.OnApplyWindowInsetsListener
{
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowinsets)
    {
        DrawerLayout layout = (DrawerLayout)view;
        boolean flag;
        if(windowinsets.getSystemWindowInsetTop() > 0)
            flag = true;
        else
            flag = false;
        // Skip drawing when there is neither a top inset nor a background
        boolean flag1;
        if(flag || layout.getBackground() != null)
            flag1 = false;
        else
            flag1 = true;
        layout.setChildInsets(windowinsets, flag);
        layout.setWillNotDraw(flag1);
        layout.requestLayout();
        // Insets are consumed here, so child views do not receive them and apply them a second
        // time.
        return windowinsets.consumeSystemWindowInsets();
    }

    public WindowInsetsListener()
    {
    }
}
