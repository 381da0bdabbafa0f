/*
 * Wraps a TextView for a TextChangeObservable and defines the nested TextWatcher that pushes text
 * changes to an Rx observer. The watcher is also a MainThreadDisposable. While it is not disposed,
 * onTextChanged emits the current text. Disposing it detaches the watcher from the view, so no
 * further callbacks arrive.
 */
package app.textbinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import app.text2.TextChangeObservable;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class TextViewTextObservable extends TextChangeObservable {

    public final TextView view;

    public TextViewTextObservable(TextView view) {
        this.view = view;
    }

    public static final class TextChangeListener extends MainThreadDisposable implements TextWatcher {

        public final TextView textView;
        public final Observer<? super CharSequence> observer;

        public TextChangeListener(TextView view, Observer<? super CharSequence> observer) {
            this.textView = view;
            this.observer = observer;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Only forward changes while the listener is still active
            if (!isDisposed()) {
                // Sends the whole current text that onTextChanged receives, not only the changed
                // range. The three offset arguments are ignored.
                observer.onNext(charSequence);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        protected void onDispose() {
            // Removing the watcher stops further callbacks from the view. The isDisposed check
            // above covers any callback that arrives before this runs.
            textView.removeTextChangedListener(this);
        }
    }
}
