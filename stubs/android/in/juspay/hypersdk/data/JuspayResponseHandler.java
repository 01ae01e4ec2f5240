// Stand-in for Juspay HyperSDK (not served by the registry): a type only; the stand-in passes null.
package in.juspay.hypersdk.data;

/** Handle the SDK passes with an event so the app can answer it; the app never uses it. */
public interface JuspayResponseHandler {
}
