package com.calbeza.component.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.calbeza.component.AppDepComponent;
import com.calbeza.component.interfaces.DialogModel;
import com.calbeza.component.providers.DialogModelProvider;
import com.calbeza.component.uiEvents.SystemUIEventMessage;
import com.calbeza.component.uiEvents.UIEventMessageType;

/**
 * A screen shown from a dialog model: the model comes in its arguments, and the positive and
 * negative choices are reported to it.
 */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends BaseFragment2<VB> {

    private DialogModel dialogModel;
    private boolean hasShadedBackground = true;
    private boolean hasCalledSaveInstanceState = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogModel = DialogModelProvider.getDialogModelFromBundle(getArguments());
    }

    /**
     * Without a generated binding, the layout of getInjectLayout is inflated and its root stands as
     * the binding.
     */
    @Override
    @SuppressWarnings("unchecked")
    public VB injectLayout(@NonNull LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(getInjectLayout(), container, false);
        ViewBinding binding = () -> root;
        return (VB) binding;
    }

    /**
     * A dialog taken off the screen (not one destroyed to be recreated) leaves the dialog queue.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialogModel != null && isRemoving()) {
            AppDepComponent.getComponentDep().getOrchestratorInterface().getDialogProviderInterface().removeDialog(dialogModel);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        hasCalledSaveInstanceState = true;
        super.onSaveInstanceState(outState);
    }

    /**
     * Whether the state has been saved since the last reset, that is, the screen is being kept.
     */
    public boolean hasCalledSaveInstanceState() {
        return hasCalledSaveInstanceState;
    }

    public void resetHasCalledSaveInstanceState() {
        hasCalledSaveInstanceState = false;
    }

    /**
     * Asks the activity for an ActivityInfo screen orientation.
     */
    public void setSystemOrientation(int orientation) {
        SystemUIEventMessage.Companion.invoke(UIEventMessageType.SYSTEM_ORIENTATION_UPDATED, orientation);
    }

    /**
     * The model from the arguments, or null when there is none.
     */
    public DialogModel getDialogModel() {
        return dialogModel;
    }

    public void clickPositive() {
        if (dialogModel != null) {
            dialogModel.clickPositive(dialogModel.getDialogData());
        }
        dismissIfAutoDismiss();
    }

    public void clickNegative() {
        if (dialogModel != null) {
            dialogModel.clickNegative(dialogModel.getDialogData());
        }
        dismissIfAutoDismiss();
    }

    /**
     * Tells the dialog model's presentation callback, when it has one, that the screen is shown.
     */
    public void sendOnPresented() {
        if (dialogModel != null && dialogModel.getPresentationLayerDisplayInterface() != null) {
            dialogModel.getPresentationLayerDisplayInterface().onPresented(dialogModel.getDialogData());
        }
    }

    /**
     * Closes the screen without a positive or negative choice.
     */
    public void click() {
        dismiss();
    }

    /**
     * Whether the screen dims what lies behind it; screens that fill the window turn it off.
     */
    public boolean getHasShadedBackground() {
        return hasShadedBackground;
    }

    public void setHasShadedBackground(boolean hasShadedBackground) {
        this.hasShadedBackground = hasShadedBackground;
    }

    private void dismissIfAutoDismiss() {
        if (dialogModel == null || dialogModel.getAutoDismiss()) {
            dismiss();
        }
    }
}
