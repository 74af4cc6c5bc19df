/*
 * Opens the members screen in HOSTED_REDIRECT mode for "NAV_MEMBERS" and always returns false.
 */
package app.webbridge.handlers

import com.calbeza.component.components.members_menu.MembersData
import com.calbeza.component.components.members_menu.MembersMenuEvent

class NavMembers : ApiHandler(API) {

    override fun onApiMatching(): Boolean{
        MembersMenuEvent.invoke(MembersData.MembersScreenType.HOSTED_REDIRECT)

        return false
    }

    companion object {
        const val API = "NAV_MEMBERS"
    }
}
