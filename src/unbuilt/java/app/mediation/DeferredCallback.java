/*
 * Packs one deferred call into a Runnable so it can be posted and run later. The constructor used
 * sets kind from 0 to 4 and stores the call's receiver, argument and extra value; run casts them
 * back and makes the matching call. Kinds 0 to 2 deliver a load or show failure with an error and
 * message to a listener, kind 3 drives an emoji configuration load on a given executor, and kind 4
 * passes a key and a config to a BiConsumer.
 */
package app.mediation;

import androidx.emoji2.text.EmojiCompatInitializer;

import app.mediation.adunit.LoadListener;
import com.google.android.gms.common.util.BiConsumer;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;

import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

import listeners.ListenerAdapter;

public final class DeferredCallback implements Runnable {

    /**
     * Selects the branch in run; it must match the types stored in the three fields below, because
     * run casts them without checking.
     */
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object payload;

    public DeferredCallback(LoadListener listener, LoadError error, String message) {
        this.kind = 0;
        this.target = listener;
        this.argument = error;
        this.payload = message;
    }

    public DeferredCallback(InterstitialShowListener callback, ShowError error, String message) {
        this.kind = 1;
        this.target = callback;
        this.argument = error;
        this.payload = message;
    }

    public DeferredCallback(RewardedShowListener callback, ShowError error, String message) {
        this.kind = 2;
        this.target = callback;
        this.argument = error;
        this.payload = message;
    }

    public DeferredCallback(
            EmojiCompatInitializer.b_2 task,
            androidx.emoji2.text.d_2.h_2 config,
            ThreadPoolExecutor configExecutor) {
        this.kind = 3;
        this.target = task;
        this.argument = config;
        this.payload = configExecutor;
    }

    public DeferredCallback(
            BiConsumer<String, com.google.firebase.remoteconfig.internal.b_2> consumer,
            String key,
            com.google.firebase.remoteconfig.internal.b_2 config) {
        this.kind = 4;
        this.target = consumer;
        this.payload = key;
        // The key goes into payload and the config into argument, the reverse of the parameter
        // order; run reads them back the same way.
        this.argument = config;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                LoadListener lambdaFactory = (LoadListener) target;
                LoadError error = (LoadError) argument;
                String message = (String) payload;
                ((ListenerAdapter) lambdaFactory).onLoadFailed(error, message);
                break;
            }
            case 1: {
                InterstitialShowListener lambdaFactory = (InterstitialShowListener) target;
                ShowError error = (ShowError) argument;
                String message = (String) payload;
                // The failure goes to the wrapped listener, with the wrapper's ad passed as the ad
                // that failed to show.
                lambdaFactory.listener.onInterstitialFailedShow(
                        lambdaFactory.ad, error, message);
                break;
            }
            case 2: {
                RewardedShowListener lambdaFactory = (RewardedShowListener) target;
                ShowError error = (ShowError) argument;
                String message = (String) payload;
                lambdaFactory.listener.onRewardedFailedShow(
                        lambdaFactory.ad, error, message);
                break;
            }
            case 3: {
                EmojiCompatInitializer.b_2 task =
                        (EmojiCompatInitializer.b_2) target;
                androidx.emoji2.text.d_2.h_2 config =
                        (androidx.emoji2.text.d_2.h_2) argument;
                ThreadPoolExecutor configExecutor = (ThreadPoolExecutor) payload;
                // This check sits outside the try below, so a null task throws to the caller of
                // run instead of reaching the error handling.
                Objects.requireNonNull(task);
                try {
                    androidx.emoji2.text.d_2.c_2 compatConfig =
                            androidx.emoji2.text.c_2.a(task.a);
                    // A null result is turned into an exception so it reaches the catch below like
                    // any other failure.
                    if (compatConfig == null) {
                        throw new RuntimeException(
                                "EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.i_2.b_2 metadataLoader =
                            (androidx.emoji2.text.i_2.b_2)
                                    compatConfig.a_6;
                    // The executor is stored while holding the loader's lock object.
                    synchronized (metadataLoader.d) {
                        metadataLoader.f = configExecutor;
                    }
                    compatConfig.a_6.a(
                            new androidx.emoji2.text.e_2(
                                    task, config, configExecutor));
                } catch (Throwable t) {
                    // On any failure the throwable is handed to config and the executor is shut
                    // down, so it accepts no new tasks.
                    config.a(t);
                    configExecutor.shutdown();
                }
                break;
            }
            // Handles kind 4 and any other kind value.
            default: {
                BiConsumer<String, com.google.firebase.remoteconfig.internal.b_2> consumer =
                        (BiConsumer<String, com.google.firebase.remoteconfig.internal.b_2>) target;
                String key = (String) payload;
                com.google.firebase.remoteconfig.internal.b_2 config =
                        (com.google.firebase.remoteconfig.internal.b_2) argument;
                int valueSource = remoteconfig.ConfigParameters.valueSource;
                consumer.accept(key, config);
                break;
            }
        }
    }
}
