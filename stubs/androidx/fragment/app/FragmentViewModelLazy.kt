// Stand-in for fragment-ktx's viewModels() (fragment-ktx is not served): the fragment's own view model of
// that class, made by the default factory on first use, as the library's does.
package androidx.fragment.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified VM : ViewModel> Fragment.viewModels(): Lazy<VM> =
    lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this)[VM::class.java] }
