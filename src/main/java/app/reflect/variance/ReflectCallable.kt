/*
 * Describes something invocable with positional or keyed arguments, exposing its modifiers,
 * parameters, type parameters, return type and visibility.
 */
package app.reflect.variance

interface ReflectCallable<R> : ReflectAnnotated {
    fun call(vararg args: Any): R
    
    fun callBy(args: Map<Any, Any?>): R
    
    val isAbstract: Boolean
    
    val isFinal: Boolean
    
    val isOpen: Boolean
    
    val parameters: List<Any>
    
    val returnType: ReflectType
    
    val typeParameters: List<Any>
    
    val visibility: ReflectVisibility?
}
