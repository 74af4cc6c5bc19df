/*
 * Declares the contract for a bonus dialog's model. It covers readable and writable display
 * settings: title, message, button texts and style, amount, and flags for close icon, shading,
 * auto-dismiss, blocking priority and logout dismissal. It also covers the receivers and callbacks
 * that carry results back, and fluent with-methods for building an instance in one chain. The
 * three click methods each take a Bundle of dialog data.
 */
package com.calbeza.component.components.bonus_dialog;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.calbeza.component.interfaces.DialogModel;
import com.calbeza.component.interfaces.DialogCallback;
import com.calbeza.component.interfaces.PresentationLayerCallback;
import com.calbeza.component.interfaces.SessionLimitConfirmCallback;
import com.calbeza.component.providers.DialogPriorities;
import com.calbeza.component.uiEvents.UIEventMessageType;

import org.jetbrains.annotations.NotNull;

/**
 * Extending DialogModel lets an instance go wherever a DialogModel is expected, and that supertype
 * is what most with-methods below hand back.
 */
public interface BonusDialogModel2 extends DialogModel {
    void click(Bundle dialogData);

    void clickNegative(Bundle dialogData);

    void clickPositive(Bundle dialogData);

    /**
     * Despite the name, this is declared to return a non-null BonusDialogModel2 rather than a
     * Bundle, so its result can be chained like the with-methods.
     */
    @NotNull
    BonusDialogModel2 createDialogDataBundleFromModel();

    /**
     * Amount is a boxed Float, so it can be null; setAmount takes a Float while withAmount takes a
     * String.
     */
    Float getAmount();

    boolean getAutoDismiss();

    CharSequence getButtonNegativeText();

    /**
     * The style is boxed Integer here and may be null, while withButtonPositiveStyle takes a
     * primitive int.
     */
    Integer getButtonPositiveStyle();

    CharSequence getButtonPositiveText();

    Bundle getDialogData();

    UIEventMessageType getDialogEventType();

    DialogPriorities getDialogPriorities();

    boolean getDismissOnLogout();

    boolean getHasBlockingPriority();

    boolean getHasCloseIcon();

    boolean getHasShadedBackground();

    CharSequence getMessage();

    PresentationLayerCallback getPresentationLayerDisplayInterface();

    ResultReceiver getResultReceiver();

    ResultReceiver getStackingDialogResultReceiver();

    CharSequence getTitle();

    @NotNull
    String getUuid();

    void setAmount(Float amount);

    void setAutoDismiss(boolean autoDismiss);

    void setButtonNegativeText(CharSequence buttonNegativeText);

    void setButtonPositiveStyle(Integer buttonPositiveStyle);

    void setButtonPositiveText(CharSequence buttonPositiveText);

    void setDialogData(Bundle dialogData);

    void setDialogEventType(UIEventMessageType dialogEventType);

    void setDialogPriorities(DialogPriorities dialogPriorities);

    void setDismissOnLogout(boolean dismissOnLogout);

    void setHasBlockingPriority(boolean hasBlockingPriority);

    void setHasCloseIcon(boolean hasCloseIcon);

    void setHasShadedBackground(boolean hasShadedBackground);

    void setMessage(CharSequence message);

    void setPresentationLayerDisplayInterface(PresentationLayerCallback presentationLayerCallback);

    void setResultReceiver(ResultReceiver resultReceiver);

    void setStackingDialogResultReceiver(ResultReceiver stackingDialogResultReceiver);

    void setTitle(CharSequence title);

    void setUuid(@NotNull String uuid);

    @NotNull
    BonusDialogModel2 withAmount(String amount);

    /**
     * Most with-methods return DialogModel, not BonusDialogModel2, so a chain loses access to
     * withAmount, withBonusType and withUrlOfferId after calling one of them unless the result is
     * cast. Call the bonus-specific ones first.
     */
    @NotNull
    DialogModel withAutoDismiss(boolean autoDismiss);

    @NotNull
    DialogModel withBlockingPriority(boolean hasBlockingPriority);

    @NotNull
    BonusDialogModel2 withBonusType(@NotNull BonusDialogType bonusType);

    /**
     * Title, message and both button texts each come as an int and a CharSequence overload. A null
     * argument resolves to the CharSequence one, since int cannot hold null.
     */
    @NotNull
    DialogModel withButtonNegative(int buttonNegativeText);

    @NotNull
    DialogModel withButtonNegative(CharSequence buttonNegativeText);

    @NotNull
    DialogModel withButtonPositive(int buttonPositiveText);

    @NotNull
    DialogModel withButtonPositive(CharSequence buttonPositiveText);

    @NotNull
    DialogModel withButtonPositiveStyle(int buttonPositiveStyle);

    @NotNull
    DialogModel withCallback(SessionLimitConfirmCallback callback);

    @NotNull
    DialogModel withCallback(@NotNull DialogCallback callback);

    @NotNull
    DialogModel withCloseIcon(boolean hasCloseIcon);

    @NotNull
    DialogModel withDialogData(Bundle dialogData);

    @NotNull
    DialogModel withDialogEventType(@NotNull UIEventMessageType dialogEventType);

    @NotNull
    DialogModel withDismissOnLogout(boolean dismissOnLogout);

    @NotNull
    DialogModel withEventType(@NotNull UIEventMessageType dialogEventType);

    @NotNull
    DialogModel withMessage(int message);

    @NotNull
    DialogModel withMessage(CharSequence message);

    @NotNull
    DialogModel withModel(@NotNull DialogModel model);

    @NotNull
    DialogModel withPresentationLayerCallback(PresentationLayerCallback iPresentationLayerDisplay);

    @NotNull
    DialogModel withPriority(@NotNull DialogPriorities priority);

    @NotNull
    DialogModel withResultReceiver(ResultReceiver referrer);

    @NotNull
    DialogModel withShadedBackground(boolean hasShadeBackground);

    @NotNull
    DialogModel withStackingDialogResultReceiver(@NotNull ResultReceiver stackingDialogResultReceiver);

    @NotNull
    DialogModel withTitle(int title);

    @NotNull
    DialogModel withTitle(CharSequence title);

    @NotNull
    BonusDialogModel2 withUrlOfferId(String urlId);
}
