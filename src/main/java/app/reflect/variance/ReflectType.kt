/*
 * Describes a type by its classifier, type arguments and nullability mark.
 */
package app.reflect.variance

interface ReflectType : ReflectAnnotated {
    val arguments: List<ReflectTypeProjection>
    
    val classifier: ReflectClassifier?
    
    val isMarkedNullable: Boolean
}
