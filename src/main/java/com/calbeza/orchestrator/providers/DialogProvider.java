package com.calbeza.orchestrator.providers;

import com.calbeza.component.interfaces.DialogModel;
import com.calbeza.component.interfaces.DialogQueue;
import com.calbeza.component.providers.DialogModelProvider;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.orchestrator.uiEvents.OrchestratorDialogEvent;

import java.util.ArrayDeque;
import java.util.Deque;

import org.jetbrains.annotations.NotNull;

/**
 * Queues the dialogs that providers raise (post-login and post-logout notices, session warnings)
 * and asks the activity to show each one as a stacking dialog. A dialog already queued is not
 * added twice.
 */
public final class DialogProvider implements DialogQueue {
    private final Deque<DialogModel> dialogs = new ArrayDeque<>();

    @Override
    public synchronized boolean hasDialogsInQueue() {
        return !dialogs.isEmpty();
    }

    @Override
    public synchronized boolean addDialog(@NotNull DialogModel dialogModel) {
        if (dialogs.contains(dialogModel)) {
            return false;
        }
        dialogs.addLast(dialogModel);
        OrchestratorDialogEvent.Companion.invoke(UIEventMessageType.SHOW_SIMPLE_DIALOG,
                DialogModelProvider.createBundle(dialogModel));
        return true;
    }

    @Override
    public synchronized void clearDialogQueue() {
        dialogs.clear();
    }

    /**
     * The queued dialogs belonged to the session that has ended.
     */
    @Override
    public synchronized void clearDialogsAfterLogout() {
        dialogs.clear();
    }
}
