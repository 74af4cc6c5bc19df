/*
 * Contract for the market's members and help site. It has getters for each account page link,
 * builders that turn a path into a members or help URL, and calls that open a members page, a
 * notifications URL or a help link.
 */
package membersconfig;

import com.calbeza.component.interfaces.CompletionListener;
import com.calbeza.component.providers.DialogPriorities;
import com.calbeza.component.uiEvents.UIEventMessageType;

/**
 * The members site of the market: its base URLs, its account pages and how the app opens them.
 */
public interface MembersConfiguration {
    String getBaseMembersURL(String path);

    String getCompleteMembersURL(String path);

    String getBaseHelpURL();

    String getCompleteHelpURL(String path);

    String getAccountHistoryLink();

    String getAccountLimitsLink();

    String getBankLink();

    String getDepositLink();

    String getGreeceFooterLink();

    String getHostedRedirectLink();

    String getLostLoginLink();

    String getMessagesLink();

    String getMyAccountLink();

    String getOpenAccountLink();

    String getPreferencesLink();

    String getTransferLink();

    String getWageringSummaryLink();

    String getWithdrawLink();

    /**
     * The page to open is chosen by a UI event message type and shown at the given dialog
     * priority; the listener is passed along with the request.
     */
    void loadMembersPage(UIEventMessageType messageType, DialogPriorities priority, CompletionListener listener);

    void loadNotificationsUrl(String url, CompletionListener listener);

    void openHelpLink(String link);
}
