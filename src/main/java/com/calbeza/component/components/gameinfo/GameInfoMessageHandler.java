/*
 * A Handler callback shared by four owners. The target is cast by kind, and the chosen static
 * method decides whether the message counts as handled.
 */
package com.calbeza.component.components.gameinfo;

import android.os.Handler;
import android.os.Message;

import com.calbeza.component.components.gamepod.GamePodViewHolder;
import com.calbeza.orchestrator.providers.ChildSupportProvider;

import handlers.MessageCallbackHost;

public final class GameInfoMessageHandler implements Handler.Callback {
    // Selects which message handler is called and how target is cast.
    public final int kind;
    public final Object target;

    public GameInfoMessageHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // The handler's boolean is returned as is, so false lets the Handler fall back to its own
        // handleMessage. Kind 3 and any unlisted value go to ChildSupportProvider.
        switch (kind) {
            case 0: return GameInfoFragment2.onInProgressMessage((GameInfoFragment2) target, message);
            case 1: return GamePodViewHolder.handleMainThreadMessage((GamePodViewHolder) target, message);
            case 2: return MessageCallbackHost.onHandleMessage((MessageCallbackHost) target, message);
            default: return ChildSupportProvider.dispatchHandlerMessage((ChildSupportProvider) target, message);
        }
    }
}
