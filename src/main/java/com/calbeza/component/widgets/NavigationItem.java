/*
 * Inflates a vertical icon-over-label item from a fixed layout, then styles the icon and label
 * from the NavigationItem attributes inside the constructor. After construction, changes come only
 * through the two exposed views and through the bar calling onNavBarItemSelected on each item. The
 * label's three colours go into one ColorStateList, so selecting or pressing the item needs no
 * further code here.
 */
package com.calbeza.component.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calbeza.component.Layout;
import com.calbeza.component.StyleableAttributes;
import com.calbeza.component.ViewIds;

/**
 * One item of a navigation bar: an icon above a label. The label takes text_color, or
 * text_color_selected while the item is selected and text_color_pressed while it is pressed.
 */
public class NavigationItem extends LinearLayout {

    /**
     * Null when the inflated layout has no view with this id; the constructor then skips every
     * image attribute.
     */
    @Nullable
    private final ImageView imageView;
    @Nullable
    private final TextView textView;

    public NavigationItem(Context context) {
        this(context, null);
    }

    public NavigationItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(Layout.navigation_item, this, true);
        imageView = findViewById(ViewIds.navigationItemImageView);
        textView = findViewById(ViewIds.navigationItemTextView);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttributes.NavigationItem, defStyleAttr, 0);
        if (imageView != null) {
            imageView.setImageDrawable(a.getDrawable(StyleableAttributes.NavigationItem_image_src));
            imageView.setAlpha(a.getFloat(StyleableAttributes.NavigationItem_image_alpha, 1f));
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // Each size falls back to the value already in the inflated layout params, so an unset
            // attribute keeps the layout's width or height.
            params.width = a.getDimensionPixelSize(StyleableAttributes.NavigationItem_image_width, params.width);
            params.height = a.getDimensionPixelSize(StyleableAttributes.NavigationItem_image_height, params.height);
            // One minimum is used for both sides; with the attribute unset it is 0, which sets no
            // minimum.
            int minSize = a.getDimensionPixelSize(StyleableAttributes.NavigationItem_image_min_size, 0);
            imageView.setMinimumWidth(minSize);
            imageView.setMinimumHeight(minSize);
            imageView.setLayoutParams(params);
        }
        if (textView != null) {
            // getText gives null when the attribute is unset, which leaves the label empty.
            textView.setText(a.getText(StyleableAttributes.NavigationItem_text));
            if (a.hasValue(StyleableAttributes.NavigationItem_text_size)) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        a.getDimension(StyleableAttributes.NavigationItem_text_size, textView.getTextSize()));
            }
            // Fallback chain: an unset text_color keeps the label's current colour, an unset
            // selected colour takes that colour, and an unset pressed colour takes the selected
            // one. With only text_color and text_color_selected set, a pressed item shows the
            // selected colour.
            int color = a.getColor(StyleableAttributes.NavigationItem_text_color, textView.getCurrentTextColor());
            int selected = a.getColor(StyleableAttributes.NavigationItem_text_color_selected, color);
            int pressed = a.getColor(StyleableAttributes.NavigationItem_text_color_pressed, selected);
            // A ColorStateList uses the first state set that matches, so pressed wins over
            // selected; the empty set comes last and matches every other state.
            textView.setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_selected}, {}},
                    new int[]{pressed, selected, color}));
            MarginLayoutParams params = (MarginLayoutParams) textView.getLayoutParams();
            // The gap between icon and label is the label's top margin; when the attribute is
            // unset, the layout's own margin stays.
            params.topMargin = a.getDimensionPixelSize(StyleableAttributes.NavigationItem_gap_image_text, params.topMargin);
            textView.setLayoutParams(params);
        }
        a.recycle();
        // Clickable so the item takes touches and reaches the pressed state that the label colours
        // react to.
        setClickable(true);
    }

    @Nullable
    public ImageView getImageView() {
        return imageView;
    }

    @Nullable
    public TextView getTextView() {
        return textView;
    }

    /**
     * Every item of a bar is told which item was chosen; only that one shows as selected.
     */
    public void onNavBarItemSelected(NavigationItem selectedItem) {
        // setSelected on this layout is passed down to its children, which is how the label
        // switches to its selected colour.
        setSelected(selectedItem == this);
    }
}
