/*
 * Keeps the list of enabled feature keys from the features-enabled feed and answers feature checks
 * against it. Feed events are queued by the subscriber and applied in handleIncomingEvents. There,
 * the list is replaced, the members menu provider is reset, the show-balance preference is forced
 * on when TOGGLE_BALANCE is absent, and ENABLED_FEATURES_UPDATED is broadcast. Until a list
 * arrives, every feature check returns false and both lookup lists are empty.
 * hasEnabledFeaturesContent asks the event cache to re-post a stored feed event, and
 * sendUpdateIfRequired requests a fresh feed when the checker reports it stale or no list is held.
 */
package com.calbeza.orchestrator.providers;

import app.eventbus.EventSubscriber;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.interfaces.FeatureChecker;
import com.calbeza.component.interfaces.UIEvent;
import com.calbeza.component.providers.EnabledFeaturesProvider;
import com.calbeza.component.uiEvents.FeaturesUpdatedEvents;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.orchestrator.AppDep;
import com.calbeza.orchestrator.feeds.FeaturesEnabledFeed;
import com.calbeza.orchestrator.uiEvents.FeaturesEnabledEvent;

import app.feeds.json.ContentUpdateChecker;

import java.util.ArrayList;
import java.util.List;

public final class FeaturesEnabledProvider extends UIEventProvider implements FeatureChecker {

    /**
     * Raw keys as the feed sent them, which may include keys that no Feature matches; null until
     * the first feed is applied.
     */
    private List<String> enabledFeatures;

    public FeaturesEnabledProvider() {
        register();
    }

    @Override
    public boolean isShutdownRequired() {
        return true;
    }

    @Override
    public boolean isAppInForeground() {
        return true;
    }

    @EventSubscriber
    public void handleFeaturesEnabled(FeaturesEnabledEvent<FeaturesEnabledFeed> uiEvent) {
        addToUIEventQueue(uiEvent);
    }

    public boolean hasFeaturesEnabled() {
        return enabledFeatures != null;
    }

    public boolean hasEnabledFeaturesContent() {
        // When no list is held, the event cache is asked to post a stored features-enabled event.
        // The second check reports whether that post has already filled the list by the time it
        // returns.
        if (enabledFeatures == null) {
            getEnabledFeaturesContent();
        }
        return enabledFeatures != null;
    }

    private void getEnabledFeaturesContent() {
        AppDep.getDep().getEventCache().postSpecificEvents(null, UIEventMessageType.FEATURES_ENABLED_LIST_API);
    }

    private boolean isEnabled(EnabledFeaturesProvider.Feature feature) {
        return enabledFeatures != null && EnabledFeaturesProvider.Feature.hasFeature(enabledFeatures, feature);
    }

    public List<String> getUnknownFeatureIdentifiers() {
        // Collects the keys for which fromKey finds no Feature, in feed order and with duplicates
        // kept; the result is empty when no list is held.
        List<String> result = new ArrayList<>();
        if (enabledFeatures != null) {
            for (String enabledFeature : enabledFeatures) {
                EnabledFeaturesProvider.Feature feature  = EnabledFeaturesProvider.Feature.Companion.fromKey(enabledFeature);
                if (feature == null) {
                    result.add(enabledFeature);
                }
            }
        }
        return result;
    }

    public List<EnabledFeaturesProvider.Feature> getEnabledFeatures() {
        // Maps each key through fromKey and skips unknown keys, keeping feed order; a repeated key
        // appears once per occurrence.
        List<EnabledFeaturesProvider.Feature> result = new ArrayList<>();
        if (enabledFeatures != null && enabledFeatures.size() > 0) {
            for (String enabledFeature : enabledFeatures) {
                EnabledFeaturesProvider.Feature feature  = EnabledFeaturesProvider.Feature.Companion.fromKey(enabledFeature);
                if (feature != null) {
                    result.add(feature);
                }
            }
        }
        return result;
    }

    private void handleLegacyToggleBalanceUsers() {
        // Runs after the new list is stored, so the check uses the fresh list. For example, a list
        // without TOGGLE_BALANCE sets the preference to true.
        if (!isFeatureEnabled(EnabledFeaturesProvider.Feature.TOGGLE_BALANCE)) {
            AppDep.getDep().getClientConstantsProvider().setMembersShowBalancePreference(true);
        }
    }

    @Override
    public void handleIncomingEvents() {
        while (hasUIEvents()) {
            UIEvent t_uiEvent = getUiEvent();
            switch (t_uiEvent.getUIEventType()) {
                case FEATURES_ENABLED_LIST_API:
                    // The list is stored first, so the menu reset, the balance check and the
                    // listeners all see the new features.
                    enabledFeatures = ((FeaturesEnabledFeed) t_uiEvent.getDataObject()).getFeatures();
                    AppDepComponent.getComponentDep().resetMembersMenuProvider();
                    //Checks for legacy toggle balance users
                    handleLegacyToggleBalanceUsers();
                    FeaturesUpdatedEvents.Companion.invoke(UIEventMessageType.ENABLED_FEATURES_UPDATED);
                    break;
                default:
                    break;
            }
            super.handleIncomingEvents(t_uiEvent);
        }
    }

    @Override
    public boolean isFeatureEnabled(EnabledFeaturesProvider.Feature feature) {
        return isEnabled(feature);
    }

    public <T> void sendUpdateIfRequired(FeaturesEnabledEvent<FeaturesEnabledFeed> event, UIEventMessageType type, boolean withRateRestriction){
        boolean requestRequired = ContentUpdateChecker.contentNeedsUpdate(event, type.toString(), withRateRestriction);
        // For example, when the checker returns false but no list is held, the request is still
        // sent.
        if (requestRequired || !hasFeaturesEnabled()) {
            FeaturesEnabledFeed.Companion.sendRequestMessage();
        }
    }
}
