/*
 * Gives typed access to the message dialog's header, message text and OK button, with a
 * LinearLayout as its root. inflate creates the view detached, adds it to the parent only when
 * asked, and hands it to bind. bind checks the three children in a fixed order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.R;
import com.calbeza.component.widgets.LoadingButton;

/**
 * Binding for the auth library's message dialog: a header, the message text and an OK button.
 */
public final class MessageDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtViewHeader;

    @NonNull
    public final TextView txtViewTxt;

    @NonNull
    public final LoadingButton btnOK;

    private MessageDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView txtViewHeader,
            @NonNull TextView txtViewTxt, @NonNull LoadingButton btnOK) {
        this.rootView = rootView;
        this.txtViewHeader = txtViewHeader;
        this.txtViewTxt = txtViewTxt;
        this.btnOK = btnOK;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.message_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageDialogBinding bind(@NonNull View rootView) {
        // Lookups run header, then text, then button, and id tracks the current one so the
        // exception names the first missing child. For example, a layout lacking btnOK fails with
        // that resource name after both text views were found.
        int id = R.id.txtViewHeader;
        TextView txtViewHeader = ViewBindings.findChildViewById(rootView, id);
        if (txtViewHeader != null) {
            id = R.id.txtViewTxt;
            TextView txtViewTxt = ViewBindings.findChildViewById(rootView, id);
            if (txtViewTxt != null) {
                id = R.id.btnOK;
                LoadingButton btnOK = ViewBindings.findChildViewById(rootView, id);
                if (btnOK != null) {
                    // The cast assumes the root is a LinearLayout. Any other root throws
                    // ClassCastException here, not the missing-view exception.
                    return new MessageDialogBinding((LinearLayout) rootView, txtViewHeader, txtViewTxt, btnOK);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
