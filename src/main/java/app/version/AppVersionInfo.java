/*
 * Immutable holder filled by Gson from the JSON reply, each field matched to the key in its
 * SerializedName; the getters only return what was parsed.
 */
package app.version;

import com.google.gson.annotations.SerializedName;
import com.melnoto.evapp.apimodule.entity.StatusEntity;

import java.util.List;

/**
 * Reply of CHECK_ANDROID_APP_UPGRADE_REQUIRED: the version on the store and whether updating to it
 * is forced.
 */
public final class AppVersionInfo {
    @SerializedName("statusList")
    private final List<StatusEntity> statusList;
    @SerializedName("version")
    private final String version;
    /**
     * With no no-argument constructor, Gson bypasses the constructor, so a missing key leaves this
     * false and the other fields null.
     */
    @SerializedName("isForceUpdate")
    private final boolean isForceUpdate;

    public AppVersionInfo(List<StatusEntity> statusList, String version, boolean isForceUpdate) {
        this.statusList = statusList;
        this.version = version;
        this.isForceUpdate = isForceUpdate;
    }

    public final List<StatusEntity> getStatusList() {
        return this.statusList;
    }

    public final String getVersion() {
        return this.version;
    }

    public final boolean isForceUpdate() {
        return this.isForceUpdate;
    }
}
