package com.calbeza.orchestrator;

import com.calbeza.component.R;

/**
 * View ids of the orchestrator's own screens.
 */
public final class OrchestratorIds {
    public static final int textViewStackTrace = R.id.textViewStackTrace;

    private OrchestratorIds() {
    }
}
