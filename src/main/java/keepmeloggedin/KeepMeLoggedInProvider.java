package keepmeloggedin;

/**
 * Logs the user back in with the stored keep-me-logged-in token.
 */
public interface KeepMeLoggedInProvider {
    void executeKeepMeLoggedInReAuthenticationRequest();
}
