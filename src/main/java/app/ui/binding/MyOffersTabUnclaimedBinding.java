package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

/**
 * <p>The {@link ViewBinding} for the {@code my_offers_tab_unclaimed.xml} layout file.</p>
 */
public final class MyOffersTabUnclaimedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The accept button
     */
    @NonNull
    public final AppCompatButton buttonAccept;

    /**
     * The description.
     */
    @NonNull
    public final TextView textViewDesc;

    /**
     * The TC link.
     */
    @NonNull
    public final TextView textViewTCLink;

    /**
     * The TC summary.
     */
    @NonNull
    public final TextView textViewTCSummary;

    /**
     * The title.
     */
    @NonNull
    public final TextView textViewTitle;

    /**
     * Only bind calls this, after all five children were found.
     */
    private MyOffersTabUnclaimedBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatButton buttonAccept, @NonNull TextView textViewDesc,
            @NonNull TextView textViewTCLink, @NonNull TextView textViewTCSummary,
            @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.buttonAccept = buttonAccept;
        this.textViewDesc = textViewDesc;
        this.textViewTCLink = textViewTCLink;
        this.textViewTCSummary = textViewTCSummary;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the child views of an already inflated layout.
     * @param view The root {@code View} of the layout.
     * @return The instantiated {@code LayoutBinding} to be used.
     */
    @NonNull
    public static MyOffersTabUnclaimedBinding bind(@NonNull View view) {
        // The button is checked first, then the text views in name order. The first null stops the
        // chain, and id names that child in the exception.
        int id;
        id = ViewIds.buttonAccept;
        AppCompatButton buttonAccept = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (buttonAccept != null) {
            id = ViewIds.textViewDesc;
            TextView textViewDesc = (TextView) ViewBindings.findChildViewById(view, id);
            if (textViewDesc != null) {
                id = ViewIds.textViewTCLink;
                TextView textViewTCLink = (TextView) ViewBindings.findChildViewById(view, id);
                if (textViewTCLink != null) {
                    id = ViewIds.textViewTCSummary;
                    TextView textViewTCSummary = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textViewTCSummary != null) {
                        id = ViewIds.textViewTitle;
                        TextView textViewTitle = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textViewTitle != null) {

                            // The root is cast here, after every lookup, so missing children are
                            // reported before a wrong root type.
                            return new MyOffersTabUnclaimedBinding(
                                (LinearLayout) view, 
                                buttonAccept, 
                                textViewDesc, 
                                textViewTCLink, 
                                textViewTCSummary, 
                                textViewTitle
                            );
                        }
                    }
                }
            }
        }
        // The message uses the resource name of id. getResourceName throws
        // Resources.NotFoundException when the id has no name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflate a new {@code MyOffersTabUnclaimedBinding} instance from the specified {@code LayoutInflater}.
     * @param inflater The inflater for instantiating the layout.
     * @return A new {@code LayoutBinding} for this inflater.
     */
    @NonNull
    public static MyOffersTabUnclaimedBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the result is unattached and laid out without parent
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new {@code MyOffersTabUnclaimedBinding} instance from the specified {@code LayoutInflater} adding to the parent when
     * specified.
     * @param inflater The inflater for instantiating the layout.
     * @param parent Optional view to be the parent of the generated hierarchy (if <code>attachToParent</code> is true).
     * @param attachToParent Whether the inflated hierarchy should be attached to the <code>parent</code> view.
     * If false, <code>parent</code> is only used to create the correct subclass of LayoutParams for the root view in the XML.
     * @return A new {@code LayoutBinding} for this inflater.
     */
    @NonNull
    public static MyOffersTabUnclaimedBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value the layout root for bind.
        // Adding to parent afterwards requires parent to be non-null when attachToParent is true.
        View view = inflater.inflate(Layout.my_offers_tab_unclaimed, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

}
