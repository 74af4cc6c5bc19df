/*
 * Holds typed references to the balances section of a members menu layout: four balance rows, a
 * bonus text row, their text views and an outer container. inflate parses
 * members_menu_balances_section and hands the root to bind. bind looks up eleven descendants in a
 * fixed order. The first one not found ends the walk and throws with its resource name.
 * linearLayoutBalancesSection is the root itself, not a looked-up child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.R;

import androidx.viewbinding.ViewBinding;

public final class MembersMenuBalancesBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final LinearLayout balancesContainer;

	@NonNull
	public final LinearLayout bonusTextRow;

	/**
	 * Points to the same LinearLayout as rootView and getRoot(), so changes made through either
	 * reference affect one view.
	 */
	@NonNull
	public final LinearLayout linearLayoutBalancesSection;

	@NonNull
	public final LinearLayout linearLayoutBonusBalance;

	@NonNull
	public final LinearLayout linearLayoutNonWithdrawableBalance;

	@NonNull
	public final LinearLayout linearLayoutTotalBalance;

	@NonNull
	public final LinearLayout linearLayoutWithdrawableBalance;

	@NonNull
	public final TextView textViewBonusBalance;

	@NonNull
	public final TextView textViewBonusText;

	@NonNull
	public final TextView textViewNonWithdrawableBalance;

	@NonNull
	public final TextView textViewTotalBalance;

	@NonNull
	public final TextView textViewWithdrawable;

	private MembersMenuBalancesBinding(@NonNull LinearLayout rootView,
			@NonNull LinearLayout balancesContainer, @NonNull LinearLayout bonusTextRow,
			@NonNull LinearLayout linearLayoutBalancesSection,
			@NonNull LinearLayout linearLayoutBonusBalance,
			@NonNull LinearLayout linearLayoutNonWithdrawableBalance,
			@NonNull LinearLayout linearLayoutTotalBalance,
			@NonNull LinearLayout linearLayoutWithdrawableBalance,
			@NonNull TextView textViewBonusBalance, @NonNull TextView textViewBonusText,
			@NonNull TextView textViewNonWithdrawableBalance,
			@NonNull TextView textViewTotalBalance, @NonNull TextView textViewWithdrawable) {
		this.rootView = rootView;
		this.balancesContainer = balancesContainer;
		this.bonusTextRow = bonusTextRow;
		this.linearLayoutBalancesSection = linearLayoutBalancesSection;
		this.linearLayoutBonusBalance = linearLayoutBonusBalance;
		this.linearLayoutNonWithdrawableBalance = linearLayoutNonWithdrawableBalance;
		this.linearLayoutTotalBalance = linearLayoutTotalBalance;
		this.linearLayoutWithdrawableBalance = linearLayoutWithdrawableBalance;
		this.textViewBonusBalance = textViewBonusBalance;
		this.textViewBonusText = textViewBonusText;
		this.textViewNonWithdrawableBalance = textViewNonWithdrawableBalance;
		this.textViewTotalBalance = textViewTotalBalance;
		this.textViewWithdrawable = textViewWithdrawable;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static MembersMenuBalancesBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * The parent is passed to the inflater only for layout params; the view is added manually
	 * below, and a null parent with attachToParent true fails at addView.
	 */
	@NonNull
	public static MembersMenuBalancesBinding inflate(@NonNull LayoutInflater inflater,
			ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.members_menu_balances_section, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Lookups run in field order and stop at the first null, so when several ids are absent only
	 * the first one is reported; e.g. if bonusTextRow and textViewTotalBalance are both missing,
	 * the message names bonusTextRow.
	 */
	@NonNull
	public static MembersMenuBalancesBinding bind(@NonNull View rootView) {
		// A missing child view breaks out to the shared error below.
		int id;
		missingId: {
			// id is set before every lookup so the shared throw below can name whichever lookup
			// failed.
			id = R.id.balancesContainer;
			// Each result is cast to its declared type, so a view with this id but a different
			// class throws ClassCastException instead of the missing-view error.
			LinearLayout balancesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (balancesContainer == null) {
				break missingId;
			}

			id = R.id.bonusTextRow;
			LinearLayout bonusTextRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (bonusTextRow == null) {
				break missingId;
			}

			// Taken from the root with no lookup, so it can never trigger the missing-id break; a
			// root that is not a LinearLayout throws ClassCastException here.
			LinearLayout linearLayoutBalancesSection = (LinearLayout) rootView;

			id = R.id.linearLayoutBonusBalance;
			LinearLayout linearLayoutBonusBalance = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (linearLayoutBonusBalance == null) {
				break missingId;
			}

			id = R.id.linearLayoutNonWithdrawableBalance;
			LinearLayout linearLayoutNonWithdrawableBalance = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (linearLayoutNonWithdrawableBalance == null) {
				break missingId;
			}

			id = R.id.linearLayoutTotalBalance;
			LinearLayout linearLayoutTotalBalance = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (linearLayoutTotalBalance == null) {
				break missingId;
			}

			id = R.id.linearLayoutWithdrawableBalance;
			LinearLayout linearLayoutWithdrawableBalance = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (linearLayoutWithdrawableBalance == null) {
				break missingId;
			}

			id = R.id.textViewBonusBalance;
			TextView textViewBonusBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (textViewBonusBalance == null) {
				break missingId;
			}

			id = R.id.textViewBonusText;
			TextView textViewBonusText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (textViewBonusText == null) {
				break missingId;
			}

			id = R.id.textViewNonWithdrawableBalance;
			TextView textViewNonWithdrawableBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (textViewNonWithdrawableBalance == null) {
				break missingId;
			}

			id = R.id.textViewTotalBalance;
			TextView textViewTotalBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (textViewTotalBalance == null) {
				break missingId;
			}

			id = R.id.textViewWithdrawable;
			TextView textViewWithdrawable = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (textViewWithdrawable == null) {
				break missingId;
			}

			// Reached only when all eleven lookups succeeded; the root is cast again for rootView,
			// giving the same object as linearLayoutBalancesSection.
			return new MembersMenuBalancesBinding((LinearLayout) rootView, balancesContainer,
					bonusTextRow, linearLayoutBalancesSection, linearLayoutBonusBalance,
					linearLayoutNonWithdrawableBalance, linearLayoutTotalBalance,
					linearLayoutWithdrawableBalance, textViewBonusBalance, textViewBonusText,
					textViewNonWithdrawableBalance, textViewTotalBalance, textViewWithdrawable);
		}
		// Reached only through a break, with id holding the last id tried; getResourceName turns
		// it into package:type/entry text for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
