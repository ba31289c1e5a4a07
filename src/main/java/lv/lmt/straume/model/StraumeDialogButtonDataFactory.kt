@file:JvmName("StraumeDialogButtonDataFactory")

package lv.lmt.straume.model

import lv.lmt.straume.model.StraumeDialogButtonData.Identifier
import lv.lmt.straume.model.StraumeDialogButtonData.Style

/**
 * StraumeDialogButtonData with named arguments for Kotlin callers (the Java class has only the
 * positional constructor; style comes first here so the two signatures differ). Defaults as in the class: no texts or icon, Style.NORMAL,
 * Identifier.CUSTOM_ACTION.
 */
fun StraumeDialogButtonData(
    style: Style = Style.NORMAL,
    titleResourceId: Int? = null,
    titleSuffix: String? = null,
    btnTitle: String? = null,
    attachedTitle: String? = null,
    attachedImageUrl: String? = null,
    iconResourceId: Int? = null,
    identifier: Identifier = Identifier.CUSTOM_ACTION,
    progressPercent: Float? = null,
    customAction: (() -> Unit)? = null,
): StraumeDialogButtonData = StraumeDialogButtonData(
    titleResourceId, titleSuffix, btnTitle, attachedTitle, attachedImageUrl, style, iconResourceId,
    identifier, progressPercent, customAction?.let { action -> { action() } }, 0, null
)

/** The same, named as the dialog fragments call it: text, icon and the click action. */
fun StraumeDialogButtonData(
    text: Int?,
    style: Style = Style.NORMAL,
    icon: Int? = null,
    identifier: Identifier = Identifier.CUSTOM_ACTION,
    onClick: (() -> Unit)? = null,
): StraumeDialogButtonData = StraumeDialogButtonData(
    titleResourceId = text, style = style, iconResourceId = icon, identifier = identifier, customAction = onClick
)
