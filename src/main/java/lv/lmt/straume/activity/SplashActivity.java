/*
 * Splash screen that plays a bundled video and watches several LiveData streams to decide when to
 * load data and where to go next. onCreate inflates the layout through data binding. onResume, on
 * the first call only, registers observers on the app-status view model and on
 * SplashActivityViewModel, shows the version text and starts the video. Version status drives
 * navigation: the newest version goes straight to LoginActivity, and any other status shows a
 * dialog whose callback does the same. If video setup throws, data loading starts at once.
 */
package lv.lmt.straume.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.databinding.SplashBaseBinding;
import app.extension.ViewVisibilityKt;

import lv.lmt.straume.R;
import lv.lmt.straume.common.api.model.ApplicationVersionStatus;
import lv.lmt.straume.common.api.model.StraumeApiError;
import lv.lmt.straume.viewmodel.SplashActivityViewModel;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import app.activity.BaseActivity;
import app.activity.SplashCompletionListener;
import app.activity.SplashPreparedListener;

import app.util2.OneShot;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;

public final class SplashActivity extends BaseActivity
{
    public static final int DEFAULT_STATE;
    public SplashBaseBinding binding;
    /**
     * Last value seen from loadingEnabledLive, starting true; the observer uses it to detect two
     * false values in a row.
     */
    public boolean loadingEnabled;
    /**
     * A ViewModelLazy built from this activity's store, default factory and creation extras; the
     * view model is created on the first getValue.
     */
    public final Lazy viewModel;
    /**
     * Guards onResume so that observers are registered and the video is set up only on the first
     * resume, not again after the activity returns to the foreground.
     */
    private boolean setUpDone;

    static {
        DEFAULT_STATE = 0;
    }

    public SplashActivity() {
        final Function0<ViewModelProvider.Factory> function0 = new Function0<ViewModelProvider.Factory>() {
            @Override
            public ViewModelProvider.Factory invoke() {
                final ViewModelProvider.Factory defaultViewModelProviderFactory = SplashActivity.this.getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            }
        };
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(SplashActivityViewModel.class), new Function0<ViewModelStore>() {
            @Override
            public ViewModelStore invoke() {
                final ViewModelStore viewModelStore = SplashActivity.this.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
        }, function0, SplashActivity.this::getDefaultViewModelCreationExtras);
        this.loadingEnabled = true;
    }

    public static final void navigateToLogin(final SplashActivity activity) {
        // An int extra launch_param of 1 adds a restart toast; an absent extra reads as -1 and
        // shows nothing.
        if (activity.getIntent().getIntExtra("launch_param", -1) == 1) {
            final String string = activity.getString(R.string.startup_notification_app_restared);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.start\u2026otification_app_restared)");
            activity.showToast(string, R.color.accent);
        }
        // The launching intent's data URI is forwarded as uriData, and finish removes the splash
        // so Back does not return to it.
        activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("uriData", activity.getIntent().getData()));
        activity.finish();
    }

    @Override
    public Function0<Unit> getRetryAction() {
        return null;
    }

    @Override
    public SplashActivityViewModel getLoadingHost() {
        return (SplashActivityViewModel)this.viewModel.getValue();
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final ViewDataBinding e = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        Intrinsics.checkNotNullExpressionValue(e, "setContentView(this, R.layout.activity_splash)");
        this.binding = (SplashBaseBinding)e;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.setUpDone) {
            return;
        }
        this.setUpDone = true;
        final SplashBaseBinding binding = this.binding;
        // binding is set in onCreate; reaching here without it throws through Intrinsics.throwUninitializedPropertyAccessException.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Shows or hides the loading container to match each non-null value; null values are
        // ignored.
        this.getAppStatusViewModel().loading.observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(final Boolean b) {
                if (b != null) {
                    final boolean booleanValue = b;
                    final FrameLayout loadingContainer = binding.loadingContainer;
                    Intrinsics.checkNotNullExpressionValue(loadingContainer, "loadingContainer");
                    ViewVisibilityKt.setVisible(loadingContainer, booleanValue);
                }
            }
        });
        this.getAppStatusViewModel().loadingEnabledLive.observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(final Boolean b) {
                if (b != null) {
                    final boolean booleanValue = b;
                    // Starts loading only when a false arrives while the stored value is already
                    // false; otherwise it just records the value. For example, with true stored, a
                    // false arrives and the stored value becomes false with no load. A second
                    // false then triggers loadDataFromApi, and a later true resets the stored
                    // value to true.
                    if (!loadingEnabled && !booleanValue) {
                        getLoadingHost().loadDataFromApi();
                    }
                    else {
                        loadingEnabled = booleanValue;
                    }
                }
            }
        });
        this.getAppStatusViewModel().apiStatusCode.observe(this, new Observer<Integer>() {
            @Override
            public final void onChanged(final Integer n) {
                if (n != null) {
                    final int intValue = n;
                    // Any status other than 200 is reported as a generic error with an empty
                    // message, code -1 and an empty map.
                    if (200 != intValue) {
                        getAppStatusViewModel().reportApiError(new StraumeApiError("", -1, null, java.util.Collections.emptyMap(), null, null, null, null));
                    }
                }
            }
        });
        this.getLoadingHost().getAppVersionStatus().observe(this, new Observer<ApplicationVersionStatus.Status>() {
            @Override
            public final void onChanged(final ApplicationVersionStatus.Status status) {
                if (status != null) {
                    ApplicationVersionStatus.Status status2 = status;
                    // MOST_RECENT navigates directly; every other status goes through the default
                    // branch and shows the version dialog, so navigation waits for its callback.
                    switch (status2) {
                        default: {
                            showVersionDialog(status2, new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    navigateToLogin(SplashActivity.this);
                                    return Unit.INSTANCE;
                                }
                            });
                            break;
                        }
                        case MOST_RECENT: {
                            navigateToLogin(SplashActivity.this);
                            break;
                        }
                    }
                }
            }
        });
        this.getLoadingHost().getNavigationEvents().observe(this, new Observer<OneShot<Intent>>() {
            @Override
            public void onChanged(final OneShot<Intent> oneShot) {
                final OneShot<Intent> oneShot2 = oneShot;
                if (oneShot2 != null) {
                    // A null result from consume starts nothing; otherwise the intent is started.
                    final Intent intent = oneShot2.consume();
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            }
        });
        // Fills the version label from the version string resource, using a fixed text and a fixed
        // number as its arguments.
        binding.versionNumber.setText(this.getString(R.string.version, "3.7 ", 532));
        try {
            // Builds an android.resource URI from the package name and a fixed raw resource id,
            // which the VideoView below plays.
            final Uri parse = Uri.parse("android.resource://" + this.getPackageName() + "/2131821035");
            Intrinsics.checkNotNullExpressionValue(parse, "parse(\"android.resource:\u2026aw.splash4k_with_sound}\")");
            final SplashBaseBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final VideoView videoView = binding2.videoView;
            Intrinsics.checkNotNullExpressionValue(videoView, "");
            ViewVisibilityKt.show(videoView);
            videoView.setVideoURI(parse);
            // The view is shown before its URI and listeners are set, and the completion listener
            // receives this activity.
            videoView.setOnCompletionListener(new SplashCompletionListener(this));
            videoView.setOnPreparedListener(SplashPreparedListener.INSTANCE);
        }
        catch (Exception ex) {
            // Any exception during video setup lands here and starts loading data directly, so
            // startup goes on without playback.
            this.getLoadingHost().loadDataFromApi();
        }
    }
}
