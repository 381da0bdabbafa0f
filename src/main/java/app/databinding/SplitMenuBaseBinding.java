/*
 * Base binding of the split menu layout. It holds twelve final view references, stored in the
 * exact order the constructor receives them, so a subclass must pass a view of each declared type
 * in that order. SearchBindingBase keeps one of these bindings as its splitBar.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** Base binding of the split menu (company / individual tabs, auto-save line); SplitMenuBinding fills it. */
public abstract class SplitMenuBaseBinding extends ViewDataBinding {
    public final FrameLayout flRoot;
    public final LinearLayout llSplitCompany;
    public final LinearLayout llSplitIndividual;
    public final ConstraintLayout tabCorpHome;
    public final ConstraintLayout tabHeadhunting;
    public final ConstraintLayout tabHeadhuntingChat;
    public final ConstraintLayout tabMoney;
    public final ConstraintLayout tabRecruit;
    public final ConstraintLayout tabRegRecruit;
    public final TextView tvAutosave;
    public final TextView tvAutosaveCancel;
    public final TextView txtCorpHome;

    /**
     * Parameter order is the contract with the subclass. The two LinearLayouts sit side by side,
     * and so do six ConstraintLayouts, so swapping two of the same type still compiles but stores
     * the wrong view in a field.
     */
    public SplitMenuBaseBinding(Object bindingComponent, View root, FrameLayout flRoot, LinearLayout llSplitCompany,
            LinearLayout llSplitIndividual, ConstraintLayout tabCorpHome, ConstraintLayout tabHeadhunting,
            ConstraintLayout tabHeadhuntingChat, ConstraintLayout tabMoney, ConstraintLayout tabRecruit,
            ConstraintLayout tabRegRecruit, TextView tvAutosave, TextView tvAutosaveCancel, TextView txtCorpHome) {
        // Zero local field slots, because this binding observes nothing of its own.
        // SearchBindingBase, which holds this binding as its included split bar, passes 1 instead.
        super(bindingComponent, root, 0);
        this.flRoot = flRoot;
        this.llSplitCompany = llSplitCompany;
        this.llSplitIndividual = llSplitIndividual;
        this.tabCorpHome = tabCorpHome;
        this.tabHeadhunting = tabHeadhunting;
        this.tabHeadhuntingChat = tabHeadhuntingChat;
        this.tabMoney = tabMoney;
        this.tabRecruit = tabRecruit;
        this.tabRegRecruit = tabRegRecruit;
        this.tvAutosave = tvAutosave;
        this.tvAutosaveCancel = tvAutosaveCancel;
        this.txtCorpHome = txtCorpHome;
    }
}
