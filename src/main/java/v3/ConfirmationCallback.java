package v3;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * A callback that travels with a dialog request; the dialog confirms through it.
 */
public class ConfirmationCallback extends ResultReceiver {
    public static final int CONFIRMED = 1;

    public ConfirmationCallback(Handler handler) {
        super(handler);
    }

    public void onConfirmed() {
        send(CONFIRMED, Bundle.EMPTY);
    }
}
