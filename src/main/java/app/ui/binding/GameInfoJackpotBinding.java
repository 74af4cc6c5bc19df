/*
 * Binds the title and value TextView children inside the LinearLayout root of
 * Layout.game_info_jackpot_container. inflate builds the tree and hands it to bind, and bind also
 * works on a tree inflated elsewhere. It throws instead of returning a binding with a missing
 * view.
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
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class GameInfoJackpotBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textViewJackpotTitle;

    @NonNull
    public final TextView textViewJackpotValue;

    private GameInfoJackpotBinding(@NonNull LinearLayout rootView,
            @NonNull TextView textViewJackpotTitle, @NonNull TextView textViewJackpotValue) {
        this.rootView = rootView;
        this.textViewJackpotTitle = textViewJackpotTitle;
        this.textViewJackpotValue = textViewJackpotValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GameInfoJackpotBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameInfoJackpotBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params even when attachToParent is false. Passing true with a
        // null parent fails at addView.
        View root = inflater.inflate(Layout.game_info_jackpot_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameInfoJackpotBinding bind(@NonNull View rootView) {
        int id;
        // Title is looked up before value, so when both are absent the exception names the title
        // ID.
        missingId: {
            id = ViewIds.textViewJackpotTitle;
            TextView textViewJackpotTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewJackpotTitle == null) {
                break missingId;
            }

            id = ViewIds.textViewJackpotValue;
            TextView textViewJackpotValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewJackpotValue == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new GameInfoJackpotBinding((LinearLayout) rootView, textViewJackpotTitle,
                    textViewJackpotValue);
        }
        // The message carries the resource name of the ID held in id when the block was left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
