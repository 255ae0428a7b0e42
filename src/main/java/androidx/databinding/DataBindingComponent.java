package androidx.databinding;

/**
 * The component interface that the data-binding compiler generates for an app build. The project's binding
 * adapters are all static, so it declares no getter; the binding classes pass it through.
 */
public interface DataBindingComponent {
}
