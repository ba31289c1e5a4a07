/*
 * Abstract base with no members of its own. It joins Hilt's fragment component type, the fragment
 * view-model factory entry point and the generated-component marker with the app's fragment
 * injectors, listeners, visitors and dialog callbacks, so one generated fragment-level component
 * implements all of them. A concrete subclass must provide every method these interfaces declare,
 * and adding an interface to this list adds its methods to that obligation.
 */
package app.di2;

import app.dialog.DialogAttacher;
import app.dialog.DialogCallback;
import app.dialog.ErrorDialogEntryPoint;
import app.tvinput.SetupFragmentInjector;
import app.ui.CalendarFragmentInjector;
import app.ui.ContentBinder;
import app.ui.ContentFragmentInjector;
import app.ui.CountdownListener;
import app.ui.FragmentInjector;
import app.ui.GridContainerCallback;
import app.ui.MenuNavCallback;
import app.ui.PageFragmentListener;
import app.ui.PlayerControlListener;
import app.ui.ProfileVisitor;
import app.ui.RecordsCategoryFragmentInjector;
import app.ui.RemindersFragmentInjector;
import app.ui.ScreenFragmentInjector;
import app.ui.SearchFragmentEntryPoint;
import app.ui.TechInfoCallback;
import app.ui.TechInfoConfirmCallback;
import app.ui.VideoDetailsListener;

public abstract class ScreenComponentBase implements dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent, ContentBinder, CalendarFragmentInjector, CountdownListener, FragmentInjector, GridContainerCallback, MenuNavCallback, PageFragmentListener, PlayerControlListener, ScreenFragmentInjector, ProfileVisitor, RecordsCategoryFragmentInjector, RemindersFragmentInjector, SearchFragmentEntryPoint, ContentFragmentInjector, TechInfoCallback, TechInfoConfirmCallback, VideoDetailsListener, DialogCallback, ErrorDialogEntryPoint, DialogAttacher, SetupFragmentInjector {
}
