package app.snapshot;

import f0.h_2;

/**
 * Gives access to a content object and its summary.
 */
public interface Snapshot {
    /**
     * Implementations return the content and summary they hold.
     */
    h_2 getContent();

    Summary getSummary();
}
