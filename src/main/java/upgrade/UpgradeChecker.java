/*
 * Declares a version check whose result arrives through an ApiCallback.
 */
package upgrade;

import api.ApiCallback;

import app.version.CheckVersionRequest;

public interface UpgradeChecker {
    void checkUpgrade(CheckVersionRequest request, ApiCallback callback);
}
