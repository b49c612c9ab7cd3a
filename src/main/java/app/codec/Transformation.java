package app.codec;

import android.content.Context;

import app.engine.Resource;

/**
 * Transforms resources of a given type.
 *
 * @param <T> The type of the resource that will be transformed.
 */

public interface Transformation<T> extends Key {

  /**
   * Transforms the given {@link Resource} for the given width and height.
   *
   * @param context A {@link Context}.
   * @param resource The resource to transform.
   * @param outWidth The requested width.
   * @param outHeight The requested height.
   */
  Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight);
}
