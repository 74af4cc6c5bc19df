package dialogs

/**
 * Tags of dialogs raised by the orchestrator's providers.
 */
object DialogTags {
    /** The zero loss limit notice. */
    const val TAG = "ZeroLossLimitDialog"
}
