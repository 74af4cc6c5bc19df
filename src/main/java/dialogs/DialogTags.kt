package dialogs

/**
 * The tag of the zero loss limit dialog's model.
 */
object DialogTags {
    const val TAG = "ZERO_LOSS_LIMIT_DIALOG"
}
