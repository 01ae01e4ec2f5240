/*
 * Holds a process-wide, mutable list of wallets in one static field.
 */
package app.model;

import com.melnoto.evapp.features.paymentmethods.entity.Wallets;

import java.util.ArrayList;

public final class WalletCache {
  public static ArrayList<Wallets> wallets;
}
