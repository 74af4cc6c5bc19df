/*
 * Checks that VolatilityValue's companion, given the level text "Very High", makes a hidden
 * ImageView visible and sets on it a ColorDrawable of one fixed colour. The view starts GONE, so
 * the visibility assertion shows that the call itself shows the icon.
 */
package com.calbeza.component.components.gameinfo;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Game info shows a game's volatility as the icon of its level. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VolatilityValueTest {

    @Test
    public void gameInfoShowsTheIconOfTheGamesVolatility() {
        ImageView volatilityImage = new ImageView(RuntimeEnvironment.getApplication());
        volatilityImage.setVisibility(View.GONE);

        VolatilityValue.Companion.setVolatilityImage("Very High", volatilityImage);

        assertEquals(View.VISIBLE, volatilityImage.getVisibility());
        // The cast to ColorDrawable throws if the call sets any other kind of drawable, which
        // fails the test.
        assertEquals(0xFF253A3C, ((ColorDrawable) volatilityImage.getDrawable()).getColor());
    }
}
