/*
 * Narrows OperationCallback to the success and failure calls that the pipeline's final step makes.
 */
package pipeline;

import com.calbeza.component.feeds.FeedError;
import com.calbeza.component.interfaces.OperationCallback;

public interface PipelineListener extends OperationCallback {

    @Override
    void success();

    @Override
    void failure(FeedError errorResponse);
}
