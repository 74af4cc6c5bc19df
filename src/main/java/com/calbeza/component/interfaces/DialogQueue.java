package com.calbeza.component.interfaces;

import org.jetbrains.annotations.NotNull;

public interface DialogQueue {
    boolean hasDialogsInQueue();

    /**
     * Reports the result as a boolean. dialogModel must not be null.
     */
    boolean addDialog(@NotNull DialogModel dialogModel);

    void clearDialogQueue();

    /**
     * This is kept apart from clearDialogQueue for use after logout.
     */
    void clearDialogsAfterLogout();
}
