package player.analytics;

/**
 * Stand-in for the player SDK's AnalyticsSession, which the tree lacks: the analytics session of a
 * playback that PlayerLifecycle keeps when the player is released, for the next one. The app
 * registers no analytics plugin, so there is nothing in it.
 */
public final class AnalyticsSession {
}
