package app.upgrade;

import api.ApiCallback;

import app.version.CheckVersionRequest;

/**
 * Interface for checking app upgrade information.
 */
public interface UpgradeChecker {
    /**
     * Checks for app upgrade information.
     *
     * @param mCheckVerRequest The request parameters for checking app upgrade.
     */
    public void checkUpgrade(CheckVersionRequest mCheckVerRequest, ApiCallback callback);
}
