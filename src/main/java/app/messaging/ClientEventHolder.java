/*
 * Holds one MessagingClientEvent in a final public field that the constructor sets once.
 */
package app.messaging;

import com.google.firebase.messaging.reporting.MessagingClientEvent;

public final class ClientEventHolder {

  public final MessagingClientEvent event;

  public ClientEventHolder(MessagingClientEvent event) {
    this.event = event;
  }
}
