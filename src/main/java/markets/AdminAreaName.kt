package markets

/**
 * The name of a state or province as the device's geocoder reports it, e.g. "New Jersey".
 */
class AdminAreaName(val name: String)
