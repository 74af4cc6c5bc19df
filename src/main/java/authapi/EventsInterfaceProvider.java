package authapi;

/**
 * Gives access to the stored unique event ids.
 */
public interface EventsInterfaceProvider extends ConstantsProvider {
    PrefsEventsInterface getEventsInterface();
}
