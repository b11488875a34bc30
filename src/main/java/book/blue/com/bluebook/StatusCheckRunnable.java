/*
 * Runs on the UI thread: it shows WebActivity's interstitial ad only when the ad is loaded and
 * canShowAd is set, and it calls scheduleNextCheck in every case.
 */
package book.blue.com.bluebook;

class StatusCheckRunnable implements Runnable {
    final LoggingRunnable owner;
    StatusCheckRunnable(LoggingRunnable loggingRunnable) { this.owner = loggingRunnable; }
    @Override
    public void run() {
        if ((this.owner.activity.interstitialAd.isLoaded()) && (this.owner.activity.canShowAd))
            this.owner.activity.interstitialAd.show();
        owner.activity.scheduleNextCheck();
    }
}
