/*
 * Contract for a pipeline step: a shared context, a dependency list, and start, execute and finish
 * hooks.
 */
package pipeline;

import java.util.List;

public interface Operation {
    void setContext(PipelineContext context);
    PipelineContext getContext();
    List<PipelineOperation> getDependencies();
    void start();
    void execute();
    void finish();
}
