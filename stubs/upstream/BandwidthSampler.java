package upstream;

/**
 * Stand-in for the player SDK's BandwidthSampler, which the tree lacks: a bandwidth meter's
 * accumulated sampling state (the transfers in flight, the current sample's start and bytes, and
 * the totals), which MeterProxy resets when it drops the meter as its delegate. Nothing in the
 * app builds one, so only that state is here.
 */
public class BandwidthSampler {
    public int streamCount;
    public long sampleStartMs;
    public long sampleBytes;
    public long totalElapsedMs;
    public long totalBytes;
}
