package androidx.databinding;

/**
 * Written in place of the data-binding compiler's output: the app declares no binding adapters
 * that need a component, so the interface is empty.
 */
public interface DataBindingComponent {
}
