@file:JvmName("ViewExtensionsKt")

package app.extension

import android.view.View

// Kotlin receivers for the view helpers of ViewVisibilityKt.

fun View.hide() = ViewVisibilityKt.hide(this)

fun View.show() = ViewVisibilityKt.show(this)

fun View.setVisible(visible: Boolean) = ViewVisibilityKt.setVisible(this, visible)

fun View.viewDimension(dimensionRes: Int): Lazy<Int> = ViewVisibilityKt.viewDimension(this, dimensionRes)
