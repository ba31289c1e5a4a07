/*
 * Key states; DrmUtils.isUnusable rejects Invalid, NotFound and OutputNotAllowed.
 */
package drm;

public enum KeyStatus {

    Unknown,
    Waiting,
    Usable,
    Invalid,
    NotFound,
    OutputNotAllowed
}
