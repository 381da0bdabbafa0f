/*
 * Abstract base for a row with an icon, a delete icon, an arrow icon and a name label. It observes
 * no fields. Subclasses must implement the three setters for a LoginHistoryInfo, a SearchCallback
 * and a selection flag. The public m-fields start null; mSelected is a boxed Boolean, so null
 * stays distinct from false.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.loginhistory.LoginHistoryInfo;
import app.search.callback.SearchCallback;

public abstract class ItemStateBinding extends ViewDataBinding {
    public final ImageView icon;
    public final ImageView deleteIcon;
    public final ImageView arrowIcon;
    public final TextView nameText;

    public LoginHistoryInfo mItemState;
    public SearchCallback mItemData;
    public Boolean mSelected;

    public ItemStateBinding(Object _bindingComponent, View _root, ImageView icon,
                               ImageView deleteIcon, ImageView arrowIcon, TextView nameText) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.deleteIcon = deleteIcon;
        this.arrowIcon = arrowIcon;
        this.nameText = nameText;
    }

    public abstract void setItemState(LoginHistoryInfo itemState);
    public abstract void setItemData(SearchCallback itemData);
    public abstract void setSelected(Boolean selected);
}
