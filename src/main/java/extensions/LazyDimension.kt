package extensions

import androidx.annotation.DimenRes
import androidx.fragment.app.Fragment

/** A dimension resource in whole pixels, read from the fragment's resources on first use. */
fun Fragment.lazyDimension(@DimenRes id: Int): Lazy<Int> = lazy { resources.getDimensionPixelSize(id) }
