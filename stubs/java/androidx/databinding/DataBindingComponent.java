// Stand-in for the androidx data-binding runtime: DataBindingComponent (the app declares no instance adapters).
package androidx.databinding;

public interface DataBindingComponent {
}
