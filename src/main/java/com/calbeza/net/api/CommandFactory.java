/*
 * getCmd hands out a new HttpCommand on each call. execPost sends the form body asynchronously;
 * OkHttp then calls onFailure or onResponse on its own thread, and finish moves the outcome to the
 * main thread. status and result are written there just before a listener runs, so a listener
 * reading them sees this command's outcome; until then both are null.
 */
package com.calbeza.net.api;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import http.OkHttpClientHolder;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Makes the commands. Each runs on the app's one OkHttp client, so the cookies a command's response
 * sets (the login session) go with every later request.
 */
public final class CommandFactory {

    private CommandFactory() {
    }

    public static ICommand getCmd() {
        return new HttpCommand();
    }

    private static final class HttpCommand implements ICommand, Callback {
        private static final MediaType FORM = MediaType.get("application/x-www-form-urlencoded");
        /**
         * A handler on the main looper; finish posts through it so that status, result and the
         * listeners are all handled on the main thread.
         */
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private Listener listener;
        private Listener errorListener;
        private CommandStatus status;
        private String result;

        @Override
        public CommandStatus getStatus() {
            return status;
        }

        @Override
        public String getResult() {
            return result;
        }

        @Override
        public void setListener(Listener listener) {
            this.listener = listener;
        }

        @Override
        public void setIfError(Listener listener) {
            this.errorListener = listener;
        }

        @Override
        public void execPost(String url, String parameters) {
            // A null parameters string is sent as an empty form body.
            Request request = new Request.Builder()
                    .url(url)
                    .post(RequestBody.create(parameters == null ? "" : parameters, FORM))
                    .build();
            OkHttpClientHolder.getOkHttpClient().newCall(request).enqueue(this);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // A network failure gives kFailed with no body.
            finish(CommandStatus.kFailed, null);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The try-with-resources closes the response, and its body, on every path.
            try (Response r = response) {
                String body = r.body() != null ? r.body().string() : null;
                // A non-2xx answer is kFailed but keeps its body, so the listener can read it. An
                // IOException while reading the body is caught below and gives kFailed with null.
                finish(r.isSuccessful() ? CommandStatus.kSuccess : CommandStatus.kFailed, body);
            } catch (IOException e) {
                finish(CommandStatus.kFailed, null);
            }
        }

        private void finish(CommandStatus status, String result) {
            mainHandler.post(() -> {
                this.status = status;
                this.result = result;
                // A failure goes to errorListener when one is set, and otherwise to listener; a
                // success always goes to listener. With neither set, the outcome is only stored.
                Listener target = status != CommandStatus.kSuccess && errorListener != null ? errorListener : listener;
                if (target != null) {
                    target.onFinished(this);
                }
            });
        }
    }
}
