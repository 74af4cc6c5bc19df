package alrefen;

import android.widget.ImageView;

import com.calbeza.component.components.dualdrop_slider.JackpotClubPhase;
import com.calbeza.component.interfaces.ImageProviderInterface;

import java.util.Calendar;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * The dual-drop (jackpot club) row's data: the community and weekly jackpots from the shoveler
 * topic, their phases, tickets and draw dates, and the weekly pay-out countdown.
 */
public interface DualDropProvider2 {

    String formatAmount(Float amount);

    boolean isValid();

    @NotNull
    JackpotClubPhase getCommunityPhase();

    @NotNull
    JackpotClubPhase getWeeklyPhase();

    Float getCommunityJackpotAmount();

    Float getWeeklyJackpotAmount();

    int getCommunityTickets();

    int getWeeklyTickets();

    String getCommunityDrawDate();

    String getWeeklyDrawDate();

    Boolean isAbove1MillionPaidOut();

    Float totalAmountPaidOut();

    void loadImage(@NotNull String image, @NotNull ImageView intoView, @NotNull ImageProviderInterface.ImageLoadCallback imageCallback);

    void launchMoreDetailsLink(@NotNull String path);

    void tagMoreDetailsLinkTapped();

    void addOnJackpotsChangedListener(@NotNull JackpotsChangedListener listener);

    void removeJackpotsChangedListener(@NotNull JackpotsChangedListener listener);

    /**
     * The weekly jackpot pays out every week on this day (Calendar.DAY_OF_WEEK) at this hour.
     */
    default void setupWeeklyCountdown(int payOutDay, int payOutHour) {
        WeeklyCountdown.payOutDay = payOutDay;
        WeeklyCountdown.payOutHour = payOutHour;
    }

    /**
     * The time left to the next weekly pay-out, e.g. "2d 03h 15m".
     */
    @NotNull
    default String tickWeeklyCountdown() {
        Calendar now = Calendar.getInstance();
        Calendar payOut = (Calendar) now.clone();
        payOut.set(Calendar.DAY_OF_WEEK, WeeklyCountdown.payOutDay);
        payOut.set(Calendar.HOUR_OF_DAY, WeeklyCountdown.payOutHour);
        payOut.set(Calendar.MINUTE, 0);
        payOut.set(Calendar.SECOND, 0);
        payOut.set(Calendar.MILLISECOND, 0);
        if (!payOut.after(now)) {
            payOut.add(Calendar.WEEK_OF_YEAR, 1);
        }
        long minutes = (payOut.getTimeInMillis() - now.getTimeInMillis()) / 60000L;
        return String.format(Locale.ROOT, "%dd %02dh %02dm", minutes / (24 * 60), (minutes / 60) % 24, minutes % 60);
    }

    /**
     * Told after every message from the jackpot club topic.
     */
    interface JackpotsChangedListener {
        void onJackpotsUpdated();
    }

    /**
     * The pay-out day and hour of the one dual-drop row.
     */
    final class WeeklyCountdown {
        static int payOutDay = Calendar.SUNDAY;
        static int payOutHour = 0;

        private WeeklyCountdown() {
        }
    }
}
