/*
 * Runs pipelines. runPipeline stops any earlier executor, makes a fresh single-thread executor,
 * gets the task list from the provider and appends a ListenerOperation. It then submits each task
 * in list order and shuts the executor down. Because there is one thread, tasks run in submission
 * order, so the listener step runs after the others.
 */
package pipeline;

import com.calbeza.orchestrator.providers.UIEventProvider;
import com.calbeza.orchestrator.utilities.logcat.Logcat;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PipelineProvider extends UIEventProvider {

    private ExecutorService executor;

    /**
     * Returns a new executor on every call; only runPipeline keeps the result.
     */
    public ExecutorService getExecutor() {
        return Executors.newSingleThreadExecutor();
    }

    @Override
    public void handleIncomingEvents() {

    }

    @Override
    public boolean isShutdownRequired(){
        return true;
    }

    public void runPipeline(PipelineContext context, OperationProvider operationStrategy, PipelineListener listener) {
        Logcat.onCreatePipeline(operationStrategy);

        // Stops the previous run first; shutdownNow interrupts a running task and drops queued
        // ones.
        shutdownPipeline();

        executor = getExecutor();

        List<Callable<Operation>> operations = operationStrategy.getOperations(context);

        // The listener step is appended last, so it is submitted after every other task.
        operationStrategy.enqueueOperation(operations, context, new ListenerOperation(listener));

        for(Callable task: operations){
            executor.submit(task);
        }
        // No new tasks are accepted, but queued ones still run; once they finish, isTerminated
        // turns true.
        executor.shutdown();

    }

    private void shutdownPipeline() {
        // The executor is null until the first run.
        if (executor != null) {
            if (!executor.isTerminated()) {
                executor.shutdown();
                executor.shutdownNow();
            }
        }
    }
}
