package authevents;

/**
 * A status that login dialog events carry. Statuses travel by ordinal, so enums implement it.
 */
public interface EventStatus {
    int ordinal();
}
