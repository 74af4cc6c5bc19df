/*
 * Binds the navbar_upper_layout: logo and search icons, two header frames, a ViewFlipper, and
 * three included sections, each wrapped in its own binding class. inflate passes the parsed root
 * to bind. bind finds every descendant by id in a fixed order and hands each included section's
 * view to that section's bind, so one call builds the whole tree of holders. The first id not
 * found stops the walk and is named in a NullPointerException. lnNavBar is the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calbeza.component.R;

import androidx.viewbinding.ViewBinding;

public final class NavbarUpperBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final ImageView imgViewLogo;

	@NonNull
	public final ImageView imgViewSearchIcon;

	@NonNull
	public final LinearLayout lnNavBar;

	@NonNull
	public final NavbarLoggedInBinding navBarLoggedInContainer;

	@NonNull
	public final NavbarLoggedOutBinding navBarLoggedOutContainer;

	/**
	 * Nested holder built from the included view; its own views are reached through it, e.g.
	 * navBarSessionCheckContainer.progressBarSpinner.
	 */
	@NonNull
	public final NavbarSessionCheckBinding navBarSessionCheckContainer;

	@NonNull
	public final FrameLayout sessionHeaderBar;

	@NonNull
	public final FrameLayout sessionHeaderTopBar;

	@NonNull
	public final ViewFlipper viewFlipperNavBarLoggedInOut;

	private NavbarUpperBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgViewLogo,
			@NonNull ImageView imgViewSearchIcon, @NonNull LinearLayout lnNavBar,
			@NonNull NavbarLoggedInBinding navBarLoggedInContainer,
			@NonNull NavbarLoggedOutBinding navBarLoggedOutContainer,
			@NonNull NavbarSessionCheckBinding navBarSessionCheckContainer,
			@NonNull FrameLayout sessionHeaderBar, @NonNull FrameLayout sessionHeaderTopBar,
			@NonNull ViewFlipper viewFlipperNavBarLoggedInOut) {
		this.rootView = rootView;
		this.imgViewLogo = imgViewLogo;
		this.imgViewSearchIcon = imgViewSearchIcon;
		this.lnNavBar = lnNavBar;
		this.navBarLoggedInContainer = navBarLoggedInContainer;
		this.navBarLoggedOutContainer = navBarLoggedOutContainer;
		this.navBarSessionCheckContainer = navBarSessionCheckContainer;
		this.sessionHeaderBar = sessionHeaderBar;
		this.sessionHeaderTopBar = sessionHeaderTopBar;
		this.viewFlipperNavBarLoggedInOut = viewFlipperNavBarLoggedInOut;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static NavbarUpperBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static NavbarUpperBinding inflate(@NonNull LayoutInflater inflater,
			ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.navbar_upper_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static NavbarUpperBinding bind(@NonNull View rootView) {
		// A missing child view breaks out to the shared error below.
		int id;
		missingId: {
			id = R.id.imgViewLogo;
			ImageView imgViewLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (imgViewLogo == null) {
				break missingId;
			}

			id = R.id.imgViewSearchIcon;
			ImageView imgViewSearchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (imgViewSearchIcon == null) {
				break missingId;
			}

			// The root doubles as lnNavBar, so no lookup or missing-id check applies to it.
			LinearLayout lnNavBar = (LinearLayout) rootView;

			id = R.id.navBarLoggedInContainer;
			// Kept as a plain View and handed to NavbarLoggedInBinding.bind; this method only
			// checks that a view with the id exists.
			View navBarLoggedInContainer = ViewBindings.findChildViewById(rootView, id);
			if (navBarLoggedInContainer == null) {
				break missingId;
			}
			// Any exception from the nested bind propagates out of this method unchanged, before
			// the later lookups run.
			NavbarLoggedInBinding binding_navBarLoggedInContainer = NavbarLoggedInBinding
					.bind(navBarLoggedInContainer);

			id = R.id.navBarLoggedOutContainer;
			View navBarLoggedOutContainer = ViewBindings.findChildViewById(rootView, id);
			if (navBarLoggedOutContainer == null) {
				break missingId;
			}
			NavbarLoggedOutBinding binding_navBarLoggedOutContainer = NavbarLoggedOutBinding
					.bind(navBarLoggedOutContainer);

			id = R.id.navBarSessionCheckContainer;
			View navBarSessionCheckContainer = ViewBindings.findChildViewById(rootView, id);
			if (navBarSessionCheckContainer == null) {
				break missingId;
			}
			// The included view goes through NavbarSessionCheckBinding.bind, which casts it to
			// LinearLayout and looks up progressBarSpinner inside it. A miss there throws naming
			// progressBarSpinner, not navBarSessionCheckContainer.
			NavbarSessionCheckBinding binding_navBarSessionCheckContainer = NavbarSessionCheckBinding
					.bind(navBarSessionCheckContainer);

			id = R.id.sessionHeaderBar;
			FrameLayout sessionHeaderBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
			if (sessionHeaderBar == null) {
				break missingId;
			}

			id = R.id.sessionHeaderTopBar;
			FrameLayout sessionHeaderTopBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
			if (sessionHeaderTopBar == null) {
				break missingId;
			}

			id = R.id.viewFlipperNavBarLoggedInOut;
			// The ViewFlipper is the last lookup; e.g. if it alone is missing, all earlier views
			// and nested holders have already been built and are dropped when the throw fires.
			ViewFlipper viewFlipperNavBarLoggedInOut = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
			if (viewFlipperNavBarLoggedInOut == null) {
				break missingId;
			}

			return new NavbarUpperBinding((LinearLayout) rootView, imgViewLogo, imgViewSearchIcon,
					lnNavBar, binding_navBarLoggedInContainer, binding_navBarLoggedOutContainer,
					binding_navBarSessionCheckContainer, sessionHeaderBar, sessionHeaderTopBar,
					viewFlipperNavBarLoggedInOut);
		}
		// id still holds the id checked last, which is the one that failed.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
