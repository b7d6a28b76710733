package androidx.databinding;

/**
 * Written by the data-binding compiler in a normal build. This app declares no binding adapters
 * that need a component, so it stays empty.
 */
public interface DataBindingComponent {
}
