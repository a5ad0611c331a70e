/*
 * Hands out the list implementations behind the ListTypes interfaces: the empty methods return
 * each class's emptyList() result, the new methods construct a fresh instance, and growList calls
 * copyWithCapacity with a larger capacity.
 */
package com.calteria.app;

public final class MessageFactories {
    public static ListTypes.ScalarList emptyScalarList() {
        return ScalarArrayList.emptyList();
    }

    public static ListTypes.ValueList emptyValueList() {
        return ValueArrayList.emptyList();
    }

    public static ListTypes.ElementList emptyElementList() {
        return ElementArrayList.emptyList();
    }

    public static <E> ListTypes.ObjectList<E> emptyList() {
        return ObjectArrayList.emptyList();
    }

    public static ListTypes.ScalarList newScalarList() {
        return new ScalarArrayList();
    }

    // Doubles the capacity; an empty list starts at 10.
    public static <E> ListTypes.ObjectList<E> growList(ListTypes.ObjectList<E> list) {
        int size = list.size();
        // For example, a list holding 6 elements asks for capacity 12; the list that
        // copyWithCapacity returns is the one callers should go on using.
        return list.copyWithCapacity(size == 0 ? 10 : size * 2);
    }

    public static ListTypes.ElementList newElementList() {
        return new ElementArrayList();
    }

    public static ListTypes.EntryList emptyEntryList() {
        return EntryArrayList.emptyList();
    }

    public static ListTypes.ItemList emptyItemList() {
        return ItemArrayList.emptyList();
    }

    public static ListTypes.EntryList newEntryList() {
        return new EntryArrayList();
    }

    public static ListTypes.ValueList newValueList() {
        return new ValueArrayList();
    }

    public static ListTypes.ItemList newItemList() {
        return new ItemArrayList();
    }
}
