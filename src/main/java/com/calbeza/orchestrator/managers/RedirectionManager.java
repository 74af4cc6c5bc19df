package com.calbeza.orchestrator.managers;

/**
 * Remembers whether the app configuration (market) was switched by a redirection, so the location
 * steps of the startup pipeline keep the country the switch chose.
 */
public final class RedirectionManager {
    private boolean hasAppConfigurationOverride = false;

    public boolean getHasAppConfigurationOverride() {
        return hasAppConfigurationOverride;
    }

    public void setHasAppConfigurationOverride(boolean hasAppConfigurationOverride) {
        this.hasAppConfigurationOverride = hasAppConfigurationOverride;
    }
}
