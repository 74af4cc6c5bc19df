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

    private void dismissIfAutoDismiss() {
        if (dialogModel == null || dialogModel.getAutoDismiss()) {
            dismiss();
        }
    }
}
