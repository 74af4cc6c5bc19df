package com.calbeza.orchestrator.providers;

import android.content.pm.ShortcutManager;

import com.calbeza.orchestrator.AppDep;

/**
 * Tells the launcher that the search shortcut was used, so it ranks it.
 */
public final class ShortcutProvider {
    private static final String SEARCH_SHORTCUT_ID = "search";

    public void reportSearchShortcutUsed() {
        final ShortcutManager shortcutManager = AppDep.getDep().getAppContext().getSystemService(ShortcutManager.class);
        if (shortcutManager != null) {
            shortcutManager.reportShortcutUsed(SEARCH_SHORTCUT_ID);
        }
    }
}
