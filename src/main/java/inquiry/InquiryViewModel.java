package inquiry;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.ViewModel;

import java.lang.ref.WeakReference;

import app.base.BaseAct;

/**
 * View model of the inquiry web popup (WebPopupBinding, WebLayoutBinding): title row and popup
 * visibility, the title text, the page url the web view loads, and the screen the close button
 * reports to. Observable so the binding re-binds when it is replaced.
 */
public class InquiryViewModel extends ViewModel implements Observable {
    public final ObservableBoolean titleVisible = new ObservableBoolean();
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableBoolean popupVisible = new ObservableBoolean();
    public final ObservableField<String> url = new ObservableField<>();
    public WeakReference<BaseAct> activityRef = new WeakReference<>(null);

    private final PropertyChangeRegistry callbacks = new PropertyChangeRegistry();

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }
}
