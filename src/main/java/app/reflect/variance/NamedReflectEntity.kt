/*
 * Joins the element, annotated and classifier contracts under a required name.
 */
package app.reflect.variance

interface NamedReflectEntity<T> : ReflectElement, ReflectAnnotated,
    ReflectClassifier {

    val name: String

    override fun hashCode(): Int
}
