package gamelaunch;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.components.gamepod.GameDictionary;
import com.calbeza.component.components.slots.session_dialogs.GameLaunchDecisionListener;
import com.calbeza.component.interfaces.GameLauncher;
import com.calbeza.component.interfaces.ResultReceiverWithSuccess;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.orchestrator.AppDep;
import com.calbeza.orchestrator.pipeline.gamelaunch.GameLaunchContext;
import com.calbeza.orchestrator.pipeline.gamelaunch.GameLaunchPipelineErrorCode;
import com.calbeza.orchestrator.pipeline.gamelaunch.GameLaunchStrategy;
import com.calbeza.orchestrator.providers.ZeroLossLimitProvider;
import com.calbeza.orchestrator.uiEvents.PipelineStatusEvent;

import pipeline.PipelineListener;
import pipeline.PipelineProvider;

/**
 * Runs the game-launch pipeline for one game and reports the outcome to the listener. A logged-in
 * player is first asked for a zero loss limit, which shows its dialog and stops the launch. Where the
 * market has slots gaming sessions, a logged-in player without an active session then goes
 * through the slots session process, which continues or cancels this launch.
 */
public class DefaultGameLaunchManager extends PipelineProvider implements GameLauncher.GameLaunchProcedure, GameLaunchDecisionListener {

    private GameDictionary game;
    private PipelineListener listener;

    @Override
    public void performGameLaunchProcedure(GameDictionary game, PipelineListener listener) {
        PipelineStatusEvent.Companion.invoke(UIEventMessageType.GAME_LAUNCH_PIPELINE_STATUS_STARTED, null);

        this.game = game;
        this.listener = listener;
        ZeroLossLimitProvider zeroLossLimitProvider = AppDep.getDep().getZeroLossLimitProvider();
        if (zeroLossLimitProvider != null && AppDep.getDep().getAuthenticationProvider().isAuthenticated()) {
            zeroLossLimitProvider.checkForZeroLossLimit(new ResultReceiverWithSuccess() {
                @Override
                public void onComplete(boolean wasSuccessful) {
                    if (wasSuccessful) {
                        startSessionOrContinue();
                    } else {
                        listener.failure(GameLaunchPipelineErrorCode.zeroLossLimitError());
                    }
                }
            });
        } else {
            startSessionOrContinue();
        }
    }

    private void startSessionOrContinue() {
        if (AppDep.getDep().getAuthenticationProvider().isAuthenticated() && AppDep.getDep().getContentProvider().isGamingSessionEnabled()
                && !AppDepComponent.getComponentDep().getSlotsActiveSessionProvider().getHasActiveSlotsSession()) {
            AppDep.getDep().getContentProvider().gamingSessionStartProcess(this);
        } else {
            continueGameLaunch();
        }
    }

    @Override
    public void continueGameLaunch() {
        runPipeline(new GameLaunchContext(game), new GameLaunchStrategy(), listener);
    }

    @Override
    public void cancelGameLaunch() {
        listener.failure(GameLaunchPipelineErrorCode.gamingSessionError());
    }
}
