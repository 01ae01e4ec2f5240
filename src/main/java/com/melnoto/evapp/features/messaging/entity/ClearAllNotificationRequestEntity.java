/*
 * Pairs a user id with a list of IDs; neither is null-checked, and the getter hands back the
 * caller's own list, not a copy.
 */
package com.melnoto.evapp.features.messaging.entity;

import java.util.ArrayList;

public final class ClearAllNotificationRequestEntity {

  private final String userid;
  private final ArrayList<String> listOfIDs;

  public ClearAllNotificationRequestEntity(String userid, ArrayList<String> listOfIDs) {
        this.userid = userid;
        this.listOfIDs = listOfIDs;

    }

  public ArrayList<String> getListOfIDs() {
        return listOfIDs;
    }

  public String getUserid() {
    return userid;
  }
}
