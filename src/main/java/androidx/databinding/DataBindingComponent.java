package androidx.databinding;

/**
 * What the data-binding compiler generates when the app declares no instance binding adapters:
 * an empty component.
 */
public interface DataBindingComponent {
}
