/*
 * A Glide transformation that hands back the resource it is given, whatever size is requested;
 * IDENTITY is one shared untyped instance.
 */
package app.transform;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

/**
 * Transformation that returns the resource unchanged.
 */
public final class IdentityTransform<T> implements Transformation<T>
{
	public static final Transformation<?> IDENTITY = new IdentityTransform<>();

	/**
	 * Adds no bytes to the digest, so cache keys stay unchanged.
	 */
	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest)
	{
		// Intentionally empty
	}

	@Override
	public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight)
	{
		return resource;
	}
}
