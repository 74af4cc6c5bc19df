package com.calbeza.orchestrator.interfaces;

import com.calbeza.orchestrator.PresentationLayer;

/**
 * An activity that hosts the orchestrator's screens through a presentation layer.
 */
public interface OrchestratorHost {
    PresentationLayer getPresentationLayer();
}
