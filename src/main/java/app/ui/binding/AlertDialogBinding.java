/*
 * Holds typed references to the views of an alert dialog layout: a title text, a message text and
 * a LoadingButton, all under one RelativeLayout. The inflate methods build the hierarchy from the
 * alert_dialog layout and pass its root to bind. bind finds each required child by id and throws
 * as soon as one is absent. Once built, every reference is final and points into the same view
 * tree that getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calbeza.component.widgets.LoadingButton;

import androidx.viewbinding.ViewBinding;

public final class AlertDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LoadingButton buttonOK;

    @NonNull
    public final TextView textViewMessage;

    @NonNull
    public final TextView textViewTitle;

    /**
     * Holds the same RelativeLayout object as rootView, because the constructor gets the root for
     * both, so changes made through either reference reach one view.
     */
    @NonNull
    public final RelativeLayout wrapperLayout;

    private AlertDialogBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LoadingButton buttonOK,
            @NonNull TextView textViewMessage,
            @NonNull TextView textViewTitle,
            @NonNull RelativeLayout wrapperLayout
    ) {
        this.rootView = rootView;
        this.buttonOK = buttonOK;
        this.textViewMessage = textViewMessage;
        this.textViewTitle = textViewTitle;
        this.wrapperLayout = wrapperLayout;
    }

    @NonNull
    public static AlertDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching. A break out of this labeled block therefore
        // leaves the first missing view's id in id, and the throw below can name it. If buttonOK
        // is found but textViewMessage is not, the message names the textViewMessage resource and
        // textViewTitle is never searched.
        missingId: {
            id = com.calbeza.component.ViewIds.buttonOK;
            LoadingButton buttonOK = (LoadingButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (buttonOK == null) {
                break missingId;
            }

            id = com.calbeza.component.ViewIds.textViewMessage;
            TextView textViewMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textViewMessage == null) {
                break missingId;
            }

            id = com.calbeza.component.ViewIds.textViewTitle;
            TextView textViewTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textViewTitle == null) {
                break missingId;
            }

            // The root is cast here rather than searched for, because findChildViewById only looks
            // below the view it is given. A root that is not a RelativeLayout fails here with
            // ClassCastException.
            return new AlertDialogBinding((RelativeLayout) rootView, buttonOK, textViewMessage,
                    textViewTitle, (RelativeLayout) rootView);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the exception
        // text shows a readable name rather than a raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout parameters,
        // and it returns the layout's own root, which bind needs. A true attachToParent with a
        // null parent throws NullPointerException at addView.
        View root = inflater.inflate(com.calbeza.component.Layout.alert_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
