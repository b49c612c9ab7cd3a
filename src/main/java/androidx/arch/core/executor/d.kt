/*
 * Base class for decoding in which the index-taking reads ignore descriptor and index and delegate
 * to an unindexed read. Byte, short, int and long reads are abstract. Float, double, boolean,
 * char, string and enum reads call O, which throws, unless a subclass overrides them. G and c
 * return this, so nested structures are read by the same object, and a and E do nothing when a
 * structure ends. C and e look up providers through v and o.
 */
package androidx.arch.core.executor

import android.graphics.Path
import android.graphics.Typeface
import com.braze.ui.actions.brazeactions.steps.g
import kotlinx.serialization.descriptors.e
import kotlinx.serialization.encoding.a
import kotlinx.serialization.encoding.c
import kotlinx.serialization.internal.m1
import kotlinx.serialization.internal.o1
import kotlinx.serialization.j
import kotlinx.serialization.json.internal.c0

abstract class d : g,
	com.google.firebase.components.d,
	c,
	a {

	/**
	 * For example, A(descriptor, 3) returns x() and never checks that element 3 is a string.
	 */
	override fun A(descriptor: e, index: Int): String {
		return x()
	}

	override fun <T> C(type: Class<T>): Set<T> {
		return v(type).get()
	}

	/**
	 * The element descriptor at index is passed to G, which returns this unless a subclass
	 * overrides G.
	 */
	override fun H(descriptor: o1, index: Int): c {
		return G(descriptor.j(index))
	}

	override fun I(descriptor: e, index: Int): Double {
		return N()
	}

	override fun L(): Float {
		O()
		// Reached only if a subclass overrides O so that it returns normally.
		throw NullPointerException()
	}

	override fun N(): Double {
		O()
		throw NullPointerException()
	}

	open fun O() {
		// The message names the runtime subclass.
		throw kotlinx.serialization.i("${this::class} can't retrieve untyped values")
	}

	override fun <T> e(type: Class<T>): T? {
		// A missing provider gives null rather than an exception.
		val provider = o(type) ?: return null
		return provider.get()
	}

	override fun f(descriptor: o1, index: Int): Short {
		return K()
	}

	override fun g(descriptor: o1, index: Int): Float {
		return L()
	}

	override fun h(): Boolean {
		O()
		throw NullPointerException()
	}

	override fun i(descriptor: o1, index: Int): Char {
		return k()
	}

	override fun <T : Any> j(descriptor: m1, index: Int, deserializer: kotlinx.serialization.b<T?>, previousValue: T?): T? {
		// A non-nullable value without a not-null mark is read as null
		return if (!deserializer.a().c() && !B()) {
			// Because B() returns true here, this branch runs only in subclasses that override B.
			u()
			null
		} else {
			s(deserializer)
		}
	}

	override fun k(): Char {
		O()
		throw NullPointerException()
	}

	override fun l(enumDescriptor: e): Int {
		O()
		throw NullPointerException()
	}

	override fun m(descriptor: e, index: Int): Long {
		return y()
	}

	override fun n(descriptor: o1, index: Int): Byte {
		return J()
	}

	override fun <T> s(deserializer: kotlinx.serialization.a<T>): T {
		// The deserializer pulls its values back through this object's read methods.
		return deserializer.c(this)
	}

	override fun t(descriptor: e, index: Int): Int {
		return r()
	}

	override fun <T> w(descriptor: e, index: Int, deserializer: kotlinx.serialization.a<T>, previousValue: T?): T {
		// previousValue is ignored, so each call reads a fresh value.
		return s(deserializer)
	}

	override fun x(): String {
		O()
		throw NullPointerException()
	}

	override fun z(descriptor: e, index: Int): Boolean {
		return h()
	}

	override fun B(): Boolean {
		return true
	}

	override fun E() {
	}

	override fun G(descriptor: e): c {
		return this
	}

	/**
	 * J, K, r and y are the only primitive reads a subclass must supply.
	 */
	abstract override fun J(): Byte

	abstract override fun K(): Short

	abstract fun P(value: c0)

	abstract fun Q(baseClass: kotlin.reflect.b<*>, arguments: List<*>): kotlinx.serialization.b<*>

	abstract fun R(x1: Float, y1: Float, x2: Float, y2: Float): Path

	abstract fun S(name: String, baseClass: kotlin.reflect.b<*>): kotlinx.serialization.a<*>

	abstract fun T(value: Any, baseClass: kotlin.reflect.b<*>): j<*>

	abstract fun U(value: Int)

	abstract fun V(typeface: Typeface, flag: Boolean)

	abstract fun W()

	override fun a(descriptor: e) {
	}

	override fun c(descriptor: e): a {
		return this
	}

	abstract override fun r(): Int

	override fun u() {
	}

	abstract override fun y(): Long
}
