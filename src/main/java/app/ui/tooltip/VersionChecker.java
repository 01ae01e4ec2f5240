/*
 * Decides whether an API version string is at or below the fixed minimum 4.4.5. It returns true in
 * that case and false only for a strictly newer version.
 */
package app.ui.tooltip;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import logging.Logger;
import kotlin.text.StringsKt;

public final class VersionChecker {
    private static final String MINIMUM_VERSION = "4.4.5";

    public static final boolean isVersionOutdated(String apiVersion) {
        Intrinsics.checkNotNullParameter(apiVersion, "apiVersion");
        boolean isNew = true;
        // An empty API version counts as true
        if (apiVersion.length() == 0) {
            return true;
        }

        // Both strings need at least three dot-separated numeric parts. Fewer parts throw
        // IndexOutOfBoundsException, a non-number throws NumberFormatException, and parts beyond
        // the third are ignored.
        List<String> minimumVersionParts = StringsKt.split(MINIMUM_VERSION, new String[]{"."}, false, 0);
        List<String> apiVersionParts = StringsKt.split(apiVersion, new String[]{"."}, false, 0);

        // Parse version parts
        int minMajor = Integer.parseInt(minimumVersionParts.get(0));
        int minMinor = Integer.parseInt(minimumVersionParts.get(1));
        int minPatch = Integer.parseInt(minimumVersionParts.get(2));

        int major = Integer.parseInt(apiVersionParts.get(0));
        int minor = Integer.parseInt(apiVersionParts.get(1));
        int patch = Integer.parseInt(apiVersionParts.get(2));

        // False only when the API version is strictly greater than the minimum version
        if (minMajor <= major && (minMajor != major || minMinor <= minor
                && (minMinor != minor || minPatch <= patch && minPatch != patch))) {
            isNew = false;
        }

        Logger.d("Version Update isNew :  " + isNew);
        return isNew;
    }
}
