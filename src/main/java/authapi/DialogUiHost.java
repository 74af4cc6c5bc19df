package authapi;

/**
 * A dialog of the authentication library that takes queued bus events once it is on screen.
 */
public interface DialogUiHost {
    void uiReadyToBeUpdated();

    String getModuleTag();
}
