package app.ui.tooltip;

import logging.Logger;
import kotlin.jvm.internal.Intrinsics;

/**
 * Only log is overridden, so every message routed to this tree is dropped.
 */
public final class NoOpLogTree extends Logger.Tree {
     // Discards every log message
     @Override
     public void log(int priority, String tag, String message, Throwable t) {
          Intrinsics.checkNotNullParameter(message, "message");
     }
}
