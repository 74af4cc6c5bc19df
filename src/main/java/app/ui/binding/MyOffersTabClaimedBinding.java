/*
 * Wraps an inflated offer-tab layout whose root is a LinearLayout. It holds typed references to
 * eleven required descendants: a BonusDial, a ChevronButton, seven TextViews and two nested
 * bindings built over sub-containers. Callers either inflate the layout through inflate, which
 * always ends by calling bind, or call bind on a view tree they already have. bind looks up each
 * id in a fixed order and throws on the first one that is absent, so a returned binding never
 * holds a null field. The only state is these references plus the root handed back by getRoot.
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
import com.calbeza.component.widgets.BonusDial;
import com.calbeza.component.widgets.ChevronButton;

import androidx.viewbinding.ViewBinding;

public final class MyOffersTabClaimedBinding implements ViewBinding {
	/**
	 * Kept private and typed as LinearLayout so that getRoot can override the interface method
	 * with this narrower return type.
	 */
	@NonNull
	private final LinearLayout rootView;
	@NonNull
	public final BonusDial bonusDial;
	@NonNull
	public final ChevronButton chevronButton;
	/**
	 * Stores a binding over the sub-container rather than the raw container View, so callers reach
	 * the inner views through that binding's members.
	 */
	@NonNull
	public final MyOffersMenuGamesAreaBinding myOffersMenuGamesArea;
	@NonNull
	public final MyOffersTabBonusBinding myOffersTabBonus;
	@NonNull
	public final TextView textViewCancelOffer;
	@NonNull
	public final TextView textViewCancellationText;
	@NonNull
	public final TextView textViewDesc;
	@NonNull
	public final TextView textViewOfferExpires;
	@NonNull
	public final TextView textViewTCLink;
	@NonNull
	public final TextView textViewTitle;
	@NonNull
	public final TextView textViewWageringProgress;

	/**
	 * Private, so instances come only from bind or inflate after every lookup has succeeded.
	 * Arguments are matched purely by position, and seven parameters share the TextView type, so
	 * swapping two of them still compiles but wires the wrong views.
	 */
	private MyOffersTabClaimedBinding(@NonNull LinearLayout rootView, @NonNull BonusDial bonusDial,
	                                  @NonNull ChevronButton chevronButton,
	                                  @NonNull MyOffersMenuGamesAreaBinding myOffersMenuGamesArea,
	                                  @NonNull MyOffersTabBonusBinding myOffersTabBonus,
	                                  @NonNull TextView textViewCancelOffer,
	                                  @NonNull TextView textViewCancellationText,
	                                  @NonNull TextView textViewDesc,
	                                  @NonNull TextView textViewOfferExpires,
	                                  @NonNull TextView textViewTCLink,
	                                  @NonNull TextView textViewTitle,
	                                  @NonNull TextView textViewWageringProgress) {
		this.rootView = rootView;
		this.bonusDial = bonusDial;
		this.chevronButton = chevronButton;
		this.myOffersMenuGamesArea = myOffersMenuGamesArea;
		this.myOffersTabBonus = myOffersTabBonus;
		this.textViewCancelOffer = textViewCancelOffer;
		this.textViewCancellationText = textViewCancellationText;
		this.textViewDesc = textViewDesc;
		this.textViewOfferExpires = textViewOfferExpires;
		this.textViewTCLink = textViewTCLink;
		this.textViewTitle = textViewTitle;
		this.textViewWageringProgress = textViewWageringProgress;
	}

	@NonNull
	public static MyOffersTabClaimedBinding bind(@NonNull View rootView) {
		// Assigned before each lookup so that, after a break, it still holds the id whose view was
		// missing.
		int id;
		// Any null lookup breaks past the return to the error path below, so reaching the return
		// means all eleven lookups succeeded.
		missingId: {
			id = ViewIds.bonusDial;
			// findChildViewById searches the descendants of rootView, not rootView itself. A view
			// found with this id but of another class makes the cast throw ClassCastException
			// instead of the missing-view error.
			BonusDial bonusDial = (BonusDial) ViewBindings.findChildViewById(rootView, id);
			if (bonusDial == null) {
				break missingId;
			}

			id = ViewIds.chevronButton;
			ChevronButton chevronButton = (ChevronButton) ViewBindings.findChildViewById(rootView, id);
			if (chevronButton == null) {
				break missingId;
			}

			id = ViewIds.myOffersMenuGamesArea;
			// Looked up as a plain View because it is only handed to the nested binding's bind and
			// is not stored itself.
			View myOffersMenuGamesArea = ViewBindings.findChildViewById(rootView, id);
			if (myOffersMenuGamesArea == null) {
				break missingId;
			}
			// The nested binding is built here, before the remaining ids are checked, so this bind
			// call runs even if a later lookup then fails.
			MyOffersMenuGamesAreaBinding binding_myOffersMenuGamesArea = MyOffersMenuGamesAreaBinding.bind(myOffersMenuGamesArea);

			id = ViewIds.myOffersTabBonus;
			View myOffersTabBonus = ViewBindings.findChildViewById(rootView, id);
			if (myOffersTabBonus == null) {
				break missingId;
			}
			MyOffersTabBonusBinding binding_myOffersTabBonus = MyOffersTabBonusBinding.bind(myOffersTabBonus);

			// Lookups run in field order, so the first absent id is the one reported. For example,
			// if textViewDesc and textViewTitle are both absent, the message names textViewDesc,
			// because it is checked first.
			id = ViewIds.textViewCancelOffer;
			TextView textViewCancelOffer = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (textViewCancelOffer == null) {
				break missingId;
			}

			id = ViewIds.textViewCancellationText;
			TextView textViewCancellationText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (textViewCancellationText == null) {
				break missingId;
			}

			id = ViewIds.textViewDesc;
			TextView textViewDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (textViewDesc == null) {
				break missingId;
			}

			id = ViewIds.textViewOfferExpires;
			TextView textViewOfferExpires = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (textViewOfferExpires == null) {
				break missingId;
			}

			id = ViewIds.textViewTCLink;
			TextView textViewTCLink = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (textViewTCLink == null) {
				break missingId;
			}

			id = ViewIds.textViewTitle;
			TextView textViewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (textViewTitle == null) {
				break missingId;
			}

			id = ViewIds.textViewWageringProgress;
			TextView textViewWageringProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (textViewWageringProgress == null) {
				break missingId;
			}

			// The root cast throws ClassCastException if bind is given a tree whose root is not a
			// LinearLayout, even when every id was found.
			return new MyOffersTabClaimedBinding((LinearLayout) rootView, bonusDial, chevronButton,
					binding_myOffersMenuGamesArea, binding_myOffersTabBonus, textViewCancelOffer,
					textViewCancellationText, textViewDesc, textViewOfferExpires, textViewTCLink,
					textViewTitle, textViewWageringProgress);
		}
		// getResourceName turns the numeric id into its full resource name for the message, and
		// throws Resources.NotFoundException if the id has no resource.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static MyOffersTabClaimedBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates without a parent, so the root gets no layout params from a container and stays
		// detached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static MyOffersTabClaimedBinding inflate(@NonNull LayoutInflater inflater,
	                                                ViewGroup parent, boolean attachToParent) {
		// The parent is passed only so the inflater can build layout params for the root;
		// attaching is left to the explicit addView below. parent must be non-null whenever
		// attachToParent is true.
		View root = inflater.inflate(Layout.my_offers_tab_claimed, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		// Binding runs after attaching, so a missing id throws with the root already added to
		// parent.
		return bind(root);
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}
}
