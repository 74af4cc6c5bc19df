/*
 * Holds typed references to the three DualDropTextView children of Layout.dualdrop_jackpot under a
 * LinearLayout root. Callers either inflate, which creates the tree and passes it to bind, or call
 * bind on a tree they already have. bind resolves each child once in a fixed order, so later reads
 * of the fields need no lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;
import com.calbeza.component.widgets.DualDropTextView;

import androidx.viewbinding.ViewBinding;

public final class DualDropJackpotBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DualDropTextView textViewJackpotGoal;

    @NonNull
    public final DualDropTextView textViewJackpotTitle;

    @NonNull
    public final DualDropTextView textViewJackpotValue;

    private DualDropJackpotBinding(@NonNull LinearLayout rootView,
            @NonNull DualDropTextView textViewJackpotGoal,
            @NonNull DualDropTextView textViewJackpotTitle,
            @NonNull DualDropTextView textViewJackpotValue) {
        this.rootView = rootView;
        this.textViewJackpotGoal = textViewJackpotGoal;
        this.textViewJackpotTitle = textViewJackpotTitle;
        this.textViewJackpotValue = textViewJackpotValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DualDropJackpotBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and never attaches.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DualDropJackpotBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the parent's layout params apply to the
        // root. attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(Layout.dualdrop_jackpot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DualDropJackpotBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching, so on the first miss id names that view. For
        // example, if goal and title are found but value is not, id equals
        // ViewIds.textViewJackpotValue when the block is left.
        missingId: {
            id = ViewIds.textViewJackpotGoal;
            DualDropTextView textViewJackpotGoal = (DualDropTextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewJackpotGoal == null) {
                break missingId;
            }

            id = ViewIds.textViewJackpotTitle;
            DualDropTextView textViewJackpotTitle = (DualDropTextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewJackpotTitle == null) {
                break missingId;
            }

            id = ViewIds.textViewJackpotValue;
            DualDropTextView textViewJackpotValue = (DualDropTextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewJackpotValue == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed. The root must be a LinearLayout or the
            // cast throws.
            return new DualDropJackpotBinding((LinearLayout) rootView, textViewJackpotGoal,
                    textViewJackpotTitle, textViewJackpotValue);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
