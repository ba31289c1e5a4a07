package app.player;

/**
 * The player SDK's renderer factory under the name some of its classes use: it is
 * TrackRendererFactory (its TrackType, RendererResult and RendererProvider included).
 */
public interface RendererFactory extends TrackRendererFactory {
}
