/*
 * Binds the loading dialog layout: inflate builds the LinearLayout tree, and bind finds two
 * TextViews, a message view and a title view. It fails with a NullPointerException naming the
 * first id not found. The message id comes from ViewIds while the title id comes from the R class,
 * so the two ids are read from different constant holders.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.R;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

/**
 * View binding class for {@link Layout#loading_dialog_v8}
 */
public final class LoadingDialogBinding implements ViewBinding {
    /**
     * Root view.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * {@link ViewIds#txtViewMsg}
     */
    @NonNull
    public final TextView txtViewMsg;

    /**
     * The title the auth library's loading dialog shows.
     */
    @NonNull
    public final TextView authTitleText;
    private LoadingDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView txtViewMsg, @NonNull TextView authTitleText) {
        this.rootView = rootView;
        this.txtViewMsg = txtViewMsg;
        this.authTitleText = authTitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Checks txtViewMsg before authTitleText, so if both are absent only txtViewMsg's id appears
     * in the error. rootView must be a LinearLayout for the final cast.
     */
    @NonNull
    public static LoadingDialogBinding bind(@NonNull View rootView) {
        int id = ViewIds.txtViewMsg;
        TextView txtViewMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (txtViewMsg == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Looked up with R.id.authTitleText directly rather than through a shared id variable, so
        // the error below reads the same constant again to build its name.
        TextView authTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.authTitleText);
        if (authTitleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.authTitleText)));
        }

        return new LoadingDialogBinding(((LinearLayout) rootView), txtViewMsg, authTitleText);
    }

    @NonNull
    public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since addView is called on it
     * otherwise.
     */
    @NonNull
    public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent
            ) {
        View root = inflater.inflate(Layout.loading_dialog_v8, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
