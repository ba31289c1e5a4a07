/*
 * Two boolean queries: whether a feature is enabled and whether it is remote.
 */
package analytics;

public interface FeatureGate {
    boolean isEnabled();

    boolean isRemote();
}
