/*
 * Declares the single injection entry point that takes a CalendarFragment.
 */
package app.ui;

public interface CalendarFragmentInjector {
  void injectCalendarFragment(CalendarFragment fragment);
}
