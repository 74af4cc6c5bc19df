/*
 * Layout resource ids copied from the component's R class under unchanged names.
 */
package com.calbeza.orchestrator;

import com.calbeza.component.R;

/**
 * Layout ids of the orchestrator's own screens.
 */
public final class OrchestratorLayouts {
    public static final int uncaught_exception_activity_layout = R.layout.uncaught_exception_activity_layout;
    public static final int uncaught_exception_activity_stacktrace_layout = R.layout.uncaught_exception_activity_stacktrace_layout;

    /**
     * Private constructor: constants only, no instances.
     */
    private OrchestratorLayouts() {
    }
}
