/*
 * Stand-in for the androidx.databinding runtime, which isn't served here.
 * Written from the app's callers: a watched holder of one value.
 */
package androidx.databinding;

import java.io.Serializable;

public class ObservableField<T> extends BaseObservable implements Serializable {

    private static final long serialVersionUID = 1L;

    private T value;

    public ObservableField() {
    }

    public ObservableField(T value) {
        this.value = value;
    }

    /** A field whose change is announced whenever one of these observables changes. */
    public ObservableField(Observable... dependencies) {
        if (dependencies == null) {
            return;
        }
        Observable.OnPropertyChangedCallback forward = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                notifyChange();
            }
        };
        for (Observable dependency : dependencies) {
            if (dependency != null) {
                dependency.addOnPropertyChangedCallback(forward);
            }
        }
    }

    public T get() {
        return value;
    }

    /** Stores the value and tells the callbacks, unless it is the same object already held. */
    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
