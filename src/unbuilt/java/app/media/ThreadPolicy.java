/*
 * Wraps one target object, fixed at construction, and offers several unrelated groups of
 * operations over it: ad-session event reporting, copying an InputStream to a file through a
 * pooled buffer, a list of tracker entries, per-key timestamped counters, a map of event session
 * states, and reading indicator attributes from a TypedArray into an AdConfig. Each method casts
 * target to the one type its group needs, so an instance supports only the group that matches the
 * constructor that built it, and a call from another group throws ClassCastException. The shared
 * instance from getInstance is list-backed. readOrientationAttrs consults the animation type
 * already stored in the config.
 */
package app.media;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.SessionEventsState;
import com.facebook.internal.AttributionIdentifiers;
import com.facebook.internal.Validate;

import adsession.AdSessionContext2;
import animation.AnimationType;
import bridge.AdEvents;
import bridge.DeviceVolumeProvider;
import common.NumberUtils;
import encoding.EncodeOptions;
import encoding.Encoder;
import indicator.AdConfig;
import indicator.IndicatorOrientation;
import indicator.VisibilityMode;
import interaction.InteractionType;
import jsonutil.JsonUtils;
import pool.ByteArrayPool;
import timing.TimestampedValue;
import util.LifecycleScopes;
import util.Preconditions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ThreadPolicy implements Encoder {
    /**
     * Created lazily by getInstance with kind 0, so the shared instance holds an ArrayList and
     * suits only the tracker-entry methods.
     */
    public static ThreadPolicy instance;
    /**
     * Set once by a constructor; its runtime type decides which methods work, since each method
     * casts it to the type it expects.
     */
    public Object target;

    /** Returns the singleton instance. */
    public static synchronized ThreadPolicy getInstance() {
        ThreadPolicy threadPolicy;
        synchronized (ThreadPolicy.class) {
            if (instance == null) {
                instance = new ThreadPolicy(0);
            }
            threadPolicy = instance;
        }
        return threadPolicy;
    }

    /**
     * Needed by the read...Attrs methods, which write their results into this config.
     */
    public ThreadPolicy(AdConfig config) {
        target = config;
    }

    /**
     * Needed by encodeToFile, which borrows its copy buffer from this pool and gives it back.
     */
    public ThreadPolicy(ByteArrayPool pool) {
        target = pool;
    }

    // 1 backs the instance with a concurrent map, 3 with a hash map, anything else with a list
    public ThreadPolicy(int kind) {
        if (kind != 1) {
            if (kind != 3) {
                target = new ArrayList<>();
                return;
            }
            target = new HashMap<>();
            return;
        }
        target = new ConcurrentHashMap<>();
    }

    /**
     * Needed by every notify method, each of which casts target to AdSessionContext2.
     */
    public ThreadPolicy(AdSessionContext2 adSessionContext) {
        target = adSessionContext;
    }

    /** Reports that media playback has paused. */
    public void notifyPause() {
        // Validity is checked before anything is sent; every notify method follows this pattern,
        // passing an event name and either null or a JSON property object to the session's event
        // target.
        Preconditions.checkValid((AdSessionContext2) target);
        AdEvents.instance.send(((AdSessionContext2) target).handle.getEventTarget(), "pause", null);
    }

    /** Reports that media playback has resumed. */
    public void notifyResume() {
        Preconditions.checkValid((AdSessionContext2) target);
        AdEvents.instance.send(((AdSessionContext2) target).handle.getEventTarget(), "resume", null);
    }

    /** Reports that the user has skipped the media. */
    public void notifySkipped() {
        Preconditions.checkValid((AdSessionContext2) target);
        AdEvents.instance.send(((AdSessionContext2) target).handle.getEventTarget(), "skipped", null);
    }

    /** Reports that media playback has started with the given duration and player volume. */
    public void notifyStart(float duration, float volume) {
        // Arguments are validated before the session check, so a duration of 0 or a volume of 1.5
        // throws IllegalArgumentException and nothing is sent.
        validateDuration(duration);
        validateVolume(volume);
        Preconditions.checkValid((AdSessionContext2) target);
        JSONObject properties = new JSONObject();
        JsonUtils.put(properties, "duration", duration);
        JsonUtils.put(properties, "mediaPlayerVolume", volume);
        // deviceVolume is read from the provider at send time, independent of the volume argument.
        JsonUtils.put(properties, "deviceVolume", DeviceVolumeProvider.get()
                .volume);
        AdEvents.instance.send(((AdSessionContext2) target).handle.getEventTarget(), "start", properties);
    }

    /** Reports that media playback has reached the third quartile. */
    public void notifyThirdQuartile() {
        Preconditions.checkValid((AdSessionContext2) target);
        AdEvents.instance.send(((AdSessionContext2) target).handle.getEventTarget(), "thirdQuartile", null);
    }

    /** Reports that the media player volume has changed. */
    public void notifyVolumeChange(float volume) {
        validateVolume(volume);
        Preconditions.checkValid((AdSessionContext2) target);
        JSONObject properties = new JSONObject();
        JsonUtils.put(properties, "mediaPlayerVolume", volume);
        JsonUtils.put(properties, "deviceVolume", DeviceVolumeProvider.get()
                .volume);
        AdEvents.instance.send(((AdSessionContext2) target).handle.getEventTarget(), "volumeChange", properties);
    }

    /** Reports a user interaction with the ad. */
    public void notifyUserInteraction(InteractionType interactionType) {
        Preconditions.checkValid((AdSessionContext2) target);
        JSONObject properties = new JSONObject();
        // interactionType is stored as given, with no check like the ones applied to volume and
        // duration.
        JsonUtils.put(properties, "interactionType", interactionType);
        AdEvents.instance.send(((AdSessionContext2) target).handle.getEventTarget(), "adUserInteraction", properties);
    }

    @Override
    public boolean encodeToFile(Object data, File file, EncodeOptions options) {
        // data must be an InputStream; it is read to the end but not closed here.
        InputStream inputStream = (InputStream) data;
        // A 65536-byte array is borrowed from the pool; the finally block returns it whether the
        // copy succeeds or throws.
        byte[] buffer = ((ByteArrayPool) target).get(65536, byte[].class);

        boolean success = false;

        OutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // Copies chunk by chunk until read returns -1 at end of stream, writing only the bytes
            // actually read, since a read may fill only part of the buffer.
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            // Closed here so that a failure during close is caught and leaves success false; the
            // second close in finally has no effect on an already closed FileOutputStream.
            fileOutputStream.close();
            success = true;
        } catch (IOException e) {
            // Level 3 is Log.DEBUG, so the failure is logged only when that tag is loggable at
            // debug level; either way the caller learns of it through the false return.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
            ((ByteArrayPool) target).put(buffer);
        }
        return success;
    }

    public void addEntry(TrackerEntry entry) {
        ((ArrayList) target).add(entry);
    }

    /**
     * Each call stores a new TimestampedValue holding the count plus one and the current time: an
     * absent key gets 1, a second call gives 2. synchronized makes the get and put a single step
     * for callers on this instance, which the concurrent map alone would not.
     */
    public synchronized void incrementCount(String key) {
        TimestampedValue timestampedValue = (TimestampedValue) ((ConcurrentHashMap) target).get(key);
        if (timestampedValue == null) {
            ((ConcurrentHashMap) target).put(key, new TimestampedValue<>(1, System.currentTimeMillis()));
        } else {
            ((ConcurrentHashMap) target).put(key, new TimestampedValue<>(((Number) timestampedValue.value).intValue() + 1, System.currentTimeMillis()));
        }
    }

    /** Reports that buffering has finished. */
    public void notifyBufferFinish() {
        // Same validate-then-send pattern as the other notify methods, with no properties.
        Preconditions.checkValid((AdSessionContext2) target);
        AdEvents.instance.send(((AdSessionContext2) target).handle.getEventTarget(), "bufferFinish", null);
    }

    /** Reports that buffering has started. */
    public void notifyBufferStart() {
        Preconditions.checkValid((AdSessionContext2) target);
        AdEvents.instance.send(((AdSessionContext2) target).handle.getEventTarget(), "bufferStart", null);
    }

    /** Reports that media playback has completed. */
    public void notifyComplete() {
        Preconditions.checkValid((AdSessionContext2) target);
        AdEvents.instance.send(((AdSessionContext2) target).handle.getEventTarget(), "complete", null);
    }

    public boolean containsEntry(String id) {
        // Linear scan comparing ids with equals; it returns on the first match.
        for (TrackerEntry trackerEntry : (ArrayList<TrackerEntry>) target) {
            if (trackerEntry.id.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only linked entries with a non-empty sourceKey are touched. Each of the three values goes
     * through NumberUtils.orDefault against the source entry's value. A missing source entry is
     * created through getOrCreateEntry; the loop walks a copy of the list, so that entry is added
     * without breaking it.
     */
    public void mergeDefaults() {
        for (TrackerEntry trackerEntry : new ArrayList<>((ArrayList<TrackerEntry>) target)) {
            if (trackerEntry.linked && !TextUtils.isEmpty(trackerEntry.sourceKey)) {
                TrackerEntry targetEntry = getOrCreateEntry(trackerEntry.sourceKey);
                trackerEntry.valueA = NumberUtils.orDefault(trackerEntry.valueA, targetEntry.valueA);
                trackerEntry.valueB = NumberUtils.orDefault(trackerEntry.valueB, targetEntry.valueB);
                trackerEntry.valueC = NumberUtils.orDefault(trackerEntry.valueC, targetEntry.valueC);
            }
        }
    }


    /** Reports that media playback has reached the first quartile. */
    public void notifyFirstQuartile() {
        Preconditions.checkValid((AdSessionContext2) target);
        AdEvents.instance.send(((AdSessionContext2) target).handle.getEventTarget(), "firstQuartile", null);
    }

    public synchronized SessionEventsState getCachedValue(AccessTokenAppIdPair key) {
        // Returns null for an unknown key and creates nothing, unlike getOrCreateSession.
        return (SessionEventsState) ((HashMap) target).get(key);
    }

    /**
     * Converts an animation type attribute value to the corresponding {@link AnimationType}.
     *
     * @param animationTypeAttrValue the attribute value
     * @return the matching AnimationType, or {@link AnimationType#NONE} if none matches
     */
    public AnimationType toAnimationType(int animationTypeAttrValue) {
        // 0 and any value outside 1 to 9 fall through to NONE; for example, 4 gives SLIDE and 10
        // gives NONE.
        if (animationTypeAttrValue != 0) {
            if (animationTypeAttrValue == 1) {
                return AnimationType.COLOR;
            }
            if (animationTypeAttrValue == 2) {
                return AnimationType.SCALE;
            }
            if (animationTypeAttrValue == 3) {
                return AnimationType.WORM;
            }
            if (animationTypeAttrValue == 4) {
                return AnimationType.SLIDE;
            }
            if (animationTypeAttrValue == 5) {
                return AnimationType.FILL;
            }
            if (animationTypeAttrValue == 6) {
                return AnimationType.THIN_WORM;
            }
            if (animationTypeAttrValue == 7) {
                return AnimationType.DROP;
            }
            if (animationTypeAttrValue == 8) {
                return AnimationType.SWAP;
            }
            if (animationTypeAttrValue == 9) {
                return AnimationType.SCALE_DOWN;
            }
        }
        return AnimationType.NONE;
    }

    /**
     * Returns the first entry whose id equals the argument; otherwise it appends a new entry, so a
     * second call with the same id returns that same object.
     */
    public TrackerEntry getOrCreateEntry(String id) {
        for (TrackerEntry trackerEntry : (ArrayList<TrackerEntry>) target) {
            if (trackerEntry.id.equals(id)) {
                return trackerEntry;
            }
        }
        TrackerEntry newEntry = new TrackerEntry(id);
        addEntry(newEntry);
        return newEntry;
    }



    /**
     * Converts a visibility attribute value to the corresponding {@link VisibilityMode}.
     *
     * @param visibilityModeAttrValue the attribute value
     * @return the matching VisibilityMode, or {@link VisibilityMode#Auto} if none matches
     */
    public VisibilityMode toVisibilityMode(int visibilityModeAttrValue) {
        // 0 maps to On, 1 to Off, and every other value to Auto.
        return visibilityModeAttrValue != 0 ? visibilityModeAttrValue != 1 ? VisibilityMode.Auto
                : VisibilityMode.Off : VisibilityMode.On;
    }

    /**
     * A missing state is built from the application context's attribution identifiers and
     * anonymous device GUID, after Validate.sdkInitialized requires the SDK to be initialized. The
     * put runs on both paths, so an existing state is written back under its key and a new one is
     * stored; either way the stored object is returned.
     */
    public synchronized SessionEventsState getOrCreateSession(AccessTokenAppIdPair key) {
        SessionEventsState sessionEventsState = (SessionEventsState) ((HashMap) target).get(key);
        if (sessionEventsState == null) {
            HashSet<LoggingBehavior> loggingBehaviors = FacebookSdk.loggingBehaviors;
            Validate.sdkInitialized();
            Context context = FacebookSdk.applicationContext;
            sessionEventsState = new SessionEventsState(AttributionIdentifiers.getAttributionIdentifiers(context), AppEventsLogger.getAnonymousAppDeviceGUID(context));
        }
        ((HashMap) target).put(key, sessionEventsState);
        return sessionEventsState;
    }

    /** Reads animation-related attributes from the specified {@link TypedArray}. */
    public void readAnimationAttrs(TypedArray r) {
        boolean animate = r.getBoolean(7, false);
        // Default duration is 350; a negative value is raised to 0, so -5 becomes 0.
        long duration = r.getInt(0, 350);
        if (duration < 0) {
            duration = 0;
        }
        AnimationType animationType = toAnimationType(r.getInt(1, 0));
        // The default of 1 maps to Off through toVisibilityMode.
        VisibilityMode visibilityMode = toVisibilityMode(r.getInt(11, 1));
        boolean autoVisibility = r.getBoolean(5, false);
        long autoShowDuration = r.getInt(6, 3000);
        // target must be an AdConfig; the attribute readers store their results in it rather than
        // returning them.
        AdConfig config = (AdConfig) target;
        config.animationDuration = duration;
        config.animate = animate;
        config.animationType = animationType;
        config.visibilityMode = visibilityMode;
        config.autoVisibility = autoVisibility;
        config.autoShowDuration = autoShowDuration;
    }

    /** Reads color-related attributes from the specified {@link TypedArray}. */
    public void readColorAttrs(TypedArray r) {
        // The default unselected color is white with a low alpha, and the default selected color
        // is opaque white.
        int unselectedColor = r.getColor(16, Color.parseColor("#33ffffff"));
        int selectedColor = r.getColor(14, Color.parseColor("#ffffff"));
        AdConfig config = (AdConfig) target;
        config.unselectedColor = unselectedColor;
        config.selectedColor = selectedColor;
    }

    /** Reads count-related attributes from the specified {@link TypedArray}. */

    public void readCountAttrs(TypedArray r) {
        // A resource id of -1 means no resource was given.
        int resourceId = r.getResourceId(17, -1);
        boolean dynamicCount = r.getBoolean(2, true);
        int position = 0;
        boolean interactiveAnimation = r.getBoolean(4, false);
        // Count falls back to 3 when the attribute is absent and reads as -1.
        int count = 3;
        int countAttr = r.getInt(3, -1);
        if (countAttr != -1) {
            count = countAttr;
        }
        // A negative selection keeps position 0. Otherwise the selection is capped at count - 1
        // when count is positive: with count 3, selection 5 gives 2 and selection 1 gives 1. With
        // a count of 0 or less, the selection is used unchanged.
        int selectedAttr = r.getInt(13, 0);
        if (selectedAttr >= 0) {
            if (count > 0) {
                // the selection may not go past the last index
                position = count - 1;
                if (selectedAttr <= position) {
                    position = selectedAttr;
                }
            } else {
                position = selectedAttr;
            }
        }
        AdConfig config = (AdConfig) target;
        config.resourceId = resourceId;
        config.dynamicCount = dynamicCount;
        config.interactiveAnimation = interactiveAnimation;
        config.count = count;
        // All three position fields start from the same clamped value.
        config.selectedPosition = position;
        config.selectingPosition = position;
        config.lastSelectedPosition = position;
    }

    /** Reads layout-related attributes from the specified {@link TypedArray}. */
    public void readOrientationAttrs(TypedArray r) {
        IndicatorOrientation indicatorOrientation = IndicatorOrientation.HORIZONTAL;

        if (r.getInt(8, 0) != 0) {
            indicatorOrientation = IndicatorOrientation.VERTICAL;
        }

        // The default radius is 6 dp converted to pixels, and a negative size is clamped to 0;
        // padding below follows the same rule with 8 dp.
        int radius = (int) r.getDimension(10, LifecycleScopes.dpToPixels(6));
        int strokeWidth = 0;

        if (radius < 0) {
            radius = 0;
        }

        int padding = (int) r.getDimension(9, LifecycleScopes.dpToPixels(8));
        if (padding < 0) {
            padding = 0;
        }

        // The scale factor is held between 0.3 and 1.0, so 0.1 becomes 0.3 and 1.5 becomes 1.0.
        float scaleFactor = r.getFloat(12, 0.7f);
        if (scaleFactor < 0.3f) {
            scaleFactor = 0.3f;
        } else if (scaleFactor > 1.0f) {
            scaleFactor = 1.0f;
        }

        int strokeAttr = (int) r.getDimension(15,
                LifecycleScopes.dpToPixels(1));
        // The stroke may not exceed the radius; for example, radius 4 and stroke 6 give 4.
        if (strokeAttr > radius) {
            strokeAttr = radius;
        }
        // The stroke applies only to FILL and stays 0 otherwise. The type comes from the config as
        // it stands at this call, so it reflects whatever readAnimationAttrs or other code has
        // already stored there.
        if (((AdConfig) target).getAnimationType() == AnimationType.FILL) {
            strokeWidth = strokeAttr;
        }

        AdConfig config = (AdConfig) target;
        config.radius = radius;
        config.orientation = indicatorOrientation;
        config.padding = padding;
        config.scaleFactor = scaleFactor;
        config.strokeWidth = strokeWidth;
    }



    /**
     * Returns the HashMap's live key view, not a copy; the lock covers only obtaining it, not
     * later iteration.
     */
    public synchronized Set<AccessTokenAppIdPair> getKeys() {
        return ((HashMap) target).keySet();
    }

    /** Reports that media playback has reached the midpoint. */
    public void notifyMidpoint() {
        Preconditions.checkValid((AdSessionContext2) target);
        AdEvents.instance.send(((AdSessionContext2) target).handle.getEventTarget(), "midpoint", null);
    }

    public void validateDuration(float duration) {
        // Zero and negative durations are rejected; any positive value passes.
        if (duration <= 0.0f) {
            throw new IllegalArgumentException("Invalid Media duration");
        }
    }

    /**
     * Shares the instance lock with incrementCount, so a removal cannot fall between that method's
     * get and put.
     */
    public synchronized void removeKey(String key) {
        ((ConcurrentHashMap) target).remove(key);
    }

    public void validateVolume(float volume) {
        // The range is inclusive, so 0.0 and 1.0 both pass and 1.01 throws.
        if (volume < 0.0f || volume > 1.0f) {
            throw new IllegalArgumentException("Invalid Media volume");
        }
    }
}
