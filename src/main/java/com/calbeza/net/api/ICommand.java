package com.calbeza.net.api;

/**
 * One network command: it posts a form body to a URL and reports to its listener once, on the main
 * thread, with its status and the response body.
 */
public interface ICommand {

    enum CommandStatus {
        kSuccess,
        kFailed
    }

    interface Listener {
        void onFinished(ICommand cmd);
    }

    CommandStatus getStatus();

    String getResult();

    void setListener(Listener listener);

    /**
     * A listener told instead of the main one when the command fails; null leaves failures to the
     * main listener.
     */
    void setIfError(Listener listener);

    void execPost(String url, String parameters);
}
