package accountlimit

import com.calbeza.component.AbstractComponent

/**
 * Reports account-limit breach notifications back to the server: the ones the player has seen,
 * and the ones they have completed.
 */
abstract class AccountLimitProviderBase : AbstractComponent() {

    abstract fun sendAccountLimitComplete(ubiids: IntArray)

    abstract fun sendAccountLimitSeen(ubiids: IntArray)

    override fun reInitialise() {}

    override fun shutdownProcess() {}
}
