/*
 * Value object for a calendar event: six public fields set once by the constructor, compared field
 * by field in equals, combined into hashCode and printed by toString.
 */
package app.model;

import java.util.Date;

public final class CalendarEvent {
	public String id;
	public String title;
	public String description;
	public Date startDate;
	public Date endDate;
	public String location;

	public CalendarEvent(String id, String title, String description, Date startDate, Date endDate, String location) {

		this.id = id;
		this.title = title;
		this.description = description;
		this.startDate = startDate;
		this.endDate = endDate;
		this.location = location;
	}

	/**
	 * Each field is compared null-safely through Intrinsics.areEqual, so two events whose
	 * description is null on both sides still count as equal.
	 */
	@Override
	public boolean equals(Object other) {
		// The same instance is equal at once; otherwise all six fields are compared through
		// kotlin.jvm.internal.Intrinsics.areEqual.
		if (this != other) {
			if (other instanceof CalendarEvent) {
				CalendarEvent event = (CalendarEvent) other;
				if (kotlin.jvm.internal.Intrinsics.areEqual(this.id, event.id) && kotlin.jvm.internal.Intrinsics.areEqual(this.title, event
						.title) && kotlin.jvm.internal.Intrinsics.areEqual(this.description, event
						.description) && kotlin.jvm.internal.Intrinsics.areEqual(this.startDate, event
						.startDate) && kotlin.jvm.internal.Intrinsics.areEqual(this.endDate, event
						.endDate) && kotlin.jvm.internal.Intrinsics.areEqual(this.location, event
						.location)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		// Every field must be non-null here, because each one is dereferenced. The fields combine
		// as h = h*31 + next, so six fields that each hash to 1 give 29583456. Int overflow wraps
		// silently.
		int result = this.id.hashCode();
		result = result * 31 + this.title.hashCode();
		result = result * 31 + this.description.hashCode();
		result = result * 31 + this.startDate.hashCode();
		result = result * 31 + this.endDate.hashCode();
		result = result * 31 + this.location.hashCode();
		return result;
	}

	@Override
	public String toString() {
		// The start and end dates print through Date.toString.
		return "CalendarEvent(id=" + this.id + ", title=" + this.title + ", description=" + this.description + ", startDate=" + this.startDate + ", endDate=" + this.endDate + ", location=" + this.location + ')';
	}
}
