/*
 * Declares one configuration contract that merges four inherited configuration interfaces and adds
 * the app's own values. These cover service links and base URLs, an association number and target
 * API for each area, version and store data, and a small set of mutable country, location and
 * domain state. Methods marked @Override only redeclare inherited ones, and several of them add
 * @NotNull to their return or parameters. The rest are new at this level. Callers read the mutable
 * state through getters and change it through matching setters, such as getCountryCode and
 * setCountryCode.
 */
package com.calbeza.orchestrator;

import com.calbeza.component.enums.Store;
import com.calbeza.component.interfaces.CompletionListener;
import com.calbeza.component.providers.DialogPriorities;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.orchestrator.interfaces.OrchestratorConfiguration;

import authapi.ExternalAppConfiguration;
import membersconfig.MembersConfiguration;
import membersconfig.MembersConfigurationSource;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public interface AppConfiguration extends ExternalAppConfiguration, OrchestratorConfiguration, MembersConfiguration, MembersConfigurationSource {
   @Override
   void clearLocationData();

   @Override
   void dismissExternalNotifications();

   String getAPKSource();

   @Override
   String getAccountHistoryLink();

   @Override
   String getAccountLimitsLink();

   @Override
   @NotNull
   String getAdminArea();

   @Override
   String getAppVariant();

   int getAppVersionCode();

   String getAppVersionName();

   @Override
   String getBankLink();

   @Override
   @NotNull
   String getBaseCSPURL();

   @Override
   @NotNull
   String getBaseHelpURL();

   @Override
   @NotNull
   String getBaseMembersURL(String path);

   String getBaseMobileURL();

   String getBaseResponsibleGamblingURL();

   String getBaseWebProductURL();

   /**
    * Association numbers and target APIs come in pairs. Each area (CSP, Help, Members, Mobile, RG
    * and WebProduct) has one getter of each kind.
    */
   String getCSPAssociationNumber();

   String getCSPTargetAPI();

   String getCdnUrl();

   @Override
   @NotNull
   String getCompleteHelpURL(@NotNull String path);

   @Override
   @NotNull
   String getCompleteMembersURL(@NotNull String path);

   @Override
   boolean getCountryAllowed();

   @Override
   boolean getCountryChecked();

   @Override
   @NotNull
   String getCountryCode();

   String getDefaultHelpContactUrl();

   @Override
   String getDepositLink();

   @Override
   Locale getEnforcedLocale();

   @Override
   String getFormattedAmount(@NotNull Number amount);

   String getGameManagementProductId();

   @Override
   String getGreeceFooterLink();

   String getHelpAssociationNumber();

   String getHelpTargetAPI();

   @Override
   String getHostedRedirectLink();

   String getLanguageCultureName();

   @Override
   boolean getLocationChecked();

   @Override
   String getLostLoginLink();

   String getMembersAssociationNumber();

   String getMembersTargetAPI();

   @Override
   String getMessagesLink();

   String getMobileAssociationNumber();

   String getMobileTargetAPI();

   @Override
   String getMyAccountLink();

   @Override
   String getOpenAccountLink();

   String getOperatingSystem();

   @Override
   String getPerformantDomain();

   @Override
   @NotNull
   String getPlatformID();

   @Override
   String getPreferencesLink();

   @Override
   @NotNull
   String getProductID();

   @Override
   @NotNull
   String getProductLoginType();

   String getProductType();

   String getRGAssociationNumber();

   String getRGTargetAPI();

   @Override
   boolean getShouldDisplaySimpleInactivityDialog();

   @Override
   boolean getShouldDisplaySimpleLoginDialog();

   @Override
   boolean getShouldRequestAuthMethods();

   @Override
   String getTransferLink();

   @Override
   @NotNull
   String getUserAgent();

   @Override
   String getWageringSummaryLink();

   String getWebProductAssociationNumber();

   String getWebProductTargetAPI();

   @Override
   String getWithdrawLink();

   /**
    * Takes a Store to test against, while getAPKSource returns the source as a String.
    */
   boolean isAPKSource(Store store);

   @Override
   void loadMembersPage(@NotNull UIEventMessageType messageType, @NotNull DialogPriorities priority, @NotNull CompletionListener listener);

   @Override
   void loadNotificationsUrl(@NotNull String url, @NotNull CompletionListener listener);

   @Override
   void openHelpLink(@NotNull String link);

   @Override
   void resetPerformantDomain();

   @Override
   void setCountryAllowed(boolean allowed);

   @Override
   void setCountryChecked(boolean checked);

   @Override
   void setCountryCode(String countryCode);

   @Override
   void setLocationChecked(boolean checked);

   @Override
   void setPerformantDomain(String domain);

   @Override
   boolean supportsDomainRedirection();
}
