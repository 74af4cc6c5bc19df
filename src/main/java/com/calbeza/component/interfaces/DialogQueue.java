package com.calbeza.component.interfaces;

import org.jetbrains.annotations.NotNull;

public interface DialogQueue {
    boolean hasDialogsInQueue();

    /**
     * Reports the result as a boolean. dialogModel must not be null.
     */
    boolean addDialog(@NotNull DialogModel dialogModel);

    /**
     * A shown dialog left the screen: it leaves the queue (matched by uuid).
     */
    void removeDialog(@NotNull DialogModel dialogModel);

    void clearDialogQueue();

    /**
     * This is kept apart from clearDialogQueue for use after logout.
     */
    void clearDialogsAfterLogout();
}
