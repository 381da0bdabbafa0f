/*
 * Abstract base storing six shortcut rows and a divider view as public final fields. It also
 * declares setClickListener, which each subclass must implement. A subclass passes the views in
 * constructor parameter order.
 */
package app.databinding;

public abstract class ShortcutListBaseBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat btnShortcutCalculator;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat btnShortcutCheck;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat btnShortcutConverter;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat btnShortcutNews;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat btnShortcutCounting;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat btnShortcutSalary;
    @androidx.annotation.NonNull
    public final android.view.View viewLine;


    /**
     * The parameters put btnShortcutCounting before btnShortcutNews, the reverse of the field
     * order, so callers must follow the parameters. The assignments below go by name, so each
     * field still gets the view passed for it.
     */
    public ShortcutListBaseBinding(java.lang.Object bindingComponent, android.view.View root_
        , androidx.appcompat.widget.LinearLayoutCompat btnShortcutCalculator
        , androidx.appcompat.widget.LinearLayoutCompat btnShortcutCheck
        , androidx.appcompat.widget.LinearLayoutCompat btnShortcutConverter
        , androidx.appcompat.widget.LinearLayoutCompat btnShortcutCounting
        , androidx.appcompat.widget.LinearLayoutCompat btnShortcutNews
        , androidx.appcompat.widget.LinearLayoutCompat btnShortcutSalary
        , android.view.View viewLine
    ) {
        // No observable local fields are registered.
        super(bindingComponent, root_, 0);
        this.btnShortcutCalculator = btnShortcutCalculator;
        this.btnShortcutCheck = btnShortcutCheck;
        this.btnShortcutConverter = btnShortcutConverter;
        this.btnShortcutNews = btnShortcutNews;
        this.btnShortcutCounting = btnShortcutCounting;
        this.btnShortcutSalary = btnShortcutSalary;
        this.viewLine = viewLine;
    }
    /**
     * The listener may be null per its Nullable marker; what is done with it depends on the
     * subclass.
     */
    public abstract void setClickListener(@androidx.annotation.Nullable android.view.View.OnClickListener ClickListener);

}
