/*
 * Read-only view over another RawStringList. Reads go to the delegate, adding bytes throws
 * UnsupportedOperationException, and iteration uses string iterators built on this view. Other
 * list changes fall to AbstractList, whose add, set and remove throw UnsupportedOperationException
 * by default.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.r0_2;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

// 不可修改的字符串列表
// 实现了Java的列表和字符串列表接口，但不允许修改
public final class UnmodifiableStringList extends AbstractList implements RandomAccess, RawStringList {
    // 被包装的列表
    public final RawStringList delegate;

    // 构造函数
    // list: 输入的字符串列表对象
    public UnmodifiableStringList(RawStringList list) {
        // Stores the reference rather than a copy, so later changes to list show through this
        // view.
        delegate = list;
    }

    @Override
    public final RawStringList getUnmodifiableView() {
        // 直接返回
        return this;
    }

    @Override
    public final Object getRaw(int i) {
        // 返回delegate对应索引的原始值
        return delegate.getRaw(i);
    }

    @Override
    public final Object get(int i) {
        // The delegate is cast to RawStringArrayList, so a delegate of another RawStringList type
        // throws ClassCastException here, unlike getRaw.
        return ((RawStringArrayList) delegate).get(i);
    }

    @Override
    public final int size() {
        // 返回delegate的大小
        return delegate.size();
    }

    @Override
    public final void addBytes(r0_2 bytes) {
        // 禁止添加元素
        throw new UnsupportedOperationException();
    }

    @Override
    public final List<?> getUnderlyingElements() {
        // 返回delegate的getUnderlyingElements()方法的结果
        return delegate.getUnderlyingElements();
    }

    @Override
    public final Iterator<String> iterator() {
        // 返回一个Iterator对象
        return new iterators.StringIterator<>(this);
    }

    @Override
    public final ListIterator<String> listIterator(int index) {
        // 返回一个ListIterator对象
        return new lists.StringListIterator(this, index);
    }
}
