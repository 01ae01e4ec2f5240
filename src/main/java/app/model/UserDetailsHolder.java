/*
 * Holds one process-wide, mutable user details object in a static field.
 */
package app.model;

import com.melnoto.evapp.features.profilemanagement.entity.UserDetails;

public final class UserDetailsHolder {
   public static UserDetails userDetails;
}
