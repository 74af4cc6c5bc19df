/*
 * Draws a row of dot indicators for a ViewPager2 and keeps the selected dot in step with the
 * current page. setupWithViewPager counts the pages, builds up to five dot views and registers a
 * page callback, and that callback drives every later update. With five pages or fewer each page
 * has its own dot, and only the selected flag changes. With more pages the five dots act as a
 * sliding window: each selection picks an animation type from the previous position, fills
 * indicatorStates and lastIndicatorPosition, and then animates each dot's size and margin. For
 * scrolling moves it also adds a dot at one end and removes one at the other.
 */
package com.calbeza.component.widgets;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.calbeza.component.DimenRes;
import com.calbeza.component.DrawableResourceIds;

public class PageIndicatorLayout2 extends LinearLayout {

    /**
     * Caps the number of dot views. In adaptive mode all five slots are in use, and
     * indicatorStates always has this length.
     */
    private static final int MAX_INDICATORS = 5;

    /**
     * Size states an indicator can take: gone, small, medium, large or selected.
     * Large and selected indicators have the same size.
     */
    public enum IndicatorState {
        gone, small, medium, large, selected;
    }

    /**
     * Each name gives the view index of the selected dot before and after a one-page move. The
     * scroll variants shift the whole row by one view instead of moving the selection to another
     * slot.
     */
    public enum AnimationTypes {
        no_anim,

        from_0_to_1,
        from_1_to_2,
        from_2_to_3scroll,
        from_2_to_3,
        from_3_to_4,

        from_4_to_3,
        from_3_to_2,
        from_2_to_1scroll,
        from_2_to_1,
        from_1_to_0
    }

    /**
     * Item count captured in setupWithViewPager. It is not refreshed when the adapter later
     * changes size.
     */
    private int totalPages;
    /*
     * If the totalpages is more than 5 - this is how I will know when to adapt
     */
    private boolean adaptiveMode;

    /*
     * Target state of each of the five indicator views.
     */
    private IndicatorState[] indicatorStates;

    /**
     * Index of the indicator view that has the SELECTED state.
     */
    private int lastIndicatorPosition;

    /*
     * Last selected page position.
     */
    private int lastPosition;

    /**
     * Background drawable for every dot. Its selected state is what marks the current page,
     * because views are only ever toggled with setSelected.
     */
    private int indicatorResId;

    private ViewPager2 viewPager;


    /**
     * Connect this PageIndicatorLayout with some ViewPager. It sets up internal page change listener
     * and creates the page indicators for the ViewPager's current adapter.
     *
     * @param viewPager ViewPager whose pages this PageIndicatorLayout should represent.
     */
    public void setupWithViewPager(ViewPager2 viewPager) {
        // With a null pager or a null adapter only this field is stored, and the existing dots and
        // registered callbacks are left as they were.
        this.viewPager = viewPager;
        if (viewPager != null) {
            if (viewPager.getAdapter() != null) {
                totalPages = viewPager.getAdapter().getItemCount();
                /*
                 * Adaptive Mode Activates - when totalPages is more than MAX_INDICATORS.
                 * It is recomputed on every setup call.
                 */
                adaptiveMode = totalPages > MAX_INDICATORS;
                // Both markers are reset so the next selection counts as a first one:
                // determineAnimationType sees no adjacent move and picks no_anim.
                lastPosition = INVALID_POSITION;
                lastIndicatorPosition = INVALID_POSITION;
                createIndicators();
                // Unregistering first means a repeated setup on the same pager does not register
                // the callback twice and apply each page change twice.
                viewPager.unregisterOnPageChangeCallback(internalPageChangeListener);
                viewPager.registerOnPageChangeCallback(internalPageChangeListener);
                // Calling the callback directly draws the initial selection at once, without
                // waiting for the user to change page.
                internalPageChangeListener.onPageSelected(viewPager.getCurrentItem());
            }
        }
    }

    private final ViewPager2.OnPageChangeCallback internalPageChangeListener = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageSelected(int position) {
            // Checks the pager's live item count rather than totalPages, so an empty adapter never
            // changes any state.
            if (viewPager.getAdapter() != null && viewPager.getAdapter().getItemCount() > 0) {
                internalPageSelected(position);
                // lastPosition is stored only after internalPageSelected, because that method
                // needs the previous position to pick the animation type and to deselect the old
                // dot.
                lastPosition = position;
            }
        }
    };

    /**
     * Removes all existing dots and creates min(totalPages, 5) new ones. A single page or none
     * hides the whole layout; for example, 8 pages give 5 dots and 3 pages give 3.
     */
    private void createIndicators() {
        removeAllViews();
        int totalPagesLimitedToMAXINDICATORS;
        totalPagesLimitedToMAXINDICATORS = Math.min(totalPages, MAX_INDICATORS);

        if (totalPagesLimitedToMAXINDICATORS > 1) {
            setVisibility(VISIBLE);
            for (int i = 0; i < totalPagesLimitedToMAXINDICATORS; i++) {
                addIndicator(i);
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Creates new page indicator and adds it to this layout.
     *
     * @param index Index where the indicator should be added.
     */
    private View addIndicator(int index) {

        // Create new indicator
        View indicator = new View(getContext());

        // Assign indicator background
        indicator.setBackgroundResource(indicatorResId);

        // Set indicator size
        int indicatorSize;
        // In adaptive mode a new dot starts at gone size with zero margin and then grows through
        // animateViewToState. Otherwise every dot keeps the large size, and only its selection
        // state changes.
        IndicatorState incomingState = adaptiveMode ? IndicatorState.gone : IndicatorState.large;
        indicatorSize = getIndicatorSize(incomingState);

        // Grab indicator margin
        int indicatorMargin;
        // Sizes are compared in pixels, so any state whose dimension resolves to the same pixel
        // value as gone also gets zero margin.
        if (indicatorSize == getResources().getDimensionPixelSize(DimenRes.page_indicator_gone))
            indicatorMargin = 0;
        else
            indicatorMargin = getResources().getDimensionPixelSize(DimenRes.casino_page_indicator_margin);

        // Set indicator params.
        LayoutParams params = new LayoutParams(indicatorSize, indicatorSize);
        params.leftMargin = indicatorMargin;
        params.rightMargin = indicatorMargin;
        indicator.setLayoutParams(params);

        // Add indicator to this layout.
        addView(indicator, index, params);
        return indicator;
    }

    public static void updateHorizontalMargins(View pageIndicator, ValueAnimator transitionAnimation) {
        applyHorizontalMargins(pageIndicator, transitionAnimation);
    }

    /**
     * Runs on each animation frame: it writes the animated int into both horizontal margins and
     * reassigns the params so the next layout pass uses them. The cast holds because the margin
     * animator is built with ofInt.
     */
    private static void applyHorizontalMargins(final View pageIndicator, final ValueAnimator transitionAnimation) {
        final int margin = (int) transitionAnimation.getAnimatedValue();
        LayoutParams params = (LayoutParams) pageIndicator.getLayoutParams();
        params.leftMargin = margin;
        params.rightMargin = margin;
        pageIndicator.setLayoutParams(params);
    }

    private int getIndicatorSize(IndicatorState state) {
        switch (state) {
            case gone:
                return getResources().getDimensionPixelSize(DimenRes.page_indicator_gone);
            case small:
                return getResources().getDimensionPixelSize(DimenRes.page_indicator_small);
            case medium:
                return getResources().getDimensionPixelSize(DimenRes.page_indicator_medium);
            case large:
                return getResources().getDimensionPixelSize(DimenRes.page_indicator_large);
            case selected:
                return getResources().getDimensionPixelSize(DimenRes.page_indicator_large);
        }
        // Needed only because the compiler does not treat the switch as exhaustive; each listed
        // constant returns above.
        return getResources().getDimensionPixelSize(DimenRes.page_indicator_gone);
    }

    public static void updateSize(View pageIndicator, ValueAnimator transitionAnimation) {
        applySize(pageIndicator, transitionAnimation);
    }

    /**
     * Reset to no_anim at the start of every adaptive selection. It is then read by
     * updateIndicatorStates and updateViewsAccordingToNewState, so it must be decided before
     * either of them runs.
     */
    private AnimationTypes animType;

    /**
     * All four constructors set the same defaults, so a new default has to be added to each of
     * them.
     */
    public PageIndicatorLayout2(Context context) {
        super(context);
        indicatorResId = DrawableResourceIds.casino_page_indicator;
        lastPosition = INVALID_POSITION;
        lastIndicatorPosition = INVALID_POSITION;
        animType = AnimationTypes.no_anim;
    }

    public PageIndicatorLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorResId = DrawableResourceIds.casino_page_indicator;
        lastPosition = INVALID_POSITION;
        lastIndicatorPosition = INVALID_POSITION;
        animType = AnimationTypes.no_anim;
    }

    public PageIndicatorLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        indicatorResId = DrawableResourceIds.casino_page_indicator;
        lastPosition = INVALID_POSITION;
        lastIndicatorPosition = INVALID_POSITION;
        animType = AnimationTypes.no_anim;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PageIndicatorLayout2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        indicatorResId = DrawableResourceIds.casino_page_indicator;
        lastPosition = INVALID_POSITION;
        lastIndicatorPosition = INVALID_POSITION;
        animType = AnimationTypes.no_anim;
    }


    private void animateViewToState(View indicator, IndicatorState incomingState) {
        int incomingIndSIZE = getIndicatorSize(incomingState);

        int margin;
        if (incomingIndSIZE == getResources().getDimensionPixelSize(DimenRes.page_indicator_gone))
            margin = 0;
        else
            margin = getResources().getDimensionPixelSize(DimenRes.casino_page_indicator_margin);

        // Starts from the view's measured width, which is 0 for a view not yet measured, such as
        // one just added. The margin animation starts from the current left margin.
        ValueAnimator sizeAnimator = ValueAnimator.ofInt(indicator.getMeasuredWidth(), incomingIndSIZE);
        ValueAnimator marginAnimator = ValueAnimator.ofInt(((LayoutParams) indicator.getLayoutParams()).leftMargin, margin);

        AnimatorSet transitionAnimator = new AnimatorSet();
        transitionAnimator.playTogether(sizeAnimator, marginAnimator);
        // Size and margin animate together over the platform short animation time. A selection
        // made while an earlier animation is running starts new animators from the current values.
        transitionAnimator.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));

        sizeAnimator.addUpdateListener(animation -> updateSize(indicator, animation));
        marginAnimator.addUpdateListener(animation -> updateHorizontalMargins(indicator, animation));

        transitionAnimator.start();
    }

    private void determineAnimationType(int incomingPosition) {
        if (adaptiveMode) {
            // With lastPosition at -99 after setup, any real position counts as scrolling up, but
            // the adjacency check below then fails.
            boolean scrollingUp = incomingPosition > lastPosition;
            animType = AnimationTypes.no_anim;

            /* There is no guarantee - that last index will be 0,1,2 - it also can be 1,2,3 or 2,3,4.
             * The animation type depends on the scrolling direction, the last indicator position
             * and whether the dots have to scroll.*/
            if (Math.abs(incomingPosition - lastPosition) == 1) {
                // nextIndex is the slot the selection would reach if the row did not shift, one
                // step from lastIndicatorPosition in the scroll direction.
                int nextIndex;
                boolean galaanka = false;
                if (scrollingUp) {
                    nextIndex = lastIndicatorPosition + 1;
                    // Moving up, the row shifts while at least two pages remain after the new
                    // position. With 8 pages, a move from 2 to 3 gives 3 < 6, which is a scroll,
                    // and a move from 5 to 6 gives 6 < 6, which is not, so the selection moves to
                    // slot 3.
                    galaanka = incomingPosition < totalPages - 2;
                } else {
                    nextIndex = lastIndicatorPosition - 1;
                    // Moving down, the row shifts while the new position is above 1. From slot 2,
                    // a move from 4 to 3 scrolls, and a move from 2 to 1 gives 1 > 1 false, so the
                    // selection moves to slot 1.
                    galaanka = incomingPosition > 1;
                }

                if (scrollingUp) {
                    // A nextIndex that matches no branch leaves animType at no_anim, just as a
                    // jump of more than one page does.
                    if (nextIndex == 1) animType = AnimationTypes.from_0_to_1;
                    else if (nextIndex == 2) animType = AnimationTypes.from_1_to_2;
                    else if (nextIndex == 3 && galaanka)
                        animType = AnimationTypes.from_2_to_3scroll;
                    else if (nextIndex == 3) animType = AnimationTypes.from_2_to_3;
                    else if (nextIndex == 4) animType = AnimationTypes.from_3_to_4;
                } else {
                    // With 8 pages at position 7 (slot 4), a move down to 6 gives nextIndex 3 and
                    // so from_4_to_3.
                    if (nextIndex == 3) animType = AnimationTypes.from_4_to_3;
                    else if (nextIndex == 2) animType = AnimationTypes.from_3_to_2;
                    else if (nextIndex == 1 && galaanka)
                        animType = AnimationTypes.from_2_to_1scroll;
                    else if (nextIndex == 1) animType = AnimationTypes.from_2_to_1;
                    else if (nextIndex == 0) animType = AnimationTypes.from_1_to_0;
                }
            }
        }
    }

    /*
     * Sets the indicatorStates array for the five indicator views, first from the incoming position
     * and then adjusted for the current animation type.
     */
    private void updateIndicatorStates(int incomingPosition) {
        // For more than five pages the five base cases cover every position from 0 to totalPages -
        // 1. A position outside that range leaves the previous array in place.
        if (adaptiveMode) {
            // (1) - position 0
            if (incomingPosition == 0) {
                indicatorStates = new IndicatorState[]{IndicatorState.selected, IndicatorState.medium, IndicatorState.small, IndicatorState.gone, IndicatorState.gone};
                lastIndicatorPosition = 0;
            }

            // (2) - position 1
            else if (incomingPosition == 1) {
                indicatorStates = new IndicatorState[]{IndicatorState.medium, IndicatorState.selected, IndicatorState.medium, IndicatorState.small, IndicatorState.gone};
                lastIndicatorPosition = 1;
            }

            // (3) - 2 to totalPages - 3
            else if (incomingPosition >= 2 && incomingPosition <= totalPages - 3) {
                indicatorStates = new IndicatorState[]{IndicatorState.small, IndicatorState.medium, IndicatorState.selected, IndicatorState.medium, IndicatorState.small};
                lastIndicatorPosition = 2;
            }

            // (4) - totalPages - 2
            else if (incomingPosition == totalPages - 2) {
                indicatorStates = new IndicatorState[]{IndicatorState.gone, IndicatorState.small, IndicatorState.medium, IndicatorState.selected, IndicatorState.medium};
                lastIndicatorPosition = 3;
            }

            // (5) - totalPages - 1
            else if (incomingPosition == totalPages - 1) {
                indicatorStates = new IndicatorState[]{IndicatorState.gone, IndicatorState.gone, IndicatorState.small, IndicatorState.medium, IndicatorState.selected};
                lastIndicatorPosition = 4;
            }

            // Re-arranged indicatorStates array - caused by animation needs :
            if (animType == AnimationTypes.from_1_to_2) {   // scrolling up
                // A from_1_to_2 move always lands on position 2, so this repeats the middle-window
                // pattern of case (3).
                indicatorStates = new IndicatorState[]{IndicatorState.small, IndicatorState.medium, IndicatorState.selected, IndicatorState.medium, IndicatorState.small};
                lastIndicatorPosition = 2;
            } else if (animType == AnimationTypes.from_2_to_3scroll) { // scrolling up scroll
                // For the forward scroll the states are written one slot ahead, because
                // updateViewsAccordingToNewState then removes child 0 and appends a small dot. For
                // example, gone, small, medium, selected, medium on the old five views becomes
                // small, medium, selected, medium, small after the shift, so the selected dot ends
                // at index 2.
                indicatorStates = new IndicatorState[]{IndicatorState.gone, IndicatorState.small, IndicatorState.medium, IndicatorState.selected, IndicatorState.medium};
                lastIndicatorPosition = 2;
            } else if (animType == AnimationTypes.from_2_to_3) {  // scrolling up no-scroll
                indicatorStates = new IndicatorState[]{IndicatorState.gone, IndicatorState.small, IndicatorState.medium, IndicatorState.selected, IndicatorState.medium};
                lastIndicatorPosition = 3;
            } else if (animType == AnimationTypes.from_3_to_2) { // scrolling down
                indicatorStates = new IndicatorState[]{IndicatorState.small, IndicatorState.medium, IndicatorState.selected, IndicatorState.medium, IndicatorState.small};
                lastIndicatorPosition = 2;
            } else if (animType == AnimationTypes.from_2_to_1scroll) { // // scrolling down scrol
                // This mirrors the forward scroll: a small dot is inserted at index 0 and the last
                // child is removed. Medium, selected, medium, small, gone therefore becomes small,
                // medium, selected, medium, small, with the selected dot again at index 2.
                indicatorStates = new IndicatorState[]{IndicatorState.medium, IndicatorState.selected, IndicatorState.medium, IndicatorState.small, IndicatorState.gone};
                lastIndicatorPosition = 2;
            } else if (animType == AnimationTypes.from_2_to_1) { // // scrolling down no-scrol
                indicatorStates = new IndicatorState[]{IndicatorState.medium, IndicatorState.selected, IndicatorState.medium, IndicatorState.small, IndicatorState.gone};
                lastIndicatorPosition = 1;
            }
        }
    }


    /*
     * In this function - by using indicatorStates and the animation type - I update the indicator views
     */
    private void updateViewsAccordingToNewState() {
        // Requires updateIndicatorStates to have run first, because indicatorStates is null until
        // it does.
        if (adaptiveMode) {
            /*
             * Very simple - update state - for indicators based on indicatorStates  ...
             */
            for (int i = 0; i < MAX_INDICATORS; i++) {
                // getChildAt returns null for an index past the last child, and the check below
                // skips such a slot.
                View entry = getChildAt(i);
                IndicatorState incomingState = indicatorStates[i];

                if (entry != null) {
                    // The selected flag switches the drawable state at once, while the size and
                    // margin change through the animation.
                    entry.setSelected(incomingState == IndicatorState.selected);
                    animateViewToState(entry, incomingState);
                }
            }

            if (animType == AnimationTypes.from_2_to_3scroll) {
                // The appended dot starts at gone size and grows to small, while child 0 is
                // removed at once without animation. This keeps the row at five views.
                View indicator = addIndicator(-1);
                animateViewToState(indicator, IndicatorState.small);
                View childView = getChildAt(0);
                removeView(childView);
            } else if (animType == AnimationTypes.from_2_to_1scroll) {
                // This is the same exchange at the other end: a dot inserted first grows to small,
                // and the last child is dropped.
                View indicator = addIndicator(0);
                animateViewToState(indicator, IndicatorState.small);
                removeView(getChildAt(getChildCount() - 1));
            }
        }
        /* nothing should happen if Adaptive is Disabled */
    }

    private void internalPageSelected(final int incomingPosition) {
        if (adaptiveMode) {
            /*
             * By knowing the current state and the incoming index - work out the next animation type.
             */
            determineAnimationType(incomingPosition);

            /*
             * new indicatorStates
             * - based on the incoming position and the animation type, also updating "lastIndicatorPosition"
             */
            updateIndicatorStates(incomingPosition);

            /*
             * - now update the views based on the new indicatorStates and the animation type
             */
            updateViewsAccordingToNewState();
        } else {
            // On the first selection lastPosition is -99, so getChildAt returns null and there is
            // no dot to deselect.
            View last0IndexedView = getChildAt(lastPosition);
            View incom0InxView = getChildAt(incomingPosition);

            /*
             * The drawable selector shows the selection change.
             */
            if (last0IndexedView != null)
                last0IndexedView.setSelected(false);
            if (incom0InxView != null)
                incom0InxView.setSelected(true);
        }
    }

    /**
     * Runs on each frame and sets width and height to the same animated value, so the dot stays
     * square as it grows or shrinks.
     */
    private static void applySize(final View pageIndicator, final ValueAnimator transitionAnimation) {
        final int size = (int) transitionAnimation.getAnimatedValue();
        LayoutParams params = (LayoutParams) pageIndicator.getLayoutParams();
        params.width = size;
        params.height = size;
        pageIndicator.setLayoutParams(params);
    }


    /**
     * Marks that no position has been selected yet.
     */
    private static final int INVALID_POSITION = -99;


    /**
     * Taking care of using pageIndicator with external keyboard. Arrow keys are consumed here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = super.onKeyDown(keyCode, event);
        if (!handled) {
            // Claims the same six horizontal and diagonal arrow keys that onKeyUp turns into page
            // moves, and only when super did not handle them. Other keys keep super's result.
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_UP_LEFT:
                case KeyEvent.KEYCODE_DPAD_DOWN_LEFT:
                case KeyEvent.KEYCODE_DPAD_UP_RIGHT:
                case KeyEvent.KEYCODE_DPAD_DOWN_RIGHT:
                    handled = true;
                    break;
            }
        }
        return handled;
    }

    /**
     * Taking care of using pageIndicator with external keyboard. When user presses arrow keys - viewPager needs to change current item.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = super.onKeyUp(keyCode, event);
        if (!handled) {

            // Requires setupWithViewPager to have been called with a non-null pager, because
            // viewPager is used here without a check.
            ViewPager2 viewPager = this.viewPager;
            int currentItem = viewPager.getCurrentItem();

            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP_LEFT:
                case KeyEvent.KEYCODE_DPAD_DOWN_LEFT:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    currentItem -= 1;
                    handled = true;
                    break;

                case KeyEvent.KEYCODE_DPAD_UP_RIGHT:
                case KeyEvent.KEYCODE_DPAD_DOWN_RIGHT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    currentItem += 1;
                    handled = true;
                    break;
            }
            if (handled) {
                // The position may go to -1 or past the last page, and ViewPager2 clamps it into
                // the adapter's range.
                viewPager.setCurrentItem(currentItem);
            }
        }
        return handled;
    }

}
