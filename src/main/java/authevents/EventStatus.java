package authevents;

/**
 * A status that login dialog events carry. Statuses are enums and travel by ordinal.
 */
public interface EventStatus {
}
