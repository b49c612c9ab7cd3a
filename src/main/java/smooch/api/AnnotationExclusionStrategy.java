/*
 * An exclusion strategy that never skips a whole class and skips only fields carrying the
 * ExcludeFromJson annotation; SmoochApiFactory registers it on its GsonBuilder.
 */
package smooch.api;

import gsonsupport.ExclusionStrategy;
import gsonsupport.FieldAttributes;
import serialization.ExcludeFromJson;

public class AnnotationExclusionStrategy implements ExclusionStrategy {

	@Override
	public boolean shouldSkipClass(Class<?> clazz) {
		return false;
	}

	@Override
	public boolean shouldSkipField(final FieldAttributes f) {
		return f.a.getAnnotation(ExcludeFromJson.class) != null;
	}
}
