/*
 * Single-method interface that turns one object into another through apply.
 */
package analytics;

public interface ValueTransform {
    Object apply(Object obj);
}
