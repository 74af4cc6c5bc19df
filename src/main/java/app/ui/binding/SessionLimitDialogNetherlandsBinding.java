/*
 * Holds typed references to the required views of a ConstraintLayout dialog layout: a plain View,
 * a LoadingButton, a Guideline, an inner ConstraintLayout, and twenty-three TextViews split into
 * lbl-prefixed and txt-prefixed groups. inflate always finishes in bind, and bind can also be used
 * on an existing tree. It checks twenty-seven ids in field order and throws on the first it cannot
 * find, so a returned binding has no null field. The binding has no logic or mutable state;
 * callers set text and behaviour through the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.calbeza.component.Layout;
import com.calbeza.component.ViewIds;
import com.calbeza.component.widgets.LoadingButton;

import androidx.viewbinding.ViewBinding;

public final class SessionLimitDialogNetherlandsBinding implements ViewBinding {
	/**
	 * The outer root, private and exposed through getRoot with its ConstraintLayout type.
	 */
	@NonNull
	private final ConstraintLayout rootView;
	/**
	 * Typed as plain View, so bind accepts a view of any class carrying this id, with no cast.
	 */
	@NonNull
	public final View bottomLine;
	@NonNull
	public final LoadingButton bttContinue;
	/**
	 * A Guideline sits in the view tree like any widget, so it needs its own id and is checked
	 * like every other entry.
	 */
	@NonNull
	public final Guideline centerGuideline;
	/**
	 * The sixteen lbl-prefixed TextViews start here. Their field order is also the order in which
	 * bind checks them.
	 */
	@NonNull
	public final TextView lblAmountTitle;
	@NonNull
	public final TextView lblCurrentDespositLimitsTitle;
	@NonNull
	public final TextView lblCurrentMaximumBalance;
	@NonNull
	public final TextView lblCurrentSessionLimitDaily;
	@NonNull
	public final TextView lblCurrentSessionLimitMonthy;
	@NonNull
	public final TextView lblCurrentSessionLimitWeekly;
	@NonNull
	public final TextView lblCurrentSessionLimitsTitle;
	@NonNull
	public final TextView lblDurationTitle;
	@NonNull
	public final TextView lblDurationTitle2;
	@NonNull
	public final TextView lblLimitTitle;
	@NonNull
	public final TextView lblResponsibleGamblingLink;
	@NonNull
	public final TextView lblSessionLimitTitle;
	@NonNull
	public final TextView lblSessionLimitsAdvice;
	@NonNull
	public final TextView lblSevenDay;
	@NonNull
	public final TextView lblThirtyDay;
	@NonNull
	public final TextView lblTwentyForHour;
	/**
	 * An inner ConstraintLayout, separate from the root. findChildViewById only matches
	 * descendants, so this id can never resolve to the root itself.
	 */
	@NonNull
	public final ConstraintLayout mainLayout;
	/**
	 * The seven txt-prefixed TextViews start here; bind checks them last.
	 */
	@NonNull
	public final TextView txtCurrentMaximumBalance;
	@NonNull
	public final TextView txtCurrentSessionLimitDaily;
	@NonNull
	public final TextView txtCurrentSessionLimitMonthy;
	@NonNull
	public final TextView txtCurrentSessionLimitWeekly;
	@NonNull
	public final TextView txtSevenDay;
	@NonNull
	public final TextView txtThirtyDay;
	@NonNull
	public final TextView txtTwentyForHour;

	/**
	 * Private, so instances come only from bind or inflate once every lookup has passed.
	 * Twenty-three of the twenty-eight parameters are TextViews and arguments match purely by
	 * position, so swapping two compiles but silently binds the wrong views.
	 */
	private SessionLimitDialogNetherlandsBinding(@NonNull ConstraintLayout rootView,
	                                             @NonNull View bottomLine,
	                                             @NonNull LoadingButton bttContinue,
	                                             @NonNull Guideline centerGuideline,
	                                             @NonNull TextView lblAmountTitle,
	                                             @NonNull TextView lblCurrentDespositLimitsTitle,
	                                             @NonNull TextView lblCurrentMaximumBalance,
	                                             @NonNull TextView lblCurrentSessionLimitDaily,
	                                             @NonNull TextView lblCurrentSessionLimitMonthy,
	                                             @NonNull TextView lblCurrentSessionLimitWeekly,
	                                             @NonNull TextView lblCurrentSessionLimitsTitle,
	                                             @NonNull TextView lblDurationTitle,
	                                             @NonNull TextView lblDurationTitle2,
	                                             @NonNull TextView lblLimitTitle,
	                                             @NonNull TextView lblResponsibleGamblingLink,
	                                             @NonNull TextView lblSessionLimitTitle,
	                                             @NonNull TextView lblSessionLimitsAdvice,
	                                             @NonNull TextView lblSevenDay,
	                                             @NonNull TextView lblThirtyDay,
	                                             @NonNull TextView lblTwentyForHour,
	                                             @NonNull ConstraintLayout mainLayout,
	                                             @NonNull TextView txtCurrentMaximumBalance,
	                                             @NonNull TextView txtCurrentSessionLimitDaily,
	                                             @NonNull TextView txtCurrentSessionLimitMonthy,
	                                             @NonNull TextView txtCurrentSessionLimitWeekly,
	                                             @NonNull TextView txtSevenDay,
	                                             @NonNull TextView txtThirtyDay,
	                                             @NonNull TextView txtTwentyForHour) {
		this.rootView = rootView;
		this.bottomLine = bottomLine;
		this.bttContinue = bttContinue;
		this.centerGuideline = centerGuideline;
		this.lblAmountTitle = lblAmountTitle;
		this.lblCurrentDespositLimitsTitle = lblCurrentDespositLimitsTitle;
		this.lblCurrentMaximumBalance = lblCurrentMaximumBalance;
		this.lblCurrentSessionLimitDaily = lblCurrentSessionLimitDaily;
		this.lblCurrentSessionLimitMonthy = lblCurrentSessionLimitMonthy;
		this.lblCurrentSessionLimitWeekly = lblCurrentSessionLimitWeekly;
		this.lblCurrentSessionLimitsTitle = lblCurrentSessionLimitsTitle;
		this.lblDurationTitle = lblDurationTitle;
		this.lblDurationTitle2 = lblDurationTitle2;
		this.lblLimitTitle = lblLimitTitle;
		this.lblResponsibleGamblingLink = lblResponsibleGamblingLink;
		this.lblSessionLimitTitle = lblSessionLimitTitle;
		this.lblSessionLimitsAdvice = lblSessionLimitsAdvice;
		this.lblSevenDay = lblSevenDay;
		this.lblThirtyDay = lblThirtyDay;
		this.lblTwentyForHour = lblTwentyForHour;
		this.mainLayout = mainLayout;
		this.txtCurrentMaximumBalance = txtCurrentMaximumBalance;
		this.txtCurrentSessionLimitDaily = txtCurrentSessionLimitDaily;
		this.txtCurrentSessionLimitMonthy = txtCurrentSessionLimitMonthy;
		this.txtCurrentSessionLimitWeekly = txtCurrentSessionLimitWeekly;
		this.txtSevenDay = txtSevenDay;
		this.txtThirtyDay = txtThirtyDay;
		this.txtTwentyForHour = txtTwentyForHour;
	}

	/**
	 * Writes each id into id before its lookup and breaks out of the labelled block on the first
	 * null. The block's only other exit is the constructor call, and the error path builds the
	 * message from whatever id was last assigned.
	 */
	@NonNull
	public static SessionLimitDialogNetherlandsBinding bind(@NonNull View rootView) {
		// Shared by all twenty-seven lookups and read only on the error path, where it holds the
		// id that came back null.
		int id;
		// Breaking out skips the constructor call, and falling through to the return is possible
		// only when every lookup succeeded.
		missingId: {
			id = ViewIds.bottomLine;
			// No cast is applied here, so a found view of any class passes this check.
			View bottomLine = ViewBindings.findChildViewById(rootView, id);
			if (bottomLine == null) {
				break missingId;
			}

			id = ViewIds.bttContinue;
			// A view with this id but of another class makes the cast throw ClassCastException,
			// which escapes bind instead of the missing-view error.
			LoadingButton bttContinue = (LoadingButton) ViewBindings.findChildViewById(rootView, id);
			if (bttContinue == null) {
				break missingId;
			}

			id = ViewIds.centerGuideline;
			// The Guideline cast fails in the same way if a different view type owns this id.
			Guideline centerGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
			if (centerGuideline == null) {
				break missingId;
			}

			id = ViewIds.lblAmountTitle;
			TextView lblAmountTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (lblAmountTitle == null) {
				break missingId;
			}

			id = ViewIds.lblCurrentDespositLimitsTitle;
			TextView lblCurrentDespositLimitsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (lblCurrentDespositLimitsTitle == null) {
				break missingId;
			}

			id = ViewIds.lblCurrentMaximumBalance;
			TextView lblCurrentMaximumBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (lblCurrentMaximumBalance == null) {
				break missingId;
			}

			id = ViewIds.lblCurrentSessionLimitDaily;
			TextView lblCurrentSessionLimitDaily = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (lblCurrentSessionLimitDaily == null) {
				break missingId;
			}

			// Each check depends only on its own id, so a tree missing several views reports only
			// the first. Adding that view then lets the next missing one surface on the following
			// call.
			id = ViewIds.lblCurrentSessionLimitMonthy;
			TextView lblCurrentSessionLimitMonthy = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (lblCurrentSessionLimitMonthy == null) {
				break missingId;
			}

			id = ViewIds.lblCurrentSessionLimitWeekly;
			TextView lblCurrentSessionLimitWeekly = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (lblCurrentSessionLimitWeekly == null) {
				break missingId;
			}

			id = ViewIds.lblCurrentSessionLimitsTitle;
			TextView lblCurrentSessionLimitsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (lblCurrentSessionLimitsTitle == null) {
				break missingId;
			}

			id = ViewIds.lblDurationTitle;
			TextView lblDurationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (lblDurationTitle == null) {
				break missingId;
			}

			// If lblDurationTitle2 and lblLimitTitle are both absent, id stops at
			// lblDurationTitle2, and only that name appears in the message.
			id = ViewIds.lblDurationTitle2;
			TextView lblDurationTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (lblDurationTitle2 == null) {
				break missingId;
			}

			id = ViewIds.lblLimitTitle;
			TextView lblLimitTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (lblLimitTitle == null) {
				break missingId;
			}

			id = ViewIds.lblResponsibleGamblingLink;
			TextView lblResponsibleGamblingLink = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (lblResponsibleGamblingLink == null) {
				break missingId;
			}

			id = ViewIds.lblSessionLimitTitle;
			TextView lblSessionLimitTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (lblSessionLimitTitle == null) {
				break missingId;
			}

			id = ViewIds.lblSessionLimitsAdvice;
			TextView lblSessionLimitsAdvice = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (lblSessionLimitsAdvice == null) {
				break missingId;
			}

			id = ViewIds.lblSevenDay;
			TextView lblSevenDay = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (lblSevenDay == null) {
				break missingId;
			}

			id = ViewIds.lblThirtyDay;
			TextView lblThirtyDay = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (lblThirtyDay == null) {
				break missingId;
			}

			id = ViewIds.lblTwentyForHour;
			TextView lblTwentyForHour = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (lblTwentyForHour == null) {
				break missingId;
			}

			// Looked up among the descendants after the nineteen lookups above; a root that merely
			// carries this id would not satisfy it.
			id = ViewIds.mainLayout;
			ConstraintLayout mainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
			if (mainLayout == null) {
				break missingId;
			}

			// The last seven lookups, all txt-prefixed TextViews, start here.
			id = ViewIds.txtCurrentMaximumBalance;
			TextView txtCurrentMaximumBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (txtCurrentMaximumBalance == null) {
				break missingId;
			}

			id = ViewIds.txtCurrentSessionLimitDaily;
			TextView txtCurrentSessionLimitDaily = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (txtCurrentSessionLimitDaily == null) {
				break missingId;
			}

			id = ViewIds.txtCurrentSessionLimitMonthy;
			TextView txtCurrentSessionLimitMonthy = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (txtCurrentSessionLimitMonthy == null) {
				break missingId;
			}

			id = ViewIds.txtCurrentSessionLimitWeekly;
			TextView txtCurrentSessionLimitWeekly = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (txtCurrentSessionLimitWeekly == null) {
				break missingId;
			}

			id = ViewIds.txtSevenDay;
			TextView txtSevenDay = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (txtSevenDay == null) {
				break missingId;
			}

			id = ViewIds.txtThirtyDay;
			TextView txtThirtyDay = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (txtThirtyDay == null) {
				break missingId;
			}

			// This is the final lookup; once it passes, control goes straight to construction.
			id = ViewIds.txtTwentyForHour;
			TextView txtTwentyForHour = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (txtTwentyForHour == null) {
				break missingId;
			}

			// The root cast to ConstraintLayout throws ClassCastException if bind is handed a tree
			// with another root type, even after every id was found.
			return new SessionLimitDialogNetherlandsBinding((ConstraintLayout) rootView, bottomLine,
					bttContinue, centerGuideline, lblAmountTitle, lblCurrentDespositLimitsTitle,
					lblCurrentMaximumBalance, lblCurrentSessionLimitDaily,
					lblCurrentSessionLimitMonthy, lblCurrentSessionLimitWeekly,
					lblCurrentSessionLimitsTitle, lblDurationTitle, lblDurationTitle2, lblLimitTitle,
					lblResponsibleGamblingLink, lblSessionLimitTitle, lblSessionLimitsAdvice,
					lblSevenDay, lblThirtyDay, lblTwentyForHour, mainLayout,
					txtCurrentMaximumBalance, txtCurrentSessionLimitDaily,
					txtCurrentSessionLimitMonthy, txtCurrentSessionLimitWeekly, txtSevenDay,
					txtThirtyDay, txtTwentyForHour);
		}
		// Converts the recorded numeric id to its full resource name; getResourceName throws
		// Resources.NotFoundException for an id with no resource.
		String missingId = rootView.getResources().getResourceName(id);
		// Thrown as NullPointerException, so callers that catch that type get the missing view's
		// resource name in the message.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static SessionLimitDialogNetherlandsBinding inflate(@NonNull LayoutInflater inflater) {
		// With a null parent and no attach, the root gets no container layout params and the
		// caller must add it to a container itself.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static SessionLimitDialogNetherlandsBinding inflate(@NonNull LayoutInflater inflater,
	                                                           ViewGroup parent,
	                                                           boolean attachToParent) {
		// Passing parent lets the inflater derive layout params for the root, while false leaves
		// attaching to the addView below.
		View root = inflater.inflate(Layout.session_limit_dialog_netherlands, parent, false);
		// When attachToParent is true, addView is called on parent, so callers must supply a
		// non-null parent whenever they ask to attach.
		if (attachToParent) {
			parent.addView(root);
		}
		// Runs after addView, so a missing id throws with the root already inside parent.
		return bind(root);
	}

	/**
	 * Overrides the interface's View-returning getRoot with the narrower ConstraintLayout type.
	 */
	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}
}
