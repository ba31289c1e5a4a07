/*
 * Stand-in for the androidx.databinding runtime, which isn't served here (this type normally
 * comes with androidx.databinding:databinding-common, which the build doesn't declare).
 * Written from the app's callers: an object whose properties can be watched.
 */
package androidx.databinding;

public interface Observable {

    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    /** Told when a property of an Observable changes; propertyId 0 means "everything". */
    abstract class OnPropertyChangedCallback {
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
