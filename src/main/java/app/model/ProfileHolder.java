/*
 * Holds a process-wide, mutable list of profiles in one static field.
 */
package app.model;

import com.melnoto.evapp.features.home.entity.Profile;

import java.util.List;

public final class ProfileHolder {
	public static List<Profile> profiles;
}
