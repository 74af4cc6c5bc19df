/*
 * Pre-draw listener that waits until a tracked View can report a size, then resumes a waiting
 * coroutine continuation with it. On each pre-draw pass it asks i_2.v for a size. Once that size
 * is non-null, it hands the observer and this listener to i_2.s and resumes e with the size.
 */
package coil.size;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.Result;

public final class h_2 implements ViewTreeObserver.OnPreDrawListener {

    public final kotlinx.coroutines.h_2<f_2> e;
    /**
     * Set on the first resume, so e is resumed at most once however many passes follow.
     */
    public boolean b;

    public final ViewTreeObserver d;

    public final i_2<View> c;

    public h_2(i_2<View> viewTracker, ViewTreeObserver viewTreeObserver, kotlinx.coroutines.i_2 cancellableContinuation) {
        this.c = viewTracker;
        this.d = viewTreeObserver;
        this.e = cancellableContinuation;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        i_2<View> viewTracker = this.c;
        f_2 size = i_2.v(viewTracker);
        if (size != null) {
            i_2.s(viewTracker, this.d, this);
            // Resume only once, even if further pre-draw passes arrive.
            if (!this.b) {
                this.b = true;
                Result.Companion companion = Result.Companion;
                this.e.resumeWith(size);
            }
        }
        // Returning true lets the current draw go ahead whether or not a size was found.
        return true;
    }
}
