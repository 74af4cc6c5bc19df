/*
 * Binds a LinearLayout-rooted header holding a session timer text, two link views, a close button
 * and a search area. The search area has an input field, clear and search icons, a results label
 * and previous/next navigation. The inflate overloads inflate the layout and hand the root to
 * bind. bind resolves thirteen children by id in a fixed order and throws a NullPointerException
 * naming the first one it cannot find. The instance is built only after every lookup succeeds, so
 * all public fields are non-null. The id constants use snake_case entries, while the fields use
 * camelCase forms of the same words.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.calbeza.component.Layout;

import androidx.viewbinding.ViewBinding;

/**
 * Strongly-typed wrapper around the {@code session_header_usa} layout.
 */
public final class SessionHeaderUsaBinding implements ViewBinding {

    /**
     * Returned by getRoot. It is cast from the view handed to bind only at the final construction
     * step.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Public view fields are final and set once, so callers hold direct references to views inside
     * the tree.
     */
    @NonNull public final ImageView clearBtn;
    @NonNull public final AppCompatButton closeBtn;
    @NonNull public final TextView elapsedTimeSessionTextview;
    @NonNull public final ImageView gamblingAuthorityLink;
    @NonNull public final LinearLayout helpSearchbar;
    /**
     * An EditText, so callers can read or change its text directly through this field.
     */
    @NonNull public final EditText inputField;
    /**
     * A LinearLayout found by id beneath the root, separate from the two arrow image views it is
     * named alongside.
     */
    @NonNull public final LinearLayout resultsNav;
    @NonNull public final ImageView resultsNavNext;
    @NonNull public final ImageView resultsNavPrevious;
    @NonNull public final TextView rgLink;
    /**
     * Another nested LinearLayout, distinct from both helpSearchbar and the root.
     */
    @NonNull public final LinearLayout searchContainer;
    @NonNull public final ImageView searchIcon;
    @NonNull public final TextView searchResults;

    private SessionHeaderUsaBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView clearBtn,
            @NonNull AppCompatButton closeBtn,
            @NonNull TextView elapsedTimeSessionTextview,
            @NonNull ImageView gamblingAuthorityLink,
            @NonNull LinearLayout helpSearchbar,
            @NonNull EditText inputField,
            @NonNull LinearLayout resultsNav,
            @NonNull ImageView resultsNavNext,
            @NonNull ImageView resultsNavPrevious,
            @NonNull TextView rgLink,
            @NonNull LinearLayout searchContainer,
            @NonNull ImageView searchIcon,
            @NonNull TextView searchResults) {
        this.rootView = rootView;
        this.clearBtn = clearBtn;
        this.closeBtn = closeBtn;
        this.elapsedTimeSessionTextview = elapsedTimeSessionTextview;
        this.gamblingAuthorityLink = gamblingAuthorityLink;
        this.helpSearchbar = helpSearchbar;
        this.inputField = inputField;
        this.resultsNav = resultsNav;
        this.resultsNavNext = resultsNavNext;
        this.resultsNavPrevious = resultsNavPrevious;
        this.rgLink = rgLink;
        this.searchContainer = searchContainer;
        this.searchIcon = searchIcon;
        this.searchResults = searchResults;
    }

    @NonNull
    public static SessionHeaderUsaBinding bind(@NonNull View rootView) {
        // The id constant is looked up by its snake_case name while the field keeps the camelCase
        // form. Renaming one side does not rename the other.
        final int clearBtnId = com.calbeza.component.ViewIds.clear_btn;
        // findChildViewById searches below the root at any depth. Views nested inside the search
        // containers are therefore found without first resolving those containers.
        ImageView clearBtn = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, clearBtnId);
        if (clearBtn == null) {
            return throwMissingId(rootView, clearBtnId);
        }

        final int closeBtnId = com.calbeza.component.ViewIds.close_btn;
        // The close control is cast to AppCompatButton. A plain Button in the layout would throw
        // ClassCastException here rather than the missing-id error.
        AppCompatButton closeBtn = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, closeBtnId);
        if (closeBtn == null) {
            return throwMissingId(rootView, closeBtnId);
        }

        final int elapsedTimeSessionTextviewId = com.calbeza.component.ViewIds.elapsed_time_session_textview;
        TextView elapsedTimeSessionTextview =
                (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, elapsedTimeSessionTextviewId);
        if (elapsedTimeSessionTextview == null) {
            return throwMissingId(rootView, elapsedTimeSessionTextviewId);
        }

        final int gamblingAuthorityLinkId = com.calbeza.component.ViewIds.gambling_authority_link;
        // The link views differ in type: this one is cast to ImageView, while the rg link below is
        // cast to TextView. Each cast must match the class declared in the layout.
        ImageView gamblingAuthorityLink = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, gamblingAuthorityLinkId);
        if (gamblingAuthorityLink == null) {
            return throwMissingId(rootView, gamblingAuthorityLinkId);
        }

        final int helpSearchbarId = com.calbeza.component.ViewIds.help_searchbar;
        LinearLayout helpSearchbar = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, helpSearchbarId);
        if (helpSearchbar == null) {
            return throwMissingId(rootView, helpSearchbarId);
        }

        final int inputFieldId = com.calbeza.component.ViewIds.input_field;
        EditText inputField = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, inputFieldId);
        if (inputField == null) {
            return throwMissingId(rootView, inputFieldId);
        }

        // The results container and its two arrows are independent lookups. A missing arrow fails
        // binding even when the container is present.
        final int resultsNavId = com.calbeza.component.ViewIds.results_nav;
        LinearLayout resultsNav = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resultsNavId);
        if (resultsNav == null) {
            return throwMissingId(rootView, resultsNavId);
        }

        final int resultsNavNextId = com.calbeza.component.ViewIds.results_nav_next;
        ImageView resultsNavNext = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resultsNavNextId);
        if (resultsNavNext == null) {
            return throwMissingId(rootView, resultsNavNextId);
        }

        final int resultsNavPreviousId = com.calbeza.component.ViewIds.results_nav_previous;
        ImageView resultsNavPrevious = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, resultsNavPreviousId);
        if (resultsNavPrevious == null) {
            return throwMissingId(rootView, resultsNavPreviousId);
        }

        // Lookups follow the constructor's parameter order. If both rg_link and search_icon were
        // absent, the error would name rg_link.
        final int rgLinkId = com.calbeza.component.ViewIds.rg_link;
        TextView rgLink = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, rgLinkId);
        if (rgLink == null) {
            return throwMissingId(rootView, rgLinkId);
        }

        final int searchContainerId = com.calbeza.component.ViewIds.search_container;
        LinearLayout searchContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, searchContainerId);
        if (searchContainer == null) {
            return throwMissingId(rootView, searchContainerId);
        }

        final int searchIconId = com.calbeza.component.ViewIds.search_icon;
        ImageView searchIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, searchIconId);
        if (searchIcon == null) {
            return throwMissingId(rootView, searchIconId);
        }

        final int searchResultsId = com.calbeza.component.ViewIds.search_results;
        // As the last lookup, a missing results label is reported only after the twelve earlier
        // children were all found.
        TextView searchResults = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, searchResultsId);
        if (searchResults == null) {
            // Use the missing id here in the exception message.
            return throwMissingId(rootView, searchResultsId);
        }

        // The root cast happens only here. A non-LinearLayout root raises ClassCastException after
        // all thirteen lookups have passed.
        return new SessionHeaderUsaBinding(
                (LinearLayout) rootView,
                clearBtn,
                closeBtn,
                elapsedTimeSessionTextview,
                gamblingAuthorityLink,
                helpSearchbar,
                inputField,
                resultsNav,
                resultsNavNext,
                resultsNavPrevious,
                rgLink,
                searchContainer,
                searchIcon,
                searchResults);
    }

    @NonNull
    private static SessionHeaderUsaBinding throwMissingId(@NonNull View rootView, int missingId) {
        // Always throws. The declared return type exists so that bind can return its result.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingId));
    }

    @NonNull
    public static SessionHeaderUsaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent-derived layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SessionHeaderUsaBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Attachment is always off during inflation. When attachToParent is true, the addView
        // below attaches the view, which requires a non-null parent.
        View view = inflater.inflate(Layout.session_header_usa, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the header root, the same LinearLayout bind received.
        return rootView;
    }
}
