/*
 * Base pipeline strategy: subclasses supply the task list, and enqueueOperation appends a step to
 * it. An empty list gives the step the context directly. Otherwise the step depends on the current
 * last task.
 */
package pipeline;

import java.util.List;
import java.util.concurrent.Callable;

public abstract class PipelineStrategy implements OperationProvider {

    @Override
    public abstract List getOperations(PipelineContext context);


    @Override
    public void enqueueOperation(List<Callable<Operation>> operationList, PipelineContext context, PipelineOperation operation) {
        if(operationList.isEmpty()) {
            operation.setContext(context);
        } else {
            // The last entry is cast to PipelineOperation, so a list ending in any other Callable
            // throws ClassCastException.
            Callable<Operation> task = operationList.get(operationList.size() - 1);
            operation.getDependencies().add((PipelineOperation) task);
        }

        // Appended in both cases, so the new operation is always last in the list.
        operationList.add(operation);
    }
}
