package com.calbeza.component.components.members_menu

import android.os.Bundle
import com.calbeza.component.AppDepComponent
import membersconfig.MembersConfiguration

/**
 * The members pages the app opens in its members web view, each from its link in the members
 * configuration.
 */
object MembersData {
    const val URL = "URL"

    enum class MembersScreenType(val shouldAuthenticate: Boolean, private val link: (MembersConfiguration) -> String?) {
        OPEN_ACCOUNT(false, { it.openAccountLink }),
        LOST_LOGIN(false, { it.lostLoginLink }),
        DEPOSIT(true, { it.depositLink }),
        WITHDRAWAL(true, { it.withdrawLink }),
        TRANSFER(true, { it.transferLink }),
        PREFERENCES(true, { it.preferencesLink }),
        ACCOUNT_HISTORY(true, { it.accountHistoryLink }),
        WAGERING_SUMMARY(true, { it.wageringSummaryLink }),
        MESSAGES(true, { it.messagesLink }),
        MY_ACCOUNT(true, { it.myAccountLink }),
        HOSTED_REDIRECT(true, { it.hostedRedirectLink });

        /**
         * The complete URL of the page on the members site.
         */
        fun getUrl(): String? {
            val configuration = AppDepComponent.getComponentDep().membersConfiguration
            return link(configuration)?.let { configuration.getCompleteMembersURL(it) }
        }

        /**
         * The arguments the members web view opens the page with.
         */
        val parameterBundle: Bundle
            get() = Bundle().apply { putString(URL, getUrl()) }
    }

    /**
     * The members page a URL leads to; pages not listed open as the account page.
     */
    @JvmStatic
    fun getScreenTypeForMembers(url: String?): MembersScreenType =
        MembersScreenType.entries.firstOrNull { type ->
            val link = type.getUrl()
            url != null && link != null && url.startsWith(link)
        } ?: MembersScreenType.MY_ACCOUNT

    /**
     * The notifications URL of an API call opens as the messages page.
     */
    @JvmStatic
    fun getScreenTypeForNotifications(url: String?): MembersScreenType =
        MembersScreenType.entries.firstOrNull { type ->
            val link = type.getUrl()
            url != null && link != null && url.startsWith(link)
        } ?: MembersScreenType.MESSAGES
}
