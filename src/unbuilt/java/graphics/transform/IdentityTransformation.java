/*
 * A transformation that returns the given resource unchanged and ignores the context and target
 * size. A single shared INSTANCE can serve every T because nothing in it depends on the type.
 */
package graphics.transform;

import android.content.Context;

import load.Transformation;

import common.Resource;

import java.security.MessageDigest;

public final class IdentityTransformation<T> implements Transformation<T>
{
    public static final Transformation<?> INSTANCE = new IdentityTransformation<>();

    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest)
    {
        // The resource is left unchanged, so nothing goes into the key
    }
}
