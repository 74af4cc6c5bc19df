/*
 * Shows a string in which one substring is a tappable link, drawn in a given color and without
 * underline. Tapping the link opens the phone dialer with that substring as the number. applyText
 * attaches the span and a LinkMovementMethod so that taps reach it, and openDialer sends the
 * intent from the view's context.
 */
package com.calbeza.component.widgets;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

public class LinkTextView extends AppCompatTextView {

    private static final String TEL = "tel:";


    public LinkTextView(Context context) {
        super(context);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void applyText(String text, String supplementaryTextLink, int color) {
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                openDialer(supplementaryTextLink);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(color);
            }
        };

        SpannableString spannableString = new SpannableString(text);
        // Precondition: supplementaryTextLink must occur in text. indexOf finds only its first
        // occurrence, and if it is absent the -1 start makes setSpan throw
        // IndexOutOfBoundsException.
        int startIndexOfLink = text.indexOf(supplementaryTextLink);
        spannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + supplementaryTextLink.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without a link movement method a TextView does not deliver taps to its ClickableSpan.
        this.setMovementMethod(new LinkMovementMethod());
        setText(spannableString);
        // Exposes the clickable span to accessibility services so it can be activated without a
        // touch.
        ViewCompat.enableAccessibleClickableSpanSupport(this);
    }

    private void openDialer(String phoneNumber) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        // For example "0123" becomes the URI tel:0123. ACTION_DIAL only fills in the dialer and
        // does not place the call.
        callIntent.setData(Uri.parse(TEL + phoneNumber));
        getContext().startActivity(callIntent);
    }
}
