package com.calbeza.net.request;

import com.calbeza.net.api.ICommand;

/**
 * A request posted to baseURL plus its key path; the subclass runs its command in execute and reads
 * the answer in onFinished.
 */
public abstract class PostRequest implements ICommand.Listener {

    protected String baseURL;
    protected String parameters;
    protected ICommand command;

    public abstract void execute();

    public abstract String getKeyUrl();

    public String getUrl() {
        return baseURL + getKeyUrl();
    }
}
