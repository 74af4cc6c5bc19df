package pipeline;

import com.calbeza.component.feeds.FeedError;
import com.calbeza.orchestrator.utilities.logcat.Logcat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public abstract class PipelineOperation implements Callable, Operation {
    private static final String TAG = "a";
    private PipelineContext context;

    private List<PipelineOperation> dependencies = new ArrayList<>();
    private CountDownLatch latch;

    public PipelineOperation() {
        Logcat.onCreateOperation(this);

        // A count of one, so a single finish() releases call(); further calls do nothing.
        latch = new CountDownLatch(1);
    }

    public abstract void execute();

    @Override
    public Object call() throws InterruptedException {

        // With no context of its own, the operation takes the one held by its last dependency.
        if(!dependencies.isEmpty()) {
            PipelineOperation lastOp = dependencies.get(dependencies.size() - 1);
            if(context == null && lastOp != null) {
                setContext(lastOp.getContext());
            }
        }

        if(context == null){
            throw new NullPointerException("Pipeline Context is Null");
        }

        // Only operations with dependencies wait, so the first operation starts without delay.
        if(context.getTaskDelay() > 0 && !dependencies.isEmpty()) {
            try {
                Thread.sleep(context.getTaskDelay());
            } catch (InterruptedException e) {
                //ignore
            }
        }

        try {
            start();
        } catch (RuntimeException e) {
            // A step that throws stops the pipeline: the later steps are skipped and the listener
            // hears the failure.
            context.setError(new FeedError(e.getClass().getName(), 0, e.getMessage()));
            return null;
        }
        // Blocks the thread until finish() is called, so execute() must end with finish() or the
        // thread waits forever.
        latch.await();
        return null;
    };

    public void finish() {
        latch.countDown();
    }


    public PipelineContext getContext() {
        return  context;
    }

    @Override
    public List<PipelineOperation> getDependencies() {
        return dependencies;
    }

    public void onFailure(FeedError feedError){
        Logcat.onError(feedError);
    }

    @Override
    public void setContext(PipelineContext context) {
        this.context = context;
    }


    @Override
    public void start() {

        // Once the context holds an error, later operations skip execute() and finish at once.
        if(context.getError() == null) {

            Logcat.onExecuteOperation(this);
            execute();
        } else {
            Logcat.onSkipOperation(this);
            finish();
        }
    }
}
