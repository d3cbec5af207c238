/*
 * Carries one of seven unrelated UI-thread actions. Each constructor sets a type tag and stores a
 * single target, and run() casts the target back by that tag. The branches apply an ad unit's
 * configuration to its activity, tell the app a load finished, start a banner slide, update a
 * result activity, request a consent update, or call into the toolbar and installations targets.
 * No state is shared between branches; each acts only on its own target.
 */
package app.mediation;

import androidx.appcompat.widget.Toolbar;

import app.pricing.BluePriceInverseUpdater;
import pricing.BluePriceUpdater;

import consent.ConsentUpdater;

import listeners.LoadListener;

import com.garnovia.view.activity.ResultBlueActivity;
import com.unity3d.mediation.IInterstitialAdLoadListener;
import com.unity3d.mediation.IRewardedAdLoadListener;
import com.unity3d.mediation.InterstitialAd;
import com.unity3d.mediation.RewardedAd;

import ads.BannerAnimator;

import checks.Checks;

import coroutines.CoroutineLauncher;

import lifecycle.LifecycleScopes;

import tasks.ConsentCallback;

import text.Strings;

import loadresults.LoadResultHolder;

public final class UiCallbackRunnable implements Runnable
{
    /**
     * Selects the branch in run(); tag 6 has no case of its own and falls to the default branch,
     * so a new tag needs an explicit case placed before default.
     */
    public final int type;
    public final Object target;

    public UiCallbackRunnable(MediationAdUnit target)
    {
        this.type = 0;
        this.target = target;
    }

    public UiCallbackRunnable(BannerAnimator target)
    {
        this.type = 3;
        this.target = target;
    }

    public UiCallbackRunnable(Toolbar target)
    {
        this.type = 2;
        this.target = target;
    }

    public UiCallbackRunnable(LoadListener target)
    {
        this.type = 1;
        this.target = target;
    }

    public UiCallbackRunnable(ConsentUpdater target)
    {
        this.type = 5;
        this.target = target;
    }

    public UiCallbackRunnable(ResultBlueActivity target)
    {
        this.type = 4;
        this.target = target;
    }

    public UiCallbackRunnable(com.google.firebase.installations.a_2 target)
    {
        this.type = 6;
        this.target = target;
    }

    @Override
    public final void run()
    {
        switch (this.type)
        {
            case 0:
                MediationAdUnit adWrapper = (MediationAdUnit)this.target;
                adWrapper.configProvider.apply(adWrapper.activity);
                break;

            case 1:
                // The LoadListener must be a LoadResultHolder; holder.type 1 means interstitial
                // and every other value is treated as rewarded, with the ad cast to the matching
                // public ad class.
                LoadResultHolder holder = (LoadResultHolder) ((LoadListener) this.target);
                switch (holder.type)
                {
                    case 1:
                        ((IInterstitialAdLoadListener) holder.listener).onInterstitialLoaded((InterstitialAd)holder.ad);
                        break;

                    default:
                        ((IRewardedAdLoadListener) holder.listener).onRewardedLoaded((RewardedAd)holder.ad);
                        break;
                }
                break;

            case 2:
                ((Toolbar) this.target).o();
                break;

            case 3:
                BannerAnimator bannerAnimator = (BannerAnimator)this.target;
                Checks.requireParameter(bannerAnimator, "this$0");
                bannerAnimator.animateSlide(true);
                break;

            case 4:
                ResultBlueActivity resultBlueActivity = (ResultBlueActivity)this.target;
                Checks.requireParameter(resultBlueActivity, "this$0");
                // Direction 1 substitutes the amount for the %A% marker in resultText and starts
                // BluePriceUpdater in the activity's lifecycle scope. Any other direction leaves
                // the text unchanged and starts BluePriceInverseUpdater instead.
                if (resultBlueActivity.direction ==1) {
                    resultBlueActivity.resultText = Strings.replace(
                            resultBlueActivity.resultText, "%A%", String.valueOf(resultBlueActivity.amount), false, 4);
                    CoroutineLauncher.launch(LifecycleScopes.scopeOf(resultBlueActivity), null, 0, new BluePriceUpdater(resultBlueActivity, null), 3, null);
                }else {
                    CoroutineLauncher.launch(LifecycleScopes.scopeOf(resultBlueActivity), null, 0, new BluePriceInverseUpdater(resultBlueActivity, null), 3, null);
                }
                break;

            case 5:
                ConsentUpdater consentUpdater = (ConsentUpdater) this.target;
                // The callback is bound to the same updater, so the outcome of the request is
                // handled there.
                consentUpdater.client.requestUpdate(new ConsentCallback(consentUpdater));
                break;

            default:
                com.google.firebase.installations.a_2 target = (com.google.firebase.installations.a_2)this.target;
                target.b(false);
                break;
        }
    }
}
