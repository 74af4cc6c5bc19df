/*
 * Answers whether a given EnabledFeaturesProvider.Feature is switched on.
 */
package com.calbeza.component.interfaces;

import com.calbeza.component.providers.EnabledFeaturesProvider;

public interface FeatureChecker {
    boolean isFeatureEnabled(EnabledFeaturesProvider.Feature feature);
}
