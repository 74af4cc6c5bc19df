package com.calbeza.orchestrator.pipeline.gamelaunch;

import com.calbeza.orchestrator.pipeline.gamelaunch.operations.NetPositionGameConfigOperation;
import com.calbeza.orchestrator.pipeline.gamelaunch.operations.PregameOfferDialogOperation;
import com.calbeza.orchestrator.pipeline.gamelaunch.operations.SessionLimitOperation;

import pipeline.Operation;
import pipeline.PipelineContext;
import pipeline.PipelineStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The steps of a game launch, in order: session limit, the pre-game offer, then the net position
 * config of the game. The zero loss limit is asked before them, by DefaultGameLaunchManager.
 */
public class GameLaunchStrategy extends PipelineStrategy {

    @Override
    public List getOperations(PipelineContext context) {
        List<Callable<Operation>> operations = new ArrayList<>();
        enqueueOperation(operations, context, new SessionLimitOperation());
        enqueueOperation(operations, context, new PregameOfferDialogOperation());
        enqueueOperation(operations, context, new NetPositionGameConfigOperation());
        return operations;
    }
}
