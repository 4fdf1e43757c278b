/*
 * Countdown that passes the remaining milliseconds to SearchFragment on each tick so it can redraw
 * its timer text. When it finishes, it marks the timer as stopped and shows "Offer Ended".
 */
package app.shop.ui;

import android.os.CountDownTimer;

public class OfferTimer extends CountDownTimer {

    private final SearchFragment home;

    public OfferTimer(SearchFragment home, long startTime, long interval) {
        super(startTime, interval);
        this.home = home;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        home.setMillisLeft(millisUntilFinished);
        home.updateTimerText();
    }

    @Override
    public void onFinish() {
        home.setTimerRunning(false);
        SearchFragment.getDotdTimerText(home).setText("Offer Ended");
    }
}
