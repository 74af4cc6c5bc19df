package com.calbeza.orchestrator.providers;

import com.calbeza.component.interfaces.DialogModel;
import com.calbeza.component.interfaces.DialogQueue;
import com.calbeza.component.providers.DialogModelProvider;
import com.calbeza.component.uiEvents.ChildSupportDialogEvents;
import com.calbeza.component.uiEvents.UIEventMessageType;
import com.calbeza.orchestrator.uiEvents.OrchestratorDialogEvent;

import java.util.ArrayDeque;
import java.util.Deque;

import org.jetbrains.annotations.NotNull;

/**
 * Queues the dialogs that providers raise (post-login and post-logout notices, session warnings)
 * and asks the activity to show each one as a stacking dialog. A dialog already queued is not
 * added twice. A dialog of higher priority than every queued one (any dialog over an empty queue;
 * no priority ranks lowest, then the DialogPriorities order) first sends DIALOG_PRIORITY_CHANGED,
 * which pauses the game and closes lower dialogs; a shown dialog leaving the screen leaves the
 * queue with DIALOG_DISMISSED, and the game resumes once the queue is empty.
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
        boolean higher = true;
        for (DialogModel queued : dialogs) {
            higher &= rank(queued) < rank(dialogModel);
        }
        dialogs.addLast(dialogModel);
        if (higher) {
            ChildSupportDialogEvents.Companion.invoke(UIEventMessageType.DIALOG_PRIORITY_CHANGED, dialogModel);
        }
        OrchestratorDialogEvent.Companion.invoke(UIEventMessageType.SHOW_SIMPLE_DIALOG,
                DialogModelProvider.createBundle(dialogModel));
        return true;
    }

    @Override
    public synchronized void removeDialog(@NotNull DialogModel dialogModel) {
        for (DialogModel queued : dialogs) {
            if (queued.getUuid().equals(dialogModel.getUuid())) {
                dialogs.remove(queued);
                ChildSupportDialogEvents.Companion.invoke(UIEventMessageType.DIALOG_DISMISSED, queued);
                return;
            }
        }
    }

    private static int rank(DialogModel dialogModel) {
        return dialogModel.getDialogPriorities() == null ? -1 : dialogModel.getDialogPriorities().ordinal();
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
