/*
 * Mutable state shared by the pipeline steps: a feed error that stays null until set, and a task
 * delay that starts at 0. ListenerOperation reads the error to choose between success and failure.
 */
package pipeline;

import com.calbeza.component.feeds.FeedError;

public class PipelineContext {

    private FeedError error;
    private int taskDelay;

    public PipelineContext() {
        error = null;
        taskDelay = 0;
    }

    public FeedError getError() {
        return error;
    }

    public int getTaskDelay(){
        return taskDelay;
    }

    public void setError(FeedError error) {
        this.error = error;
    }

    public void setTaskDelay(int taskDelay) {
        this.taskDelay = taskDelay;
    }
}
