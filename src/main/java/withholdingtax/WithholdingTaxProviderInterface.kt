package withholdingtax

import com.calbeza.component.components.members_menu.MembersMenuProvider.LogoutCallback

/**
 * Checks, before a logout, whether withholding tax applies; the callback hears whether the logout
 * may go ahead.
 */
interface WithholdingTaxProviderInterface {
    fun checkForWithholdingTax(allowLogout: LogoutCallback)
}
