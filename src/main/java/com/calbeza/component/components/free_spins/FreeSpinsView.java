/*
 * Sits between the free spins banner's data and its view layer. It supplies display texts, media
 * paths, reel item lists, the banner type and a mutable state, and it receives clicks and
 * lifecycle events. onAttached and onDetached both take the view's ViewCallbacks. Through them the
 * implementation can ask for the groups of views to show or hide in each state. It also tells the
 * view when the video completes or is interrupted, when a claim result arrives and when
 * connectivity fails.
 */
package com.calbeza.component.components.free_spins;

import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.calbeza.component.adapter_framework.AdapterItem;
import com.calbeza.component.components.free_spins.reel.FreeSpinsReelView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface FreeSpinsView {

    @NotNull
    AdapterItem getFreeSpinsDisplayableItem();

    /**
     * State is read and written through this pair, and setState takes a non-null value.
     */
    @NotNull
    FreeSpinsState getState();
    void setState(@NotNull FreeSpinsState state);

    String getTitleText();

    String getTitle2Text();

    String getHeaderText();

    String getAdvisoryText();

    String getGetSpinsText();

    String getLoginText();

    String getDepositText();

    String getWonText();

    String getAttemptsText();

    String getGameTermsText();

    String getTermsAndConditionsText();

    String getWonValue();

    /**
     * This is the only text getter that returns a SpannableString, so its text can carry styling
     * spans.
     */
    SpannableString getShortNextAttemptText();

    String getTermsAndConditionsLinkUrl();

    String getTermsAndConditionsLinkText();

    String getBackgroundVideoPath();

    String getFallbackImagePath();

    String getVideoPlayImage();

    String getVideoPlayImageAltText();

    String getVideoPauseImage();

    String getVideoPauseImageAltText();

    @NotNull
    BannerType getBannerType();

    void onClaimClicked(@NotNull String result);

    void onDepositClicked();

    void onLoginClicked();

    void onTnCsClicked();

    @NotNull
    String getNextClaimDate();

	void onAttached(@NotNull ViewCallbacks viewCallbacks);

	void onDetached(@NotNull ViewCallbacks viewCallbacks);

    List<FruitReelItem> getSlotMachineFruitReelItems();

    List<NumberReelItem> getSlotMachineNumberReelItems();

    /**
     * Any list whose elements implement FreeSpinsReelItem is accepted through the bounded
     * wildcard, together with the reel view it belongs to.
     */
    void setupReel(List<? extends FreeSpinsReelItem> items, @NotNull FreeSpinsReelView view);

    void loadReelImageIntoView(@NotNull FreeSpinsReelItem item, @NotNull ImageView view, int width, int height);

    void initVideo(@NotNull VideoView videoView);

    void setFallbackImage(@NotNull ImageView view);

    void setPlayButton(@NotNull ImageView view);

    void setPauseButton(@NotNull ImageView view);

    boolean isValid();

    void onLifecycleOnDestroy();

    void onLifecycleOnPause();

    void onLifecycleOnResume();

    boolean playOrPauseVideo();

    void setNextClaimDate(@NotNull String date);

    /**
     * Implemented by the view. Most getters return lists of views grouped by state, such as
     * unclaimed, claimed, result and hidden, often split into views to show and views to hide.
     */
    public interface ViewCallbacks {
        void onVideoDidComplete();
        @NotNull
        List<View> getUnclaimedVisibleViews();
        @NotNull
        List<View> getUnclaimedHiddenViews();
        @NotNull
        View getHeaderTextView();
        @NotNull
        View getTitleTextView();
        @NotNull
        List<View> getClaimedVisibleViews();
        @NotNull
        List<View> getClaimedHiddenViews();
        @NotNull
        List<View> getResultHiddenViews();
        @NotNull
        List<View> getUResultVisibleViews();
        @NotNull
        List<View> getHiddenHiddenViews();
        @NotNull
        View getClaimedHeaderTextView();
        /**
         * Unlike the claimed header getter, this one carries no non-null annotation, so callers
         * should allow for null.
         */
        View getClaimedTitleTextView();
        void onShowVideo(float alpha, boolean autoPlay);
        void onClaimResult(boolean email);
        void onVideoInterrupted();
        void onHandleConnectivityIssues();
        void setupReels();
    }
}
