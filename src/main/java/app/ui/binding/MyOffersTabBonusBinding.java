/*
 * Binds my_offers_tab_bonus, a LinearLayout root whose bonus-funds, my-funds and free-spins
 * sections are looked up as child views by id. bind walks eleven lookups in a fixed order, nesting
 * one null check per view, and builds the binding only when every one succeeded. The root is
 * stored twice, as rootView and as myOffersTabBonus. The first id that cannot be found stops the
 * walk and is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class MyOffersTabBonusBinding implements ViewBinding {

    /**
     * Returned by getRoot; the same object is also published as myOffersTabBonus.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView bonusFundsInfo;

    @NonNull
    public final LinearLayout bonusFundsLayout;

    @NonNull
    public final TextView bonusFundsTitle;

    @NonNull
    public final TextView bonusFundsValue;

    @NonNull
    public final LinearLayout freeSpinsLayout;

    @NonNull
    public final ImageView myFundsInfo;

    @NonNull
    public final LinearLayout myFundsLayout;

    @NonNull
    public final TextView myFundsTitle;

    @NonNull
    public final TextView myFundsValue;

    /**
     * Not looked up by id: bind assigns the bound root view itself to this field.
     */
    @NonNull
    public final LinearLayout myOffersTabBonus;

    @NonNull
    public final TextView textViewValueRemaining;

    @NonNull
    public final TextView textViewValueTitle;

    /**
     * Arguments are positional and many share a type, so swapping two TextViews or two
     * LinearLayouts at a call site still compiles but binds the wrong views.
     */
    private MyOffersTabBonusBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView bonusFundsInfo,
            @NonNull LinearLayout bonusFundsLayout,
            @NonNull TextView bonusFundsTitle,
            @NonNull TextView bonusFundsValue,
            @NonNull LinearLayout freeSpinsLayout,
            @NonNull ImageView myFundsInfo,
            @NonNull LinearLayout myFundsLayout,
            @NonNull TextView myFundsTitle,
            @NonNull TextView myFundsValue,
            @NonNull LinearLayout myOffersTabBonus,
            @NonNull TextView textViewValueRemaining,
            @NonNull TextView textViewValueTitle
    ) {
        this.rootView = rootView;
        this.bonusFundsInfo = bonusFundsInfo;
        this.bonusFundsLayout = bonusFundsLayout;
        this.bonusFundsTitle = bonusFundsTitle;
        this.bonusFundsValue = bonusFundsValue;
        this.freeSpinsLayout = freeSpinsLayout;
        this.myFundsInfo = myFundsInfo;
        this.myFundsLayout = myFundsLayout;
        this.myFundsTitle = myFundsTitle;
        this.myFundsValue = myFundsValue;
        this.myOffersTabBonus = myOffersTabBonus;
        this.textViewValueRemaining = textViewValueRemaining;
        this.textViewValueTitle = textViewValueTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyOffersTabBonusBinding bind(@NonNull View view) {
        // Holds the id of the latest lookup. Because each step overwrites it just before
        // searching, it names the failed view when control falls through to the throw.
        int id;
        id = ViewIds.bonusFundsInfo;
        // Each lookup searches the root's descendants only, and each cast assumes the view with
        // that id has the declared widget type, otherwise ClassCastException.
        ImageView bonusFundsInfo = (ImageView) ViewBindings.findChildViewById(view, id);
        if(bonusFundsInfo != null) {
            id = ViewIds.bonusFundsLayout;
            LinearLayout bonusFundsLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if(bonusFundsLayout != null) {
                id = ViewIds.bonusFundsTitle;
                TextView bonusFundsTitle = (TextView) ViewBindings.findChildViewById(view, id);
                if(bonusFundsTitle != null) {
                    id = ViewIds.bonusFundsValue;
                    TextView bonusFundsValue = (TextView) ViewBindings.findChildViewById(view, id);
                    if(bonusFundsValue != null) {
                        id = ViewIds.freeSpinsLayout;
                        LinearLayout freeSpinLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if(freeSpinLayout != null) {
                            id = ViewIds.myFundsInfo;
                            ImageView myFundsInfo = (ImageView) ViewBindings.findChildViewById(view, id);
                            if(myFundsInfo != null) {
                                id = ViewIds.myFundsLayout;
                                LinearLayout myFundsLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if(myFundsLayout != null) {
                                    id = ViewIds.myFundsTitle;
                                    TextView myFundsTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                    if(myFundsTitle != null) {
                                        id = ViewIds.myFundsValue;
                                        TextView myFundsValue = (TextView) ViewBindings.findChildViewById(view, id);
                                        if(myFundsValue != null) {
                                            // Taken from view itself, so this step cannot fail and
                                            // leaves id unchanged.
                                            LinearLayout myOffTab = (LinearLayout)view;
                                            id = ViewIds.textViewValueRemaining;
                                            TextView valRemaining = (TextView) ViewBindings.findChildViewById(view, id);
                                            if(valRemaining != null) {
                                                id = ViewIds.textViewValueTitle;
                                                TextView valTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                if(valTitle != null) {
                                                    // The root is passed twice, first as rootView and
                                                    // again in the myOffersTabBonus position.
                                                    return new MyOffersTabBonusBinding((LinearLayout)view, bonusFundsInfo, bonusFundsLayout, bonusFundsTitle, bonusFundsValue, freeSpinLayout, myFundsInfo, myFundsLayout, myFundsTitle, myFundsValue, myOffTab, valRemaining, valTitle);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if freeSpinsLayout is absent, the four earlier lookups succeed and id is left
        // at freeSpinsLayout. The my-funds and value views are never searched, and the message
        // names the freeSpinsLayout resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MyOffersTabBonusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyOffersTabBonusBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated unattached so that inflate hands back this layout's root rather than parent;
        // parent, if given, only shapes the layout params.
        View root = inflater.inflate(Layout.my_offers_tab_bonus, parent, false);
        // addView requires parent to be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
