/*
 * Shared base type for the dialogs here; it adds nothing to HiltFragmentBase.
 */
package app.dialog;

public class BaseDialog extends HiltFragmentBase {}
