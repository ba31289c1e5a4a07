/*
 * Adds nothing to BaseViewModel and has no fields or methods of its own.
 */
package lv.lmt.straume.viewmodel;

import viewmodel.BaseViewModel;

public final class NotificationsViewModel extends BaseViewModel {

}
