/*
 * Binds reality_check_dialog, a ScrollView root holding four buttons, three text views, a
 * LinearLayout wrapper and a nested win/loss subview binding. bind runs nine lookups in fixed
 * order and also stores the root as lnLayoutRCDialog. Only after all the others succeed does it
 * bind the last child through RealityCheckWinLossSubviewBinding.bind. The first id not found stops
 * the chain and is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;
import com.calbeza.component.widgets.LoadingButton;

import androidx.viewbinding.ViewBinding;

public final class RealityCheckDialogBinding implements ViewBinding {

    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AppCompatButton buttonAccountHistory;

    /**
     * Typed as LoadingButton, as is buttonStayLoggedIn, so the views carrying these ids must be of
     * that class or the cast in bind fails.
     */
    @NonNull
    public final LoadingButton buttonLogout;

    @NonNull
    public final AppCompatButton buttonResponsibleGambling;

    @NonNull
    public final LoadingButton buttonStayLoggedIn;

    /**
     * The same object as rootView; bind assigns the bound view here without an id lookup.
     */
    @NonNull
    public final ScrollView lnLayoutRCDialog;

    @NonNull
    public final LinearLayout logOutLoadingWrapper;

    @NonNull
    public final TextView txtViewRealityCheckMessage;

    @NonNull
    public final TextView txtViewRealityChecks;

    @NonNull
    public final TextView txtViewSessionMessage;

    /**
     * Win/loss views are reached through this nested binding, built from the child with id
     * winLossContainer.
     */
    @NonNull
    public final RealityCheckWinLossSubviewBinding winLossContainer;

    /**
     * Parameters are positional. The two AppCompatButtons, the two LoadingButtons and the three
     * TextViews each share a type, so swapped arguments still compile.
     */
    private RealityCheckDialogBinding(
            @NonNull ScrollView rootView,
            @NonNull AppCompatButton buttonAccountHistory,
            @NonNull LoadingButton buttonLogout,
            @NonNull AppCompatButton buttonResponsibleGambling,
            @NonNull LoadingButton buttonStayLoggedIn,
            @NonNull ScrollView lnLayoutRCDialog,
            @NonNull LinearLayout logOutLoadingWrapper,
            @NonNull TextView txtViewRealityCheckMessage,
            @NonNull TextView txtViewRealityChecks,
            @NonNull TextView txtViewSessionMessage,
            @NonNull RealityCheckWinLossSubviewBinding winLossContainer
    ) {
        this.rootView = rootView;
        this.buttonAccountHistory = buttonAccountHistory;
        this.buttonLogout = buttonLogout;
        this.buttonResponsibleGambling = buttonResponsibleGambling;
        this.buttonStayLoggedIn = buttonStayLoggedIn;
        this.lnLayoutRCDialog = lnLayoutRCDialog;
        this.logOutLoadingWrapper = logOutLoadingWrapper;
        this.txtViewRealityCheckMessage = txtViewRealityCheckMessage;
        this.txtViewRealityChecks = txtViewRealityChecks;
        this.txtViewSessionMessage = txtViewSessionMessage;
        this.winLossContainer = winLossContainer;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static RealityCheckDialogBinding bind(@NonNull View view) {
        // Holds the id of the most recent lookup so that, when any check fails, the message
        // reports exactly that view.
        int id;
        id = ViewIds.buttonAccountHistory;
        AppCompatButton buttonAccountHistory = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if(buttonAccountHistory != null) {
            id = ViewIds.buttonLogout;
            LoadingButton buttonLogout = (LoadingButton) ViewBindings.findChildViewById(view, id);
            if(buttonLogout != null) {
                id = ViewIds.buttonResponsibleGambling;
                AppCompatButton buttonRespGamb = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                if(buttonRespGamb != null) {
                    id = ViewIds.buttonStayLoggedIn;
                    LoadingButton buttonStayLog = (LoadingButton) ViewBindings.findChildViewById(view, id);
                    if(buttonStayLog != null) {
                        // Cast of the root: any root other than a ScrollView throws
                        // ClassCastException here, after the four buttons have already been found.
                        ScrollView lnLayoutRCDialog = (ScrollView)view;
                        id = ViewIds.logOutLoadingWrapper;
                        LinearLayout logOutLoadingWrapper = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if(logOutLoadingWrapper != null) {
                            id = ViewIds.txtViewRealityCheckMessage;
                            TextView realityCheck = (TextView) ViewBindings.findChildViewById(view, id);
                            if(realityCheck != null) {
                                id = ViewIds.txtViewRealityChecks;
                                TextView realityChecks = (TextView) ViewBindings.findChildViewById(view, id);
                                if(realityChecks != null) {
                                    id = ViewIds.txtViewSessionMessage;
                                    TextView txtVSessMessage = (TextView) ViewBindings.findChildViewById(view, id);
                                    if(txtVSessMessage != null) {
                                        id = ViewIds.winLossContainer;
                                        // Fetched as a plain View because only the nested binding
                                        // needs its concrete type.
                                        View subviewWinLoss = ViewBindings.findChildViewById(view, id);
                                        if(subviewWinLoss != null) {
                                            // Runs last, so a view missing inside the subview only
                                            // surfaces once every outer view exists; nothing here
                                            // catches what it throws.
                                            RealityCheckWinLossSubviewBinding winLossContainer = RealityCheckWinLossSubviewBinding.bind(subviewWinLoss);
                                            return new RealityCheckDialogBinding((ScrollView)view, buttonAccountHistory, buttonLogout, buttonRespGamb, buttonStayLog, lnLayoutRCDialog, logOutLoadingWrapper, realityCheck, realityChecks, txtVSessMessage, winLossContainer);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the buttons and wrapper are found but txtViewRealityChecks is absent, id is
        // left at txtViewRealityChecks. The session message and win/loss container are then never
        // searched.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RealityCheckDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RealityCheckDialogBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated unattached so the returned view is the dialog's own ScrollView root, which bind
        // casts; parent then only provides layout params.
        View root = inflater.inflate(Layout.reality_check_dialog, parent, false);
        // parent must be non-null here whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
