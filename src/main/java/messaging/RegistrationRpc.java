package messaging;

/**
 * The remote call that registers the app instance for messaging and returns its token.
 */
public class RegistrationRpc {
}
