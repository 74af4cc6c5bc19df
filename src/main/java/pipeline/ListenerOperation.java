/*
 * Final pipeline step: it reports the shared context's error to the listener as a failure, or
 * calls success when no error was set. It then logs completion and finishes.
 */
package pipeline;

import com.calbeza.orchestrator.utilities.logcat.Logcat;

public final class ListenerOperation extends PipelineOperation {

    private final PipelineListener pipelineListener;

    public ListenerOperation(PipelineListener pipelineListener) {
        this.pipelineListener = pipelineListener;
    }

    @Override
    public void execute() {
        // With a null listener, reporting is skipped but completion is still logged and finish
        // still runs.
        if(pipelineListener != null) {
            if (getContext().getError() != null) {
                pipelineListener.failure(getContext().getError());
            } else {
                pipelineListener.success();
            }
        }

        Logcat.onComplete(getContext().getError());
        finish();
    }

    @Override
    public void start() {
        Logcat.onExecuteOperation(this);
        execute();

    }
}
