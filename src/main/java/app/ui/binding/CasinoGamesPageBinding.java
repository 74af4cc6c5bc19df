/*
 * Wraps the view tree of Layout.casino_games_page_container, exposing its FrameLayout root and one
 * CustomRecyclerView child. Both inflate overloads end in bind, which finds the child by ID and
 * either builds the binding or throws naming the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;
import com.calbeza.component.widgets.CustomRecyclerView;

import androidx.viewbinding.ViewBinding;

public final class CasinoGamesPageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CustomRecyclerView casinoGamesPageRecyclerView;

    private CasinoGamesPageBinding(@NonNull FrameLayout rootView,
            @NonNull CustomRecyclerView casinoGamesPageRecyclerView) {
        this.rootView = rootView;
        this.casinoGamesPageRecyclerView = casinoGamesPageRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CasinoGamesPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CasinoGamesPageBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed but attach is false so the parent's layout params apply to the
        // root, and the view is added below only when asked. With attachToParent true, a null
        // parent fails at addView.
        View root = inflater.inflate(Layout.casino_games_page_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CasinoGamesPageBinding bind(@NonNull View rootView) {
        int id;
        // Break leaves the labelled block and skips the return, so control reaches the throw with
        // id still holding the ID that was not found.
        missingId: {
            id = ViewIds.casinoGamesPageRecyclerView;
            CustomRecyclerView casinoGamesPageRecyclerView =
                    (CustomRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (casinoGamesPageRecyclerView == null) {
                break missingId;
            }

            // The root must be a FrameLayout or this cast throws ClassCastException.
            return new CasinoGamesPageBinding((FrameLayout) rootView, casinoGamesPageRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
