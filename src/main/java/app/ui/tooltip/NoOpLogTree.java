package app.ui.tooltip;

/**
 * Only f is overridden, so every message routed to this tree is dropped.
 */
public final class NoOpLogTree extends rc.a_2.b_2 {
     // Discards every log message
     @Override
     public void f(int priority, String tag, String message, Throwable t) {
          q.d_2.j(message, "message");
     }
}
