package androidx.databinding;

/**
 * What the data-binding compiler generates into an app (it is not in databinding-runtime): the
 * component interface with one getter per class declaring instance @BindingAdapter methods. The
 * project declares none, so it is empty. The generated binding classes in databinding/ take it.
 */
public interface DataBindingComponent {
}
