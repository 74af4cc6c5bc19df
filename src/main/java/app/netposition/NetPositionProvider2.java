package app.netposition;

/**
 * The net position of the running game as the session headers and the auth provider see it.
 */
public interface NetPositionProvider2 {
    boolean isNetPositionRequired();

    boolean isPolling();

    boolean getStartsImmediately();

    void setStartsImmediately(boolean start);

    int getSessionDuration();

    void setSessionDuration(int duration);

    String getSessionDurationText();

    double getNetPositionAmount();

    void setNetPositionAmount(double amount);

    String getNetPositionText();

    void stopEventPolling();
}
