/*
 * Three security levels, each tied to a fixed integer from 1 to 3.
 */
package drm;

public enum SecurityLevel {
    SECURE_MEDIA_PATH(1),
    ROOT_OF_TRUST(2),
    SOFTWARE(3);

    public final int value;

    SecurityLevel(int i) {
        this.value = i;
    }
}
