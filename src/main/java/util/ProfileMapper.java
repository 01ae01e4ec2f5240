package util;

import com.melnoto.evapp.features.home.entity.Profile;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the profile list of a GetAllUserProfile response into the list the screens keep. Each call
 * builds a new list, so two callers never share one.
 */
public final class ProfileMapper {
    private ProfileMapper() {
    }

    /**
     * A new list with the response's profiles in order; a null list gives an empty one.
     */
    public static List<Profile> toProfileList(List<Profile> profileList) {
        return profileList == null ? new ArrayList<>() : new ArrayList<>(profileList);
    }
}
