package player.datasource;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.Map;

/**
 * Stand-in for the player SDK's data source factory, which the tree lacks: makes the data source of
 * one source type, with the request headers its sources send (ModifyingSourceFactory wraps one).
 */
public interface SourceFactory {

    DataSource createSource(int type);

    /** The source of the factory's own type. */
    DataSource createDefaultSource();

    /** The request headers its sources send. */
    Map<String, String> getRequestProperties();

    /** The headers every request starts from. */
    Map<String, String> getDefaultRequestProperties();
}
