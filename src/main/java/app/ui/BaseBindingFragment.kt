package app.ui

import androidx.fragment.app.Fragment

/**
 * The base of the app's fragments: the Hilt fragment bases and the screens that only inflate a
 * data-binding layout.
 */
abstract class BaseBindingFragment : Fragment()
