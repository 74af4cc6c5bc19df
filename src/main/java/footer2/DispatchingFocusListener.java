/*
 * Routes a focus change to one of three static handlers chosen by the integer kind: 0 to the
 * footer auto-scroll handler, 1 to the session header search handler, and any other value to
 * FocusHelper.
 */
package footer2;

import android.view.View;

import com.calbeza.component.components.footer.FooterView;
import com.calbeza.component.components.session_header.UsaSessionHeaderFragment;
import com.calbeza.component.utilities.FocusHelper;

public final class DispatchingFocusListener implements View.OnFocusChangeListener {
    public final int kind;

    public DispatchingFocusListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0:
                FooterView.onFocusChangeAutoScroll(view, hasFocus);
                return;
            case 1:
                UsaSessionHeaderFragment.onSearchFocusChanged(view, hasFocus);
                return;
            // Every kind except 0 and 1 ends up here.
            default:
                FocusHelper.onFocusChanged(view, hasFocus);
                return;
        }
    }
}
