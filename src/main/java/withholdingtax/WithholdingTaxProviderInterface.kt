package withholdingtax

import com.calbeza.component.components.members_menu.MembersMenuProvider.LogoutCallback

/**
 * Asked before a logout: when tax has been withheld in the session, the player is told first and
 * the logout waits for their answer.
 */
interface WithholdingTaxProviderInterface {
    fun checkForWithholdingTax(allowLogout: LogoutCallback)
}
