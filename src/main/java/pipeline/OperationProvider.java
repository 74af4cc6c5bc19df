/*
 * Supplies a pipeline's task list for a context and appends a given operation to that list.
 */
package pipeline;

import java.util.List;
import java.util.concurrent.Callable;

public interface OperationProvider {

    List<Callable<Operation>> getOperations(PipelineContext context);
    void enqueueOperation(List<Callable<Operation>> operationList, PipelineContext context, PipelineOperation operation);
}
