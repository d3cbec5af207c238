/*
 * Loads colour state lists through a cache keyed by Resources and Theme, and passes drawables to
 * AppCompat's ResourceManagerInternal. loadColorStateList first checks the shared cache under its
 * lock and drops an entry whose configuration has changed. On a miss it reads the raw value,
 * inflates non-colour values from XML and caches the result. Otherwise it falls back to the
 * framework's getColorStateList.
 */
package ui.resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;

import java.util.WeakHashMap;

import content.ResourceLock;
import res.ColorStateListInflater;
import res.ResourceCache;

@SuppressLint("RestrictedAPI")
public final class ResourceLoader
{
    public static ColorStateList loadColorStateList(Context context, int resId)
    {
        // Reading the field makes sure the lock holder class is initialized
        Object lock = ResourceLock.lock;

        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        // Keying on both Resources and Theme means the same resId under another theme is cached
        // separately.
        ResourceCache.CacheKey cacheKey = new ResourceCache.CacheKey(resources, theme);

        ColorStateList cachedColorStateList = null;
        synchronized (ResourceCache.colorStateCacheLock) {
            SparseArray<ResourceCache.CacheEntry> entries = ResourceCache.colorStateCaches.get(cacheKey);
            // A missing or empty array leaves cachedColorStateList null, so loading continues
            // below.
            if (entries != null && entries.size() > 0) {
                ResourceCache.CacheEntry entry = entries.get(resId);
                if (entry != null) {
                    // A cached entry only counts while the configuration is unchanged
                    if (entry.configuration.equals(resources.getConfiguration())) {
                        cachedColorStateList = entry.value;
                    } else {
                        // Removing the stale entry lets the later append store one for the current
                        // configuration.
                        entries.remove(resId);
                    }
                }
            }
        }

        if (cachedColorStateList != null) {
            return cachedColorStateList;
        }

        // The TypedValue is taken from the shared holder and created only when the holder has none
        // yet.
        TypedValue value = ResourceCache.typedValue.get();
        if (value == null) {
            value = new TypedValue();
            ResourceCache.typedValue.set(value);
        }
        // Passing true resolves references, so value.type is the type of the final value rather
        // than of a reference.
        resources.getValue(resId, value, true);

        ColorStateList orDefault = null;

        // Plain colour values such as #FF0000 skip inflation and are not cached; they go straight
        // to the framework calls at the end.
        if (value.type < TypedValue.TYPE_FIRST_COLOR_INT || value.type > TypedValue.TYPE_LAST_COLOR_INT)
        {
            // Not a plain color value, so inflate it from XML
            XmlResourceParser parser = resources.getXml(resId);

            try {
                orDefault = ColorStateListInflater.inflate(resources, parser, theme);
            } catch (Exception e) {
                // Any inflation error is logged and swallowed, leaving orDefault null so the
                // framework path handles the resource.
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
            } finally {
                parser.close();
            }
        }

        if (orDefault != null) {
            synchronized (ResourceCache.colorStateCacheLock) {
                WeakHashMap<ResourceCache.CacheKey, SparseArray<ResourceCache.CacheEntry>> caches = ResourceCache.colorStateCaches;
                SparseArray<ResourceCache.CacheEntry> entries = caches.get(cacheKey);
                if (entries == null) {
                    entries = new SparseArray<>();
                    caches.put(cacheKey, entries);
                }
                // The current configuration is stored with the value so a later lookup can tell
                // when the entry is stale.
                entries.append(resId, new ResourceCache.CacheEntry(orDefault, cacheKey.resources.getConfiguration()));
            }
            return orDefault;
        }

        // The theme-aware overload is used from API 23; older versions resolve the list without
        // the theme.
        if (Build.VERSION.SDK_INT >= 23) {
            return resources.getColorStateList(resId, theme);
        }

        return resources.getColorStateList(resId);
    }

    public static Drawable loadDrawable(Context context, int resId)
    {
        return ResourceManagerInternal.get()
            .getDrawable(context, resId);
    }
}
