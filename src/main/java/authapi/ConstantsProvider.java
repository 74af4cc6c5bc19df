package authapi;

/**
 * Constants the authentication library keeps for the app across restarts.
 */
public interface ConstantsProvider {
}
