package com.calbeza.component.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.interfaces.EventBusRegistrant;
import com.calbeza.component.interfaces.EventBusSubscriber;
import com.calbeza.component.interfaces.FragmentTransitionHandler;
import com.calbeza.component.interfaces.PresentationLayer;
import com.calbeza.component.interfaces.UIEvent;
import com.calbeza.component.utilities.EventQueueHandler;
import com.calbeza.orchestrator.interfaces.OrchestratorHost;

import backkey.BackKeyListener;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Base of the app's screens. It inflates the view binding from injectLayout, registers on the event
 * bus while it exists, and queues the events its subscriber methods pass to addToUIEventQueue until
 * it is resumed (or at once, with receiveEventsInBackground); uiReadyToBeUpdated then drains them.
 * Added into a container it behaves as a plain fragment; shown with show() it is a dialog.
 */
public abstract class BaseFragment2<VB extends ViewBinding> extends DialogFragment
        implements EventBusSubscriber, EventBusRegistrant, FragmentTransitionHandler {

    private EventQueueHandler eventQueueHandler;
    private VB binding;
    private boolean receiveEventsInBackground = false;
    private boolean registerForEvents = true;

    public abstract VB injectLayout(@NonNull LayoutInflater inflater, ViewGroup container);

    public VB getBinding() {
        return binding;
    }

    public boolean getReceiveEventsInBackground() {
        return receiveEventsInBackground;
    }

    /**
     * When set, queued events are handed on while the screen is not resumed as well.
     */
    public void setReceiveEventsInBackground(boolean receiveEventsInBackground) {
        this.receiveEventsInBackground = receiveEventsInBackground;
    }

    public boolean getRegisterForEvents() {
        return registerForEvents;
    }

    /**
     * Set before super.onCreate; with false the screen stays off the event bus.
     */
    public void setRegisterForEvents(boolean registerForEvents) {
        this.registerForEvents = registerForEvents;
    }

    public boolean isAttached() {
        return isAdded();
    }

    public String getModuleTag() {
        return getClass().getCanonicalName();
    }

    /**
     * The screen host's presentation layer, or null while detached.
     */
    public PresentationLayer getPresentationLayer() {
        return getActivity() instanceof OrchestratorHost ? ((OrchestratorHost) getActivity()).getPresentationLayer() : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventQueueHandler = new EventQueueHandler(
                () -> (isResumed() || receiveEventsInBackground) && binding != null, this::uiReadyToBeUpdated, getModuleTag());
        if (savedInstanceState != null) {
            eventQueueHandler.addSavedUIEvents(savedInstanceState);
        }
        register();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = injectLayout(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /** Hears the activity's back key while this screen is resumed. */
    private final BackKeyListener backKeyListener = this::onBackKeyPressed;

    @Override
    public void onResume() {
        super.onResume();
        if (getPresentationLayer() != null) {
            getPresentationLayer().getBackKeyObserver().registerListener(backKeyListener);
        }
        eventQueueHandler.setQueueReadyToBeUpdated();
    }

    @Override
    public void onPause() {
        if (getPresentationLayer() != null) {
            getPresentationLayer().getBackKeyObserver().unregisterListener(backKeyListener);
        }
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        eventQueueHandler.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        unregister();
        super.onDestroy();
    }

    @Override
    public void register() {
        if (registerForEvents && !AppDepComponent.getComponentDep().getEventBus().isRegistered(this)) {
            AppDepComponent.getComponentDep().getEventBus().register(this);
        }
    }

    @Override
    public void unregister() {
        AppDepComponent.getComponentDep().getEventBus().unregister(this);
    }

    public void addToUIEventQueue(UIEvent uiEvent) {
        eventQueueHandler.addToEventQueue(uiEvent);
    }

    public boolean hasUIEvents() {
        return eventQueueHandler.hasEvents();
    }

    public UIEvent getUiEvent() {
        return eventQueueHandler.getEvent();
    }

    @Override
    public List<Long> getHandledEventIds() {
        return eventQueueHandler.getHandledEventIds();
    }

    @Override
    public boolean reKickEvent(long eventId) {
        return eventQueueHandler.reKickEvent(eventId);
    }

    /**
     * Drains the queue. Subclasses handle the types they know and pass each event on to
     * uiReadyToBeUpdated(UIEvent).
     */
    public void uiReadyToBeUpdated() {
        while (hasUIEvents()) {
            uiReadyToBeUpdated(getUiEvent());
        }
    }

    /**
     * Nothing is left to do for an event that reaches the base.
     */
    public void uiReadyToBeUpdated(UIEvent uiEvent) {
    }

    /**
     * Returns whether the back key was consumed; the base does not consume it.
     */
    public boolean onBackKeyPressed() {
        return false;
    }

    /**
     * Whether this is the last fragment its manager added and still shows.
     */
    public boolean isFrontFragment() {
        if (!isAdded()) {
            return false;
        }
        List<Fragment> fragments = getParentFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment.isVisible()) {
                return fragment == this;
            }
        }
        return false;
    }

    /**
     * A layout id for screens that inflate a plain layout instead of a generated binding; 0 when
     * the screen has a binding.
     */
    public int getInjectLayout() {
        return 0;
    }

    public String getAnalyticsTag() {
        return getModuleTag();
    }

    public Map<String, String> getAnalyticsAttributes() {
        return Collections.emptyMap();
    }

    /**
     * Reports this screen to analytics under getAnalyticsTag.
     */
    public void analyticsTagScreen() {
        AppDepComponent.getComponentDep().getAnalyticsHandler().tagScreen(getAnalyticsTag(), getAnalyticsAttributes());
    }

    /**
     * The arguments the screen was shown with.
     */
    public Bundle getParameters() {
        return getArguments();
    }

    @Override
    public void handleArgumentsUpdated(Bundle argumentsBundle) {
        if (!isStateSaved()) {
            setArguments(argumentsBundle);
        }
    }

    @Override
    public FragmentTransaction getShowFragmentTransaction(@NonNull FragmentTransaction transaction) {
        return transaction.add(this, getModuleTag());
    }

    @Override
    public FragmentTransaction getRemoveFragmentTransaction(FragmentTransaction transaction) {
        return transaction.remove(this);
    }

    public void hideKeyboard(View view) {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showKeyboard(View view) {
        view.requestFocus();
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Removes the screen; one shown as a dialog is dismissed.
     */
    @Override
    public void dismiss() {
        FragmentManager fragmentManager = isAdded() ? getParentFragmentManager() : null;
        if (fragmentManager != null && !fragmentManager.isStateSaved()) {
            super.dismiss();
        }
    }

    /**
     * Asks the activity for the given ActivityInfo orientation.
     */
    public void setSystemOrientation(int orientation) {
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(orientation);
        }
    }

    /**
     * True when the screen already stands in the orientation the activity asked for, so no
     * rotation (and recreation) is still to come.
     */
    public boolean isOrientationCalm() {
        if (getActivity() == null) {
            return false;
        }
        int requested = getActivity().getRequestedOrientation();
        int current = getResources().getConfiguration().orientation;
        if (requested == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            return current == android.content.res.Configuration.ORIENTATION_PORTRAIT;
        }
        if (requested == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            return current == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        }
        return true;
    }
}
