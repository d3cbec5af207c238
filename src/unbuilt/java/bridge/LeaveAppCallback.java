/*
 * Turns the web client's leave-application notice into an "open"/"adLeftApplication" event on the
 * presenter's listener, passing the ad id, or null when there is no ad info.
 */
package bridge;

import model.AdInfo;
import presenter.AdPresenter;
import web.AdWebClient;

public class LeaveAppCallback implements AdWebClient.LeaveApplicationListener {
    public final AdPresenter.EventListener listener;
    public final AdInfo adInfo;

    public LeaveAppCallback(AdPresenter.EventListener listener, AdInfo adInfo){
        this.listener = listener;
        this.adInfo = adInfo;
    }

    @Override
    public void onLeaveApplication() {
        // A null listener makes the notice a no-op.
        if(listener != null){
            ((com.vungle.warren.b_2) listener).e("open", "adLeftApplication", adInfo == null ? null : adInfo.id);
        }
    }

}
