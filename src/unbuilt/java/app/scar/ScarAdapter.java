/*
 * Serves load and show requests from a shared r_2 store that the constructor creates and also
 * passes to the b_2 signals object. Both loadAd and showAd look up a ScarAdConfig by ad unit id
 * and build an ad object from it, the request, configRef and the listener. Each then calls that
 * object's b on the main thread.
 */
package app.scar;

import android.content.Context;

import androidx.lifecycle.r_2;

import core.AdConfigRef;
import core.AdapterBase;
import core.InterstitialListener;
import core.RewardedListener;
import core.ThreadUtil;

import com.unity3d.scar.adapter.v1920.scarads.d_2;
import com.unity3d.scar.adapter.v1920.signals.b_2;

import model.AdCallback;
import model.AdRequestData;

import scarconfig.ScarAdConfig;

public class ScarAdapter extends AdapterBase {

    public r_2 adContext;

    public ScarAdapter(AdConfigRef configRef) {
        super(configRef);
        adContext = new r_2(1);
        this.signals = new b_2(adContext);
    }

    @Override
    public void loadAd(Context ctx, AdRequestData requestData, InterstitialListener listener){
        // The cast throws ClassCastException if the stored entry is not a ScarAdConfig.
        ScarAdConfig config = (ScarAdConfig)adContext.b.get(requestData.adUnitId);
        com.unity3d.scar.adapter.v1920.scarads.b_2 ad = new com.unity3d.scar.adapter.v1920.scarads.b_2(ctx, config,
                requestData, configRef, listener);

        // Only the b call is posted here; the ad object itself is built on the calling thread.
        ThreadUtil.runOnMain(new Runnable() {
            @Override
            public void run() {
                ad.b(new AdCallback(){});
            }
        });

    }

    @Override
    public void showAd(Context ctx, AdRequestData requestData, RewardedListener listener){
        ScarAdConfig config = (ScarAdConfig)adContext.b.get(requestData.adUnitId);
        d_2 ad = new d_2(ctx, config, requestData, configRef, listener);

        ThreadUtil.runOnMain(new Runnable() {
            @Override
            public void run() {
                ad.b(new AdCallback(){});
            }
        });
    }
}
