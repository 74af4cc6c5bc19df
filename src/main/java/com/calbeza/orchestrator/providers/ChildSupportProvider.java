package com.calbeza.orchestrator.providers;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import c9.EventSubscriber;

import com.calbeza.component.StringResources;
import com.calbeza.component.interfaces.UIEvent;
import com.calbeza.component.providers.DialogModelProvider;
import com.calbeza.component.uiEvents.ChildSupportDialogEvents;
import com.calbeza.component.uiEvents.ChildSupportEvent;
import com.calbeza.component.uiEvents.TimerEvent;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.orchestrator.AppDep;
import com.calbeza.orchestrator.AuthStringKeys;
import com.calbeza.orchestrator.feeds.ChildSupportAcceptFeed;
import com.calbeza.orchestrator.feeds.ChildSupportFeed;
import com.calbeza.orchestrator.uiEvents.ChildSupportAcceptedEvent;

public final class ChildSupportProvider extends UIEventProvider {

    private static final int MS = 1000;
    private static final int DEFAULT_POLL_INTERVAL_MS = 15000;
    private int pollInterval = DEFAULT_POLL_INTERVAL_MS;
    private boolean polling = false;

    private final HandlerThread handlerThread;
    private final Handler messageHandler;

    private static final int MSG_START = 1;
    private static final int MSG_STOP = 2;
    private static final int MSG_POLL_INTERVAL_UPDATED = 3;
    private static final int MSG_POLL = 4;
    private static final int MSG_DISPLAY = 5;
    private static final int MSG_ACCEPT = 6;

    private static final String TIMER_THREAD_NAME = "PollThread";

    private static final String CHILD_SUPPORT_DIALOG_TAG = "ChildSupportDialog";

    public ChildSupportProvider() {

        handlerThread = new HandlerThread(TIMER_THREAD_NAME, android.os.Process.THREAD_PRIORITY_BACKGROUND);
        messageHandler = makeHandler();

        register();
    }

    @Override
    public boolean isShutdownRequired() {
        return true;
    }

    @EventSubscriber
    public void onEventMessage(ChildSupportEvent event) {
        addToUIEventQueue(event);
    }

    @EventSubscriber
    public void onEventMessage(TimerEvent event) {
        addToUIEventQueue(event);
    }

    private Handler makeHandler(){
        handlerThread.start();
        return new Handler(handlerThread.getLooper(), message -> dispatchHandlerMessage(this, message));
    }

    private boolean shouldResumePolling() {
        return polling &&
                !messageHandler.hasMessages(MSG_POLL) &&
                !AppDep.getDep().getActivityLifeCycleInfoProvider().isBackgrounded();
    }

    private void showDialog() {
        ChildSupportDialogEvents.Companion.invoke(
                UIEventMessageType.CHILDSUPPORT_DIALOG,
                new DialogModelProvider()
                        .create(CHILD_SUPPORT_DIALOG_TAG)
                        .withTitle(AuthStringKeys.childsupport_dialog_title)
                        .withMessage(AuthStringKeys.childsupport_dialog_text)
                        .withButtonPositive(StringResources.simple_dialog_close)
                        .withAutoDismiss(false)
                        .withCallback(data -> messageHandler.sendEmptyMessage(MSG_ACCEPT))
        );
    }

    private void startPoll() {
        if (!messageHandler.hasMessages(MSG_START)){
            messageHandler.sendEmptyMessage(MSG_START);
        }
    }

    private void stopPoll() {
        if (!messageHandler.hasMessages(MSG_STOP)){
            messageHandler.sendEmptyMessage(MSG_STOP);
        }
    }

    private void updatePollInterval(int newPollIntervalSeconds) {
        int newPollInterval = MS * newPollIntervalSeconds ;
        if (pollInterval != newPollInterval) {
            pollInterval = newPollInterval;
            messageHandler.sendEmptyMessage(MSG_POLL_INTERVAL_UPDATED);
        }
    }

    // Runs on the poll thread; polling stops while the app is backgrounded
    public static boolean dispatchHandlerMessage(ChildSupportProvider provider, Message message) {
        switch (message.what) {
            case MSG_START:
                provider.polling = true;
                if (!provider.messageHandler.hasMessages(MSG_POLL)){
                    provider.messageHandler.sendEmptyMessage(MSG_POLL);
                }
                break;
            case MSG_STOP:
                provider.polling = false;
                provider.messageHandler.removeMessages(MSG_POLL);
                break;
            case MSG_POLL_INTERVAL_UPDATED:
                if (provider.messageHandler.hasMessages(MSG_POLL)){
                    provider.messageHandler.removeMessages(MSG_POLL);
                    provider.messageHandler.sendEmptyMessageDelayed(MSG_POLL, provider.pollInterval);
                }
                break;
            case MSG_POLL:
                if ( !AppDep.getDep().getActivityLifeCycleInfoProvider().isBackgrounded() ) {
                    ChildSupportFeed.sendRequestMessage();
                    provider.messageHandler.sendEmptyMessageDelayed(MSG_POLL, provider.pollInterval);
                } else {
                    provider.messageHandler.removeMessages(MSG_POLL);
                }
                break;
            case MSG_DISPLAY:
                provider.messageHandler.sendEmptyMessage(MSG_STOP);
                provider.showDialog();
                break;
            case MSG_ACCEPT:
                ChildSupportAcceptFeed.sendRequestMessage();
                break;
        }
        return false;
    }

    @Override
    public void handleIncomingEvents() {
        while (hasUIEvents()) {
            UIEvent t_uiEvent = getUiEvent();
            switch (t_uiEvent.getUIEventType()) {
                case ONE_SECOND_TIMER_FIRED:
                    if (shouldResumePolling()) {
                        startPoll();
                    }
                    break;
                case CHILDSUPPORT_START:
                    startPoll();
                    break;
                case CHILDSUPPORT_STOP:
                    stopPoll();
                    break;
                case CHILDSUPPORT_CHECKED:
                    ChildSupportFeed t_childSupportFeed = (ChildSupportFeed) t_uiEvent.getDataObject();
                    updatePollInterval(t_childSupportFeed.checkInterval);
                    if ( Boolean.valueOf(t_childSupportFeed.displayMessage)){
                        messageHandler.sendEmptyMessage(MSG_DISPLAY);
                    }
                    break;
                case CHILDSUPPORT_ACCEPTED:
                    ChildSupportAcceptedEvent.Companion.invoke(UIEventMessageType.CHILDSUPPORT_DIALOG);
                    messageHandler.sendEmptyMessage(MSG_START);
                    break;
                default:
                    break;
            }
            super.handleIncomingEvents(t_uiEvent);
        }
    }
}
