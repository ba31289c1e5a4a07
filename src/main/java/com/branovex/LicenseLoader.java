package com.branovex;

/**
 * Supplies the raw license bytes that the SDK uses for the running application.
 */
public interface LicenseLoader {
    /**
     * Loads the license that should be used for the current application.
     *
     * @return the bytes of the current license
     */
    byte[] getLicenseData();
}
