package app.codec;

import app.engine.Resource;

/**
 * A {@link FileEncoder} for the data held by a {@link Resource}.
 *
 * @param <T> The type of the data contained by the resource.
 */
public interface ResourceEncoder<T> extends FileEncoder<Resource<T>> {
  /**
   * Returns the encode strategy for the given options.
   *
   * @param options The options to apply when encoding.
   */
  com.bumptech.glide.load.c_2 getEncodeStrategy(Options options);
}
