package app.version;

import com.google.gson.annotations.SerializedName;

/**
 * Body of CHECK_ANDROID_APP_UPGRADE_REQUIRED: the version the app is running.
 */
public final class CheckVersionRequest {
    @SerializedName("versionCode")
    private final String versionCode;

    public CheckVersionRequest(String versionCode) {
        this.versionCode = versionCode;
    }

    public final String getVersionCode() {
        return this.versionCode;
    }
}
