package x3

/**
 * The JSON body that removes this device's alternative login.
 */
class RemoveAltAuthRequestBody(
    val deviceId: String,
    val authenticationToken: String
)
