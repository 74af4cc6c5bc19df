/*
 * Checks that PageRecyclerAdapter reports, for each position, the value of the ViewHolderType
 * whose delegate's isForViewType accepts the item there, and that the same delegate then creates
 * and binds the holder. The adapter reads its items and count through the DataSetProvider given to
 * its constructor. The delegates here differ only in the item class they accept.
 */
package com.calbeza.component.adapter_framework;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Items of two kinds get the view type of their own delegate and are bound by it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PageRecyclerAdapterTest {

    static final class Game implements AdapterItem { final String name; Game(String n) { name = n; } }
    static final class Footer implements AdapterItem { }

    /**
     * Accepts items that are instances of kind. Its holders wrap a bare TextView, and binding
     * writes the game's name or "footer", so the text read back shows which delegate bound each
     * position.
     */
    static final class Delegate extends AdapterDelegate<List<AdapterItem>> {
        final Class<?> kind;
        Delegate(Class<?> kind) { this.kind = kind; }

        @Override public boolean isForViewType(List<AdapterItem> items, int position) { return kind.isInstance(items.get(position)); }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }

        @Override public void onBindViewHolder(List<AdapterItem> items, OnItemClickListener listener, Bundle bundle,
                                               DataSetProvider dataSetProvider, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
            AdapterItem item = items.get(position);
            ((TextView) holder.itemView).setText(item instanceof Game ? ((Game) item).name : "footer");
        }
    }

    @Test
    public void bindsEachItemThroughTheDelegateOfItsViewType() {
        // The Game sits at position 0 and the Footer at 1, so the expected view types are GAME_POD
        // and then FOOTER.
        List<AdapterItem> items = Arrays.asList(new Game("Reels"), new Footer());
        PageRecyclerAdapter adapter = new PageRecyclerAdapter(new DataSetProvider() {
            @Override public List getDataSet() { return items; }
        });
        // Each delegate accepts a different class, so exactly one delegate matches each item.
        adapter.getDelegatesManager().addDelegate(ViewHolderType.GAME_POD, new Delegate(Game.class))
                .addDelegate(ViewHolderType.FOOTER, new Delegate(Footer.class));
        // The FrameLayout only supplies a parent whose context the delegate's TextView is built
        // from.
        ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());

        assertEquals(2, adapter.getItemCount());
        String[] texts = new String[2];
        int[] types = {ViewHolderType.GAME_POD.getValue(), ViewHolderType.FOOTER.getValue()};
        for (int i = 0; i < 2; i++) {
            assertEquals(types[i], adapter.getItemViewType(i));
            // createViewHolder and bindViewHolder are RecyclerView.Adapter's public entry points,
            // which call onCreateViewHolder and onBindViewHolder. Going through them tests the
            // adapter's dispatch by view type rather than calling a delegate directly.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts[i] = ((TextView) holder.itemView).getText().toString();
        }
        assertEquals("Reels", texts[0]);
        assertEquals("footer", texts[1]);
    }
}
