/*
 * Holds typed references to the recent-games screen's root, close button and results list. It is
 * built either by inflating the layout or by binding an existing view. inflate always inflates
 * detached and attaches by hand, and both paths end in bind. bind looks up each required child and
 * throws as soon as one is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

/**
 * Binding for the recent games screen: its close button and the list of recent games.
 */
public final class CasinoRecentBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageButton imageButtonClose;

    @NonNull
    public final RecyclerView recyclerViewSearchResults;

    private CasinoRecentBinding(@NonNull View rootView, @NonNull ImageButton imageButtonClose,
            @NonNull RecyclerView recyclerViewSearchResults) {
        this.rootView = rootView;
        this.imageButtonClose = imageButtonClose;
        this.recyclerViewSearchResults = recyclerViewSearchResults;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CasinoRecentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, which is the view bind needs. Attaching happens only when the caller asks for
        // it.
        View root = inflater.inflate(Layout.casino_recent_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CasinoRecentBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the thrown message names the first missing view.
        // For example, a missing close button reports imageButtonClose, and the list is never
        // searched.
        int id = ViewIds.imageButtonClose;
        ImageButton imageButtonClose = ViewBindings.findChildViewById(rootView, id);
        if (imageButtonClose != null) {
            id = ViewIds.recyclerViewSearchResults;
            RecyclerView recyclerViewSearchResults = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewSearchResults != null) {
                return new CasinoRecentBinding(rootView, imageButtonClose, recyclerViewSearchResults);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
