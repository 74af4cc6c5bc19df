/*
 * One click listener class serves three unrelated click targets. The constructor stores a host, an
 * item, a third argument and a mode, all typed as Object. onClick casts them and forwards them,
 * with the clicked view, to the static handler that the mode selects.
 */
package com.calbeza.component.components.slots.session_dialogs;

import android.view.View;

import com.calbeza.component.adapter_framework.OnItemClickListener;
import com.calbeza.component.components.topics.TopicDelegate;
import com.calbeza.component.widgets.LoadingButton;
import com.braze.models.cards.Card;
import com.braze.ui.actions.UriAction;
import com.braze.ui.contentcards.view.BaseContentCardView;

import java.util.List;

import app.ui.binding.SlotsSpainDialogFragmentSessionStartBinding;

public final /* synthetic */ class MultiActionClickListener implements View.OnClickListener {
    public final /* synthetic */ int mode;
    public final /* synthetic */ Object host;
    public final /* synthetic */ Object item;
    public final /* synthetic */ Object button;

    public /* synthetic */ MultiActionClickListener(Object host, Object item, Object button, int mode) {
        this.mode = mode;
        this.host = host;
        this.item = item;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        int i = mode;
        Object button = this.button;
        Object item = this.item;
        Object host = this.host;

        // Mode 0 expects a GameSessionDialog, a session-start binding and a LoadingButton. Mode 1
        // expects an OnItemClickListener, a Topic and a List. Any other value casts the host to
        // BaseContentCardView and calls BaseContentCardView.a. A mode that does not match the
        // stored argument types fails with ClassCastException only when the view is clicked.
        switch (i) {

            case 0:

                GameSessionDialog.onStartSessionClick((GameSessionDialog) host, (SlotsSpainDialogFragmentSessionStartBinding) item, (LoadingButton) button, view);

                break;

            case 1:

                TopicDelegate.handleItemClick((OnItemClickListener) host, (com.calbeza.component.components.topics.Topic) item, (List) button, view);

                break;

            default:

                BaseContentCardView.a((BaseContentCardView) host, (Card) item, (UriAction) button, view);
        }
    }
}
