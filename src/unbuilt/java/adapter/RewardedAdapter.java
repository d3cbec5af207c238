/*
 * Starts rewarded-ad loads for one instance id and refuses overlapping loads for that id. Listener
 * maps are static and keyed by instance id, so all RewardedAdapter objects share them. A second
 * load for an id that already has a registered listener fails with TOO_MANY_REQUESTS. Each attempt
 * first resets the shared RewardedHolder listener to noOpListener. It then loads through
 * MediationManager when the placement is blank, or through PlacementLoader.loadRewarded when one
 * is given.
 */
package adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

import listeners.RewardedListener;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import mediation.MediationManager;
import mediation.PlacementLoader;
import mediation.RewardedHolder;

public class RewardedAdapter implements RewardedMediator {
    /**
     * Shared key into the static maps; two adapters with the same id cannot load at once.
     */
    public final String instanceId;

    public static final ConcurrentHashMap<String, IMediationRewardedLoadListener> loadListeners = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, IMediationRewardedShowListener> showListeners = new ConcurrentHashMap<>();
    /**
     * A listener with every callback left at its interface default, shared by all loads.
     */
    public static final RewardedListener noOpListener  = new RewardedListener() {};

    public RewardedAdapter(String instanceId) {
        this.instanceId = instanceId;
    }

    @Override
    public synchronized void loadRewarded(Activity activity, IMediationRewardedLoadListener listener, String placementID) {
        // install the no-op callback
        Objects.requireNonNull(MediationManager.Holder.INSTANCE);
        RewardedHolder.INSTANCE.listener = noOpListener;

        // check if load in progress; putIfAbsent checks and registers in one step, so adapters
        // with the same instanceId cannot both pass
        IMediationRewardedLoadListener existingListener = loadListeners.putIfAbsent(instanceId, listener);
        // The refused caller gets the error; the earlier listener keeps its slot.
        if (existingListener != null) {
            String msg = "IronSource experienced a load error: load for instanceId: " + instanceId + " already in progress";
            listener.onFailed(AdapterLoadError.TOO_MANY_REQUESTS, msg);
            return;
        }

        loadListeners.put(instanceId, listener);

        // Null and "" both count as no placement and take the instance-load path.
        if(TextUtils.isEmpty(placementID)){
            MediationManager.Holder.INSTANCE.loadRewardedInstance(activity, instanceId, null);
        } else {
            PlacementLoader.loadRewarded(activity, instanceId, placementID);
        }
    }
}
