package binding;

import androidx.viewbinding.ViewBinding;

/**
 * A typed holder of one inflated layout: the library's view binding, under the name the
 * screenshot preview binding uses.
 */
public interface BindingRoot extends ViewBinding {
}
