// Stand-in for the androidx data-binding runtime: BaseObservable. Nothing in the app observes a binding's
// properties, so a change has no one to tell.
package androidx.databinding;

public class BaseObservable {

    /**
     * Empty here; androidx notifies registered property callbacks.
     */
    public void notifyPropertyChanged(int fieldId) {
    }
}
