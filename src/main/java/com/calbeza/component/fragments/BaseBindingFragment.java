package com.calbeza.component.fragments;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.calbeza.component.interfaces.DialogModel;
import com.calbeza.component.providers.DialogModelProvider;

/**
 * A screen shown from a dialog model: the model comes in its arguments, and the positive and
 * negative choices are reported to it.
 */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends BaseFragment2<VB> {

    private DialogModel dialogModel;
    private boolean hasShadedBackground = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogModel = DialogModelProvider.getDialogModelFromBundle(getArguments());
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
