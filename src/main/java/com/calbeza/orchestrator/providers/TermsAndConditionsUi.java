package com.calbeza.orchestrator.providers;

import com.calbeza.orchestrator.AppDep;

/**
 * Opens the terms and conditions, a page of the help site.
 */
public final class TermsAndConditionsUi {
    private static final String TERMS_PATH = "/terms";

    private TermsAndConditionsUi() {
    }

    public static void start() {
        AppDep.getDep().getUtility().openExternalUrl(AppDep.getDep().getClientConstantsProvider().getCompleteHelpURL(TERMS_PATH));
    }
}
