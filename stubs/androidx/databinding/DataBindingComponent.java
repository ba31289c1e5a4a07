/*
 * Stand-in for the androidx.databinding runtime, which isn't served here.
 * Written from the app's callers. The data-binding build normally generates this interface with a
 * getter per binding-adapter class that needs an instance; the app's adapters are all static, so
 * it has no members. Bindings take it as their (usually null) component.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
