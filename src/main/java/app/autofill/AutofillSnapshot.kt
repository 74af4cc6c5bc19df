package app.autofill

/**
 * Snapshot of data associated with a specific [AutofillTarget].
 *
 * Any two snapshots compare equal; hashing is not supported.
 */
class AutofillSnapshot {
    /**
     * Equality ignores content: any two instances are equal, and the identity check only
     * short-circuits.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AutofillSnapshot) return false
        return true
    }

    /**
     * Any use as a key in a hash-based collection throws here.
     */
    override fun hashCode(): Int = throw NullPointerException()
}
