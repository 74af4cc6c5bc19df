package gamelaunch;

import com.calbeza.component.components.gamepod.GameDictionary;
import com.calbeza.component.interfaces.GameLauncher;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.orchestrator.pipeline.gamelaunch.GameLaunchContext;
import com.calbeza.orchestrator.pipeline.gamelaunch.GameLaunchStrategy;
import com.calbeza.orchestrator.uiEvents.PipelineStatusEvent;

import pipeline.PipelineListener;
import pipeline.PipelineProvider;

/**
 * Runs the game-launch pipeline for one game and reports the outcome to the listener.
 */
public class DefaultGameLaunchManager extends PipelineProvider implements GameLauncher.GameLaunchProcedure {

    @Override
    public void performGameLaunchProcedure(GameDictionary game, PipelineListener listener) {
        PipelineStatusEvent.Companion.invoke(UIEventMessageType.GAME_LAUNCH_PIPELINE_STATUS_STARTED, null);

        runPipeline(new GameLaunchContext(game), new GameLaunchStrategy(), listener);
    }
}
