package altauth

/**
 * The JSON body that sets an alternative login for this device.
 */
class SetAltAuthRequest(
    val deviceId: String,
    val pin: String,
    val authenticationToken: String,
    val authenticationMethod: String
)
