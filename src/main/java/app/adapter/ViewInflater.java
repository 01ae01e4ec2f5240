/*
 * Inflates a layout with the parent's context into the given root, attaching only when asked, and
 * runs Kotlin's not-null check on the result with the message as its label.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class ViewInflater {
    public static View inflateView(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot, String logMessage) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(layoutId, root, attachToRoot);
        Intrinsics.checkNotNullExpressionValue(view, logMessage);
        return view;
    }
}
