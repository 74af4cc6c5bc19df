/*
 * Runs logout for the auth module. logout calls willLogout on the management interface with a
 * LogoutResultReceiver, which finishes the cleanup on a dedicated background thread. That thread
 * and its Handler are created once, at construction, and shared by every receiver. A queued
 * AUTH_NOTIFICATIONS_LOGOUT event also triggers a standard logout when handleIncomingEvents drains
 * the queue.
 */
package com.calbeza.orchestrator.auth.managers;

import android.os.Handler;
import android.os.HandlerThread;

import com.calbeza.component.interfaces.UIEvent;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.orchestrator.auth.uiEvents.AuthNotificationsEventBus;
import com.calbeza.orchestrator.enums.LogoutType;
import app.eventbus.EventSubscriber;
import authapi.AuthenticationManagementInterface;

public final class LogoutManager extends BaseAuthenticationManager implements LogoutInterface {
    public static final String TAG = "com.calbeza.orchestrator.auth.managers.m";
    /**
     * Package-private so that LogoutResultReceiver can post its cleanup onto the logout thread.
     */
    Handler logoutHandler;
    private static final String THREAD_NAME = "LogoutProcess";

    public LogoutManager(AuthenticationManagementInterface managementInterface) {
        super(managementInterface);
        this.register();
        this.createLogoutHandler();
    }

    private void createLogoutHandler() {
        HandlerThread handlerThread = new HandlerThread(THREAD_NAME);
        // The thread must be started before getLooper is called, because HandlerThread.getLooper
        // returns null for a thread that is not alive.
        handlerThread.start();
        logoutHandler = new Handler(handlerThread.getLooper());
    }

    @Override
    public UIEvent getUiEvent() {
        return super.getUiEvent();
    }

    @Override
    public String getModuleTag() {
        return TAG;
    }

    @EventSubscriber
    public void onEventMessage(AuthNotificationsEventBus event) {
        this.addToUIEventQueue(event);
    }

    @Override
    public void handleIncomingEvents() {
        while (this.hasUIEvents()) {
            UIEvent event = this.getUiEvent();
            switch (event.getUIEventType()) {
                case AUTH_NOTIFICATIONS_LOGOUT:
                    this.logout(LogoutType.STANDARD);
                    break;
                default:
                    break;
            }
            super.handleIncomingEvents(event);
        }
    }

    @Override
    public void logout(final LogoutType logoutType) {
        // Each call creates a new receiver that carries the logout type through to the final
        // cleanup.
        this.getManagementInterface().willLogout(new LogoutResultReceiver(this, logoutType));
    }

    @Override
    public boolean hasUIEvents() {
        return super.hasUIEvents();
    }
}
