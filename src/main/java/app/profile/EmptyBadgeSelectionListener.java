package app.profile;

/** Badge selection listener that does nothing. */
public final class EmptyBadgeSelectionListener implements BadgeListAdapter.BadgeSelectionListener {
  /**
   * The interface declares no methods, so there is nothing to implement.
   */
  public EmptyBadgeSelectionListener() {
  }
}
