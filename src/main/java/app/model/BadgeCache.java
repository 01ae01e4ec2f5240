/*
 * Holds a process-wide, mutable list of badges in one static field.
 */
package app.model;

import com.melnoto.evapp.features.home.entity.BadgeDetails;

import java.util.ArrayList;

public final class BadgeCache {
  public static ArrayList<BadgeDetails> badges;
}
