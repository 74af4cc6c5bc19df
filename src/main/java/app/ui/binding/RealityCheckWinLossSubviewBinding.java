/*
 * Binds a LinearLayout-rooted panel with a header and win/loss rows for two categories, each a
 * label TextView paired with an amount TextView. inflate inflates the layout and calls bind. bind
 * first treats the root itself as the win/loss container, then looks up five TextViews by id and
 * throws a NullPointerException naming the first id not found. Because the root fills two slots,
 * getRoot and linearLayoutWinLoss return one object, and changes made through either are visible
 * through the other.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calbeza.component.Layout;

import androidx.viewbinding.ViewBinding;

/**
 * Strongly-typed wrapper around the {@code reality_check_win_loss_subview} layout.
 */
public final class RealityCheckWinLossSubviewBinding implements ViewBinding {

    /**
     * Always the same reference as linearLayoutWinLoss, since bind passes one variable for both.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not looked up by id: bind takes it from the root, so it cannot be missing, only of the wrong
     * type.
     */
    @NonNull public final LinearLayout linearLayoutWinLoss;
    @NonNull public final TextView textViewWinLossGaming;
    @NonNull public final TextView textViewWinLossSports;
    /**
     * Amount views are fields separate from the label views, so text set on one leaves the other
     * unchanged.
     */
    @NonNull public final TextView txtViewWinLossGamingAmount;
    @NonNull public final TextView txtViewWinLossHeader;
    @NonNull public final TextView txtViewWinLossSportsAmount;

    private RealityCheckWinLossSubviewBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout linearLayoutWinLoss,
            @NonNull TextView textViewWinLossGaming,
            @NonNull TextView textViewWinLossSports,
            @NonNull TextView txtViewWinLossGamingAmount,
            @NonNull TextView txtViewWinLossHeader,
            @NonNull TextView txtViewWinLossSportsAmount) {
        this.rootView = rootView;
        this.linearLayoutWinLoss = linearLayoutWinLoss;
        this.textViewWinLossGaming = textViewWinLossGaming;
        this.textViewWinLossSports = textViewWinLossSports;
        this.txtViewWinLossGamingAmount = txtViewWinLossGamingAmount;
        this.txtViewWinLossHeader = txtViewWinLossHeader;
        this.txtViewWinLossSportsAmount = txtViewWinLossSportsAmount;
    }

    @NonNull
    public static RealityCheckWinLossSubviewBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup. A root that is not a LinearLayout throws
        // ClassCastException immediately, before any missing-id check can report a child.
        LinearLayout linearLayoutWinLoss = (LinearLayout) rootView;

        final int textViewWinLossGamingId = com.calbeza.component.ViewIds.textViewWinLossGaming;
        // Lookups run gaming label, sports label, gaming amount, header, sports amount. With both
        // the header and the sports amount absent, the error names the header, since it is checked
        // first.
        TextView textViewWinLossGaming =
                (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, textViewWinLossGamingId);
        if (textViewWinLossGaming == null) {
            return throwMissingId(rootView, textViewWinLossGamingId);
        }

        final int textViewWinLossSportsId = com.calbeza.component.ViewIds.textViewWinLossSports;
        TextView textViewWinLossSports =
                (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, textViewWinLossSportsId);
        if (textViewWinLossSports == null) {
            return throwMissingId(rootView, textViewWinLossSportsId);
        }

        final int txtViewWinLossGamingAmountId = com.calbeza.component.ViewIds.txtViewWinLossGamingAmount;
        TextView txtViewWinLossGamingAmount =
                (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, txtViewWinLossGamingAmountId);
        if (txtViewWinLossGamingAmount == null) {
            return throwMissingId(rootView, txtViewWinLossGamingAmountId);
        }

        final int txtViewWinLossHeaderId = com.calbeza.component.ViewIds.txtViewWinLossHeader;
        TextView txtViewWinLossHeader =
                (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, txtViewWinLossHeaderId);
        if (txtViewWinLossHeader == null) {
            return throwMissingId(rootView, txtViewWinLossHeaderId);
        }

        final int txtViewWinLossSportsAmountId = com.calbeza.component.ViewIds.txtViewWinLossSportsAmount;
        TextView txtViewWinLossSportsAmount =
                (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, txtViewWinLossSportsAmountId);
        if (txtViewWinLossSportsAmount == null) {
            // Use the missing id here in the exception message.
            return throwMissingId(rootView, txtViewWinLossSportsAmountId);
        }

        // The first two arguments are the same object, filling both the root and the container
        // field.
        return new RealityCheckWinLossSubviewBinding(
                linearLayoutWinLoss,
                linearLayoutWinLoss,
                textViewWinLossGaming,
                textViewWinLossSports,
                txtViewWinLossGamingAmount,
                txtViewWinLossHeader,
                txtViewWinLossSportsAmount);
    }

    @NonNull
    private static RealityCheckWinLossSubviewBinding throwMissingId(@NonNull View rootView, int missingId) {
        // Always throws. The resource name makes the failing child readable in the error.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingId));
    }

    @NonNull
    public static RealityCheckWinLossSubviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RealityCheckWinLossSubviewBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes the layout params here. Attachment is left to the explicit
        // addView, which requires a non-null parent when attachToParent is true.
        View view = inflater.inflate(Layout.reality_check_win_loss_subview, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the panel root, the same view passed to bind or produced by inflate.
        return rootView;
    }
}
