/*
 * Loads remote images into views through Glide, bound to the application context, and reports
 * results to an optional app callback. Each load method follows the same path: parse the URL,
 * optionally add the shared cross-fade, a size override, a placeholder or error resource, attach
 * the listener built by callback, then load into the view or only preload. On failure,
 * logFailureMsg picks a reason from the URL's shape. When the URL looks valid, it also starts a
 * background HTTP check whose result is logged as a separate warning.
 */
package com.calbeza.orchestrator.providers;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.calbeza.component.interfaces.ImageProviderInterface;
import com.calbeza.component.interfaces.ImageProviderInterface.ImageLoadCallback;
import com.calbeza.component.enums.LogLevel;
import com.calbeza.orchestrator.AppDep;
import com.calbeza.orchestrator.logging.Logger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.bumptech.glide.request.target.Target;

public final class GlideImageLoader implements ImageProviderInterface {

    /**
     * Built once in the constructor and shared by every animated variant: a 300 ms cross-fade,
     * with cross-fading enabled so the placeholder fades out while the image fades in.
     */
    private DrawableCrossFadeFactory factory;

    public GlideImageLoader(){
        factory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
    }

    /**
     * Wraps the optional app callback so each request logs failures with the URL it was given.
     * With a null callback, failures are still logged without metadata, and successes are ignored.
     */
    private <R> RequestListener<R> callback(String url, ImageLoadCallback appCallback) {
        return new RequestListener<R>() {

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
                if (appCallback != null) {
                    // The callback's metadata is merged into the log entry before onError runs.
                    logFailureMsg(url, e, appCallback.getMetaData());
                    appCallback.onError();
                } else {
                    logFailureMsg(url, e, null);
                }
                // Returning false leaves the failure to Glide's normal handling, so an error
                // drawable set with error(...) is still shown.
                return false;
            }

            @Override
            public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
                if (appCallback != null) {
                    // A drawable of any type is passed on; any other resource is reported as an
                    // error.
                    if (resource instanceof Drawable) {
                        appCallback.onSuccess((Drawable) resource);
                    } else {
                        appCallback.onError();
                    }
                }
                // Returning false lets Glide still set the resource on the target and run any
                // transition; the callback only observes the result.
                return false;
            }
        };
    }

    /**
     * No view is involved: preload only fetches the image into Glide's caches, and the outcome
     * reaches the caller only through the callback.
     */
    @Override
    public void fetchImage(String url, final ImageLoadCallback callback) {

        RequestManager requestManager = Glide.with(AppDep.getDep().getAppContext());
        RequestBuilder<Drawable> builder =  requestManager.load(ImageProviderInterface.parseUri(url));
        builder.listener(callback(url, callback));

        builder.preload();

    }

    @Override
    public void loadImage(String url, int animationId, @NonNull ImageView target, int width, int height, final ImageLoadCallback callback) {
        RequestManager requestManager = Glide.with(AppDep.getDep().getAppContext());
        RequestBuilder<Drawable> builder = requestManager.load(ImageProviderInterface.parseUri(url));
        builder.transition(DrawableTransitionOptions.with(factory));
        // The image is decoded at the given width and height rather than the view's measured size.
        builder = builder.override(width, height);
        builder = builder.placeholder(animationId);
        builder.listener(callback(url, callback));
        builder.into(target);
    }

    @Override
    public void loadImageWithRoundedCorners(String url, int animationId, @NonNull ImageView target, int cornerRadius, final ImageLoadCallback callback){
        RequestManager requestManager = Glide.with(AppDep.getDep().getAppContext());
        RequestBuilder<Drawable> builder = requestManager.load(ImageProviderInterface.parseUri(url));
        builder.transition(DrawableTransitionOptions.with(factory));
        builder = builder.placeholder(animationId);
        builder.listener(callback(url, callback));
        // MultiTransformation applies its parts in order: center-crop to the target first, then
        // round the corners of the cropped result. In the reverse order, the crop would cut the
        // rounded corners away.
        builder.transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(cornerRadius))).into(target);
    }

    @Override
    public void loadImageNoAnimation(String url, int placeHolderRes, @NonNull ImageView target, final ImageLoadCallback callback) {
        RequestManager requestManager = Glide.with(AppDep.getDep().getAppContext());
        RequestBuilder<Drawable> builder = requestManager.load(ImageProviderInterface.parseUri(url));
        builder = builder.placeholder(placeHolderRes);
        builder.listener(callback(url, callback));
        builder.into(target);
    }

    @Override
    public void loadImage(String url, int animationId, @NonNull ImageView target, final ImageLoadCallback callback) {

        RequestManager requestManager = Glide.with(AppDep.getDep().getAppContext());
        RequestBuilder<Drawable> builder = requestManager.load(ImageProviderInterface.parseUri(url));
        builder.transition(DrawableTransitionOptions.with(factory));
        builder = builder.placeholder(animationId);
        builder.listener(callback(url, callback));
        builder.into(target);
    }

    @Override
    public void loadImage(String url, int animationId, @NonNull ImageView target, boolean isOriginalSize, final ImageLoadCallback callback) {

        RequestManager requestManager = Glide.with(AppDep.getDep().getAppContext());
        RequestBuilder<Drawable> builder = requestManager.load(ImageProviderInterface.parseUri(url));
        builder.transition(DrawableTransitionOptions.with(factory));
        // Integer.MIN_VALUE for both dimensions keeps the original image size
        if (isOriginalSize) builder = builder.override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        builder = builder.placeholder(animationId);
        builder.listener(callback(url, callback));
        builder.into(target);
    }

    @Override
    public void loadImage(String url, @NonNull ImageView target,  final ImageLoadCallback callback) {

        RequestManager requestManager = Glide.with(AppDep.getDep().getAppContext());
        RequestBuilder<Drawable> builder = requestManager.load(ImageProviderInterface.parseUri(url));
        builder.transition(DrawableTransitionOptions.with(factory));
        builder.listener(callback(url, callback));
        builder.into(target);
    }

    @Override
    public void loadImage(String url, @NonNull ImageView target, int animationId, final ImageLoadCallback callback) {

        RequestManager requestManager = Glide.with(AppDep.getDep().getAppContext());
        RequestBuilder<Drawable> builder = requestManager.load(ImageProviderInterface.parseUri(url));
        builder.transition(DrawableTransitionOptions.with(factory));
        // Unlike the placeholder variants, this resource is shown only when the load fails; the
        // view keeps its current content while loading.
        builder = builder.error(animationId);
        builder.listener(callback(url, callback));
        builder.into(target);

    }

    @Override
    public void loadImage(String url, @NonNull ImageView target, int width, int height, final ImageLoadCallback callback) {

        RequestManager requestManager = Glide.with(AppDep.getDep().getAppContext());
        RequestBuilder<Drawable> builder = requestManager.load(ImageProviderInterface.parseUri(url));
        builder = builder.override(width, height);
        builder.transition(DrawableTransitionOptions.with(factory));
        builder.listener(callback(url, callback));
        builder.into(target);

    }

    @Override
    public void loadImageNoAnimation(String url, @NonNull ImageView target, int placeHolderRes, final ImageLoadCallback callback) {
        RequestManager requestManager = Glide.with(AppDep.getDep().getAppContext());
        RequestBuilder<Drawable> builder = requestManager.load(ImageProviderInterface.parseUri(url));
        // The resource is set as an error drawable, so despite the parameter name it appears only
        // on failure, with no fade on success.
        builder = builder.error(placeHolderRes);
        builder.listener(callback(url, callback));
        builder.into(target);
    }

    @Override
    public void loadImageNoAnimation(String url, @NonNull ImageView target, final ImageLoadCallback callback) {
        RequestManager requestManager = Glide.with(AppDep.getDep().getAppContext());
        RequestBuilder<Drawable> builder = requestManager.load(ImageProviderInterface.parseUri(url));
        // Bare request: no transition, placeholder or size override, so Glide sizes to the view.
        builder.listener(callback(url, callback));
        builder.into(target);
    }

    @Override
    public void loadImageNoAnimation(String url, @NonNull ImageView target, final int width, final int height, final ImageLoadCallback callback) {
        RequestBuilder<Drawable> builder = Glide.with(AppDep.getDep().getAppContext()).load(ImageProviderInterface.parseUri(url));
        builder = builder.override(width, height);
        builder.listener(callback(url, callback));
        builder.into(target);
    }

    @Override
    public void loadImage(@NonNull ImageView into, String imageUrl, int defaultImage, boolean addToCache, final ImageLoadCallback imageCallback) {
        RequestBuilder<Drawable> builder = Glide.with(AppDep.getDep().getAppContext()).load(ImageProviderInterface.parseUri(imageUrl));
        builder.transition(DrawableTransitionOptions.with(factory));
        // Inverts the flag: addToCache false makes Glide bypass its memory cache for this request,
        // while true keeps the default memory caching.
        builder = builder.placeholder(defaultImage).skipMemoryCache(!addToCache);
        builder.listener(callback(imageUrl, imageCallback));
        builder.into(into);
    }

    /**
     * Makes a plain HTTP request to the image URL to explain a failure Glide gave no reason for,
     * and logs only when something is wrong. For example, a 404 adds responseCode "404" and reason
     * "Bad response code". An IOException is logged with the exception attached. A 200 logs
     * nothing. The connection is released in finally whatever the outcome.
     */
    private static void checkResponseCode(String cdnUrl,Map<String,String> extraMap){
        String message = null;
        IOException failure = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(cdnUrl);
            connection = (HttpURLConnection) url.openConnection();
            int responseCode = connection.getResponseCode();
            if(responseCode!=200){
                message = "Bad response code";
                extraMap.put(Logger.ExtraParam.responseCode.name(),String.valueOf(responseCode));
            }
        } catch (IOException e) {
            message = "Failed to connect to url";
            failure = e;
        } finally {
            if (connection != null) connection.disconnect();
            if(message!=null){
                extraMap.put(Logger.ExtraParam.reason.name(), message);
                AppDep.getDep().getLogger().log(LogLevel.WARN, "Failed to load image", failure, extraMap);
            }
        }
    }

    /**
     * Collects the URL, the caller's metadata and the Glide exception message, then assigns one
     * reason by testing the URL's shape in order, where the first match wins. Only a URL that
     * passes every shape test triggers the background response-code check.
     */
    private void logFailureMsg(String url, GlideException e, Map<String, String> metadata) {

        String failureReason;

        // setup extra details
        Map<String, String> extraParams = Logger.createExtraParam(Logger.ExtraParam.url, url);
        if (metadata != null) {
            for (String key : metadata.keySet()) {
                extraParams.put(key, metadata.get(key));
            }
        }
        // Glide may report a failure without an exception, so the message is added only when one
        // exists.
        if(e != null) extraParams.put(Logger.ExtraParam.glideException.name(), e.getMessage());

        if (url == null) {
            failureReason = "Url is null";
        } else if (url.isEmpty()) {
            failureReason = "Url is empty";
        } else if (url.length() < AppDep.getDep().getClientConstantsProvider().getCdnUrl().length()) {
            failureReason = "Does not contain valid cdn path";
        } else if (url.equals(AppDep.getDep().getClientConstantsProvider().getCdnUrl())) {
            failureReason = "Contains cdn path only";
        } else if (!url.toLowerCase(Locale.getDefault()).startsWith(AppDep.getDep().getClientConstantsProvider().getCdnUrl())) {
            failureReason = "Does not start with cdn path";
        } else if (!url.toLowerCase(Locale.getDefault()).endsWith(".png") && !url.toLowerCase(Locale.getDefault()).endsWith(".jpg")) {
            failureReason = "Unsupported file extension";
        } else {

            // check the response code off the calling thread
            final Map<String, String> checkParams = new HashMap<>(extraParams);
            AsyncTask.execute(() -> checkResponseCode(url, checkParams));
            // "Unknown Error" is logged at once; anything the response-code check finds arrives
            // later as a second warning.
            failureReason = "Unknown Error";
        }

        extraParams.put(Logger.ExtraParam.reason.name(), failureReason);
        // No throwable is passed here because the Glide exception's message already sits in the
        // extra parameters.
        AppDep.getDep().getLogger().log(LogLevel.WARN, "Failed to load image", null, extraParams);

    }

}
