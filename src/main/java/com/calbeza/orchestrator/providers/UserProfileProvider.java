/*
 * Holds the app-side user state: the validated flag, the last balances set from the balances feed,
 * and session values that other components set and read. These session values are the PIN attempt
 * count, the authentication state, the logged-in time, the slots session flag and the offers flag.
 * Login state and the user come from the authentication library on each call, and language and
 * currency come from the client constants. PipelineStatusProvider sets the validated flag after a
 * successful startup run.
 */
package com.calbeza.orchestrator.providers;

import com.calbeza.component.components.login.UserAuthenticationState;
import com.calbeza.component.feeds.DataFeed;
import com.calbeza.component.interfaces.UserAffiliateDataProvider;
import com.calbeza.component.interfaces.UserConstantsInterface;
import com.calbeza.orchestrator.AppDep;
import com.calbeza.orchestrator.auth.Authentication;
import com.calbeza.orchestrator.auth.user.AuthUser;

import java.util.Date;

/**
 * The user as the app sees it: whether the startup checks have validated them, whether they are
 * logged in (asked of the authentication library), and the session values the components keep
 * here. The balances are the last ones the server answered, null before the first.
 */
public final class UserProfileProvider implements UserConstantsInterface, UserAffiliateDataProvider {
    private static final String AFFILIATE_KEY = "AFFILIATE_KEY";

    /**
     * False until PipelineStatusProvider first sees a successful pipeline completion. It reads
     * this flag to tell its first run and then sets it true.
     */
    private boolean validated = false;
    private boolean hasSlotsSessionActive = false;
    /**
     * Stored as given, with no bounds check or automatic reset here.
     */
    private int pinEntryAttempts = 0;
    /**
     * STANDARD until a component sets another state.
     */
    private UserAuthenticationState currentState = UserAuthenticationState.STANDARD;
    private Double totalBalance = null;
    private Double withdrawableBalance = null;
    private final Double nonWithdrawableBalance = null;
    private Double bonusBalance = null;
    private final Double gamingTotalBalance = null;
    private final Double withdrawableWithoutAffectingBonusAmount = null;
    private boolean hasOffers = false;
    private Date loggedInTime = null;
    private final String lastLoginTime = null;

    /**
     * Overwrites only the total, withdrawable and bonus balances, so the other balance getters are
     * not touched by a new answer. The argument must not be null, since its getters are called
     * directly.
     */
    public void setBalances(DataFeed balances) {
        totalBalance = balances.getTotalBalance();
        withdrawableBalance = balances.getWithdrawableBalance();
        bonusBalance = balances.getBonusBalance();
    }

    public AuthUser getUser() {
        // Asked of the authentication library on every call rather than cached, so it reflects
        // whatever the library holds at that moment.
        return Authentication.getDep().getUser();
    }

    public boolean isUserAuthenticated() {
        return Authentication.getDep().isAuthenticated();
    }

    @Override
    public boolean isValidated() {
        return validated;
    }

    @Override
    public void setValidated(boolean validated) {
        this.validated = validated;
    }

    /**
     * The startup checks have passed and the pipeline that ran them has completed.
     */
    public boolean pipelinePostChecksCompleted() {
        // Both must hold. During a reinitialisation PipelineStatusProvider clears its completed
        // flag but validated stays true, so this returns false until the rerun completes while
        // isPlayAllowed still returns true.
        return validated && AppDep.getDep().getPipelineStatusProvider().hasPipelineCompleted();
    }

    @Override
    public boolean isPlayAllowed() {
        // Play depends on the validated flag alone, not on whether the user is logged in.
        return validated;
    }

    @Override
    public boolean isShowOffersContent() {
        // Depends on the login state alone, not on the hasOffers flag.
        return isUserAuthenticated();
    }

    public Integer getLanguageId() {
        // Read from the client constants on each call; nothing is stored here.
        return AppDep.getDep().getClientConstantsProvider().getLanguageId();
    }

    @Override
    public String getCurrencyCode() {
        return AppDep.getDep().getClientConstantsProvider().getCurrencyCode();
    }

    @Override
    public Double getTotalBalance() {
        return totalBalance;
    }

    @Override
    public Double getWithdrawableBalance() {
        return withdrawableBalance;
    }

    @Override
    public Double getNonWithdrawableBalance() {
        return nonWithdrawableBalance;
    }

    @Override
    public Double getBonusBalance() {
        return bonusBalance;
    }

    @Override
    public Double getGamingTotalBalance() {
        return gamingTotalBalance;
    }

    @Override
    public Double getWithdrawableWithoutAffectingBonusAmount() {
        return withdrawableWithoutAffectingBonusAmount;
    }

    @Override
    public String getUsername() {
        return getUser().getUsername();
    }

    @Override
    public boolean hasActiveOffers() {
        return hasOffers;
    }

    @Override
    public void setUserDataHasOffers(boolean hasOffers) {
        this.hasOffers = hasOffers;
    }

    @Override
    public boolean hasSlotsSessionActive() {
        return hasSlotsSessionActive;
    }

    @Override
    public void setHasSlotsSessionActive(boolean hasSlotsSessionActive) {
        this.hasSlotsSessionActive = hasSlotsSessionActive;
    }

    @Override
    public int getPinEntryAttempts() {
        return pinEntryAttempts;
    }

    @Override
    public void setPinEntryAttempts(int pinEntryAttempts) {
        this.pinEntryAttempts = pinEntryAttempts;
    }

    @Override
    public UserAuthenticationState getCurrentState() {
        return currentState;
    }

    @Override
    public void setCurrentState(UserAuthenticationState currentState) {
        this.currentState = currentState;
    }

    @Override
    public Date getLoggedInTime() {
        return loggedInTime;
    }

    public void setLoggedInTime(Date loggedInTime) {
        // The reference is stored as given, so later changes to that Date object show through
        // getLoggedInTime.
        this.loggedInTime = loggedInTime;
    }

    @Override
    public String getLastLoginTime() {
        return lastLoginTime;
    }

    @Override
    public void resetAffiliateKey() {
        // Removes the client constant stored under AFFILIATE_KEY from the client constants prefs.
        AppDep.getDep().getClientConstantsPrefs().removeClientConstant(AFFILIATE_KEY);
    }
}
