package com.branovex.android.player;

import android.view.View;

import java.util.Collection;
import java.util.Collections;

import timber.log.Timber;

/**
 * create may return null. PlayerView skips null components and logs plugins that throw.
 */
public interface PlayerViewPlugin {
    PlayerViewComponent create();

    abstract class AbstractViewComponent<ViewType extends View> implements PlayerViewComponent {
        /**
         * The created view
         */
        public ViewType createdView;

        /**
         * Creates the view that should be added to the player view
         *
         * @param v the player view
         * @return created view or null
         */
        public abstract ViewType createView(PlayerView v);

        /**
         * Attaches a created view to the player view.
         *
         * @param playerView the player view
         * @param view       the created view that should be attached to the player view
         */
        public abstract void attachView(PlayerView playerView, ViewType view);

        /**
         * Returns the id for the view.
         *
         * @return the id
         */
        public abstract int getViewId();

        /**
         * {@inheritDoc}
         *
         * The default implementation creates the views and configures them, and attaches them to the
         * player view by invoking {@link #createView(PlayerView)} and {@link #attachView(PlayerView, View)}.
         */
        @Override
        public Collection<? extends View> createViews(PlayerView v) {
            // The view is created once and cached, so later calls set its id and attach the same
            // instance again.
            if (createdView == null) {
                createdView = createView(v);
            }
            ViewType view = createdView;
            // A null view is not cached, so the next call tries createView again. No views are
            // returned.
            if (view == null) {
                Timber.w("Could not create view for %s", getClass().getName());
                return Collections.emptyList();
            }
            view.setId(getViewId());
            attachView(v, view);
            return (Collection<? extends View>) Collections.singletonList(view);
        }

        /**
         * Defaults to the concrete class, so two instances of one subclass count as duplicates in
         * PlayerView.
         */
        @Override
        public Class id() {
            return getClass();
        }
    }

    public interface PlayerViewComponent {
        public Collection<? extends View> createViews(PlayerView playerView);

        public Class id();

        public int getPriority();

    }


}
