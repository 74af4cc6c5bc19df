/*
 * Wraps a LinearLayout dialog layout that needs three descendants: a closing-label TextView, a
 * RecyclerView and a title TextView. The root serves twice, as the binding's root and as the
 * public regulatoryToastDialog field, so bind looks up only three ids and throws on the first one
 * missing. inflate always ends in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class RegulatoryToastDialogBinding implements ViewBinding {
	/**
	 * This is the same object as regulatoryToastDialog; both fields come from the single root cast
	 * in bind.
	 */
	@NonNull
	private final LinearLayout rootView;
	@NonNull
	public final TextView regulatoryToastClosingLabel;
	@NonNull
	public final LinearLayout regulatoryToastDialog;
	@NonNull
	public final RecyclerView regulatoryToastRecyclerView;
	@NonNull
	public final TextView regulatoryToastTitle;

	private RegulatoryToastDialogBinding(@NonNull LinearLayout rootView,
	                                     @NonNull TextView regulatoryToastClosingLabel,
	                                     @NonNull LinearLayout regulatoryToastDialog,
	                                     @NonNull RecyclerView regulatoryToastRecyclerView,
	                                     @NonNull TextView regulatoryToastTitle) {
		this.rootView = rootView;
		this.regulatoryToastClosingLabel = regulatoryToastClosingLabel;
		this.regulatoryToastDialog = regulatoryToastDialog;
		this.regulatoryToastRecyclerView = regulatoryToastRecyclerView;
		this.regulatoryToastTitle = regulatoryToastTitle;
	}

	@NonNull
	public static RegulatoryToastDialogBinding bind(@NonNull View rootView) {
		// Records the id being checked so the error path can name the view that was absent.
		int id;
		missingId: {
			id = ViewIds.regulatoryToastClosingLabel;
			TextView regulatoryToastClosingLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (regulatoryToastClosingLabel == null) {
				break missingId;
			}

			// The dialog container is the root view itself
			LinearLayout regulatoryToastDialog = (LinearLayout) rootView;

			// The root is taken without a lookup because findChildViewById only searches
			// rootView's descendants. Its cast runs after the closing label was found, and throws
			// ClassCastException if the root is not a LinearLayout.
			id = ViewIds.regulatoryToastRecyclerView;
			RecyclerView regulatoryToastRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
			if (regulatoryToastRecyclerView == null) {
				break missingId;
			}

			id = ViewIds.regulatoryToastTitle;
			TextView regulatoryToastTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (regulatoryToastTitle == null) {
				break missingId;
			}

			// regulatoryToastDialog is passed twice, once as the root and once as the public
			// field.
			return new RegulatoryToastDialogBinding(regulatoryToastDialog,
					regulatoryToastClosingLabel, regulatoryToastDialog, regulatoryToastRecyclerView,
					regulatoryToastTitle);
		}
		// After a break, id holds the first missing of the three. For example, if the label and
		// the RecyclerView were found, it holds the title's id.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static RegulatoryToastDialogBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static RegulatoryToastDialogBinding inflate(@NonNull LayoutInflater inflater,
	                                                   ViewGroup parent, boolean attachToParent) {
		// The parent only supplies layout params here; attaching happens below, and it needs a
		// non-null parent when attachToParent is true.
		View root = inflater.inflate(Layout.regulatory_toast_dialog, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		// Throws with the message above if the inflated layout lacks any of the three ids.
		return bind(root);
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}
}
