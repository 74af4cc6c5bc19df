/*
 * A base dialog for the auth UI that can show either in its own window or inside a container view
 * named by the host app's configuration. Events from the bus go into an EventQueueHandler that is
 * created in onCreate, saved in onSaveInstanceState and marked ready in onResume. The back-key
 * listener is registered only while the dialog is resumed. The optional shade view is shown when
 * the view is created inside a container, and hidden again in onDestroyView. The keyboard helpers
 * also set the management interface's soft input mode.
 */
package com.calbeza.orchestrator.auth.ui.viewcontrollers;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewbinding.ViewBinding;

import app.eventbus.EventSubscriber;

import com.calbeza.component.fragments.DialogControl;
import com.calbeza.component.interfaces.EventBusSubscriber;
import com.calbeza.component.interfaces.PresentationLayerCallback;
import com.calbeza.component.interfaces.UIEvent;
import com.calbeza.component.utilities.EventQueueHandler;
import com.calbeza.orchestrator.AppDep;
import com.calbeza.orchestrator.StyleResources;
import com.calbeza.orchestrator.activities.QueueCallbackAdapter;
import com.calbeza.orchestrator.auth.Authentication;
import com.calbeza.orchestrator.auth.uiEvents.AuthDialogEvent;
import com.calbeza.orchestrator.auth.util.AccessibilityUtils;

import org.jetbrains.annotations.NotNull;

import backkey.BackKeyListener;
import authapi.DialogUiHost;

public abstract class BaseDialogFragment<VB extends ViewBinding> extends DialogFragment implements DialogUiHost, EventBusSubscriber{

    public static final int KEYBOARD_HIDDEN = 0x33; //51
    public static final int KEYBOARD_VISIBLE = 0x14; //20

    /**
     * Created in onCreate, so the queue methods must not be called before that point.
     */
    private EventQueueHandler eventQueueHandler;
    /**
     * Container view found lazily and cached by setCanceledOnTouchOutside; it stays null when the
     * host sets no container.
     */
    private View dialogContainer;
    /**
     * Set in onCreateView and cleared in onDestroyView, so getBinding returns null outside that
     * window.
     */
    private VB _binding;
    public VB getBinding(){return _binding;}

    private DialogControl dialogControl = new DialogControl();

    public abstract VB injectLayout(LayoutInflater layoutInflater, ViewGroup viewGroup);

    @Override
    public @NotNull CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * With a configured container id, the fragment is added into that view through its own
     * committed transaction instead of DialogFragment's usual show.
     */
    @Override
    public void show(FragmentManager manager, String tag) {

        Integer dialogContainer = Authentication.getDep().getExternalAppConfiguration().getDialogContainer();

        if (dialogContainer != null) {
            androidx.fragment.app.FragmentTransaction ft = manager.beginTransaction();
            ft.add(dialogContainer, this, tag);
            ft.commit();
        } else {
            super.show(manager, tag);
        }
    }

    public void uiReadyToBeUpdated() {
    }

    /**
     * Only DIALOG_PRIORITY_CHANGED acts, and it makes the dialog dismiss itself; other types are
     * ignored.
     */
    public void uiReadyToBeUpdated(UIEvent uiEvent) {
        switch (uiEvent.getUIEventType()) {
            case DIALOG_PRIORITY_CHANGED:
                dismiss();
                break;
        }
    }

    /**
     * Always returns true, so the back key counts as consumed even when the dialog is not
     * cancelable and stays open.
     */
    public boolean onBackKeyPressed() {
        if (isCancelable()) {
            dismiss();
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, StyleResources.auth_b365dialog);

        // A new queue is built on each create; saved events are put back into it when the fragment
        // is recreated, matching onSaveInstanceState.
        eventQueueHandler = new EventQueueHandler(new QueueCallbackAdapter(this, 1), new QueueCallbackAdapter(this, 1), getModuleTag());

        if (savedInstanceState != null) {
            eventQueueHandler.addSavedUIEvents(savedInstanceState);
        }

        dialogControl.initArgs(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _binding = injectLayout(inflater, container);

        // container is non-null only when the fragment is inflated into a parent view, so the
        // shade is shown only in that case.
        if(container != null && getActivity() != null) {
            adjustDialogShade((ViewGroup) getActivity().getWindow().getDecorView().getRootView(), View.VISIBLE);
        }

        return getBinding().getRoot();
    }

    @Override
    public void onDestroy() {
        dialogControl.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The shade and the keyboard are handled while getView() is still valid, before super; the
        // binding is released last.
        adjustDialogShade((ViewGroup) getActivity().getWindow().getDecorView().getRootView(), View.GONE);
        hideKeyboard(getView());
        super.onDestroyView();
        _binding = null;
    }

    @EventSubscriber
    public void onEventMessage(AuthDialogEvent authDialogEvent) {
        // Dialog events are queued rather than handled at once, and reach the fragment later
        // through the queue callbacks.
        addToUIEventQueue(authDialogEvent);
    }

    @Override
    public void onPause() {
        // Unregistering on pause means a paused dialog does not take back presses; onResume
        // registers the same listener again.
        unregisterBackKeyListener();
        super.onPause();
    }

    @Override
    public void onResume() {
        // The queue is marked ready before the back listener is registered again.
        setUiReadyToBeUpdated();
        registerBackKeyListener();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Queued events are written into the bundle that onCreate passes back to addSavedUIEvents.
        eventQueueHandler.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // The sibling-focus blocker is tied to this fragment's lifecycle and is skipped when the
        // view has no parent yet.
        setupAccessibilityControl(view);

        super.onViewCreated(view, savedInstanceState);
        dialogControl.onViewCreated();
    }

    @Override
    public void register() {
        AppDep.getDep().getEventBus().register(this);
    }

    public void sendOnPresented() {
        // Only notifies when the dialog model carries a presentation callback; the callback
        // receives the model's dialog data.
        PresentationLayerCallback presentationLayerDisplayInterface = dialogControl.getDialogModel().getPresentationLayerDisplayInterface();

        if(presentationLayerDisplayInterface != null) {
            presentationLayerDisplayInterface.onPresented(dialogControl.getDialogModel().getDialogData());
        }
    }

    /**
     * A null listener turns cancel-on-outside-touch off: in container mode it clears the touch
     * listener, and in window mode it calls setCanceledOnTouchOutside(false).
     */
    public void setCanceledOnTouchOutside(View.OnTouchListener listener) {
        if (dialogContainer == null) {
            Integer dialogContainer = Authentication.getDep().getExternalAppConfiguration().getDialogContainer();
            if (dialogContainer != null) {
                // Needs getView() to be non-null, so this method must run after onCreateView; the
                // lookup searches from the root view.
                this.dialogContainer = getView().getRootView().findViewById(dialogContainer);
            }
        }

        if (dialogContainer != null) {
            dialogContainer.setOnTouchListener(listener);
        } else {
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(listener != null);
            }
        }
    }

    public void setDismissedViaUserAction() {
        dialogControl.setDismissedViaUserAction();
    }

    public void showKeyboard(View view){
        // The soft input mode is set before the input method is asked to show the keyboard for
        // this view.
        Authentication.getDep().getManagementInterface().setSoftInputMode(KEYBOARD_VISIBLE);
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void unregister() {
        AppDep.getDep().getEventBus().unregister(this);
    }

    public void addToUIEventQueue(UIEvent uiEvent) {
        eventQueueHandler.addToEventQueue(uiEvent);
    }

    public DialogControl getDialogControl() {
        return dialogControl;
    }

    public abstract String getModuleTag();

    public UIEvent getUiEvent() {
        return eventQueueHandler.getEvent();
    }

    public boolean hasUIEvents(){
        return eventQueueHandler.hasEvents();
    }

    private void adjustDialogShade(ViewGroup parentView , int visibilityMode) {
        // Does nothing when no shade id is configured or the view cannot be found under
        // parentView.
        Integer dialogShade = Authentication.getDep().getExternalAppConfiguration().getDialogShade();

        if(dialogShade != null) {
            View dialogShadeView = parentView.findViewById(dialogShade);

            if (dialogShadeView != null) {
                dialogShadeView.setVisibility(visibilityMode);
            }
        }
    }

    private void hideKeyboard(View view) {
        ((InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Hides the keyboard for the view's window and then sets the hidden soft input mode.
        Authentication.getDep().getManagementInterface().setSoftInputMode(KEYBOARD_HIDDEN);
    }

    private void registerBackKeyListener() {
        Authentication.getDep().getManagementInterface().registerBackKeyListener(onBackKeyListener);
    }

    private void setUiReadyToBeUpdated() {
        eventQueueHandler.setQueueReadyToBeUpdated();
    }

    private void setupAccessibilityControl(@NonNull View view) {
        View parentView = (View) view.getParent();
        if (parentView != null) {
            AccessibilityUtils.addSiblingViewsFocusabilityBlocker(BaseDialogFragment.this.getLifecycle(), parentView);
        }
    }

    private void unregisterBackKeyListener() {
        Authentication.getDep().getManagementInterface().unRegisterBackKeyListener(onBackKeyListener);
    }

    /**
     * Kept in a field so the same instance is registered and unregistered.
     */
    private BackKeyListener onBackKeyListener = new BackKeyListener() {
        @Override
        public boolean eventFired() {
            return onBackKeyPressed();
        }
    };

}
