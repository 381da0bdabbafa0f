/*
 * Subscribes an observer to a TextView by registering a change listener that doubles as its
 * disposable, then emitting the current text at once.
 */
package app.text2;

import app.textbinding.TextViewTextObservable;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class TextChangeObservable extends Observable {

    @Override
    public void subscribeActual(Observer observer) {
        // Any subclass other than TextViewTextObservable fails this cast.
        TextViewTextObservable observable = (TextViewTextObservable) this;
        TextViewTextObservable.TextChangeListener listener = new TextViewTextObservable.TextChangeListener(observable.view, observer);
        observer.onSubscribe(listener);

        observable.view.addTextChangedListener(listener);
        observer.onNext(observable.view.getText());
    }
}
