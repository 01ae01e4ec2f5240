/*
 * Immutable holder implementing Snapshot: it stores timestamp, metadata, content and summary, and
 * exposes only content and summary through its getters.
 */
package app.snapshot;

import f0.h_2;

public class SnapshotImpl implements Snapshot {

	/**
	 * Public final fields give direct read access to timestamp and metadata, which have no getter.
	 */
	public final long timestamp;
	public final SnapshotMetadata metadata;
	public final h_2 content;
	public final Summary summary;

	public SnapshotImpl(
			long timestamp,
			SnapshotMetadata metadata,
			h_2 content,
			Summary summary,
			int position,
			int charStart) {
		this.timestamp = timestamp;
		this.metadata = metadata;
		this.content = content;
		this.summary = summary;
	}

	@Override
	public h_2 getContent() {
		return content;
	}

	@Override
	public Summary getSummary() {
		return summary;
	}
}
