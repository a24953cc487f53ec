package androidx.databinding;

/** Written by hand, as the data-binding compiler writes it for an app with no binding adapters that need an instance. */
public interface DataBindingComponent {
}
