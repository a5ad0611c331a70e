package com.calteria.app;

import java.util.Collection;
import java.util.List;

/**
 * A list of bytes values that can be read and written either as byte arrays or as ho3 values.
 */
public interface ByteListApi extends ProtoList {

    /** Adds a bytes value to this list. */
    void add(byte[] element);

    /** Get the bytes value at {@code index} and returns a byte array. */
    byte[] getByteArray(int index);

    /** Set the byte array at {@code index} to the given bytes value. */
    void setByteArray(int index, byte[] value);

    /** Adds all of the elements of {@code collection} to this list. */
    boolean addAllBytes(Collection<byte[]> collection);

    /** Returns the items of this list as a List&lt;byte[]&gt;. */
    List<byte[]> asByteArrayList();

    ByteListApi mutableCopy();

    void addAllFrom(ByteListApi other);

    void setBytes(int index, ho3 value);

    boolean addAllByteValues(Collection<? extends ho3> collection);

    /**
     * Returns the stored element as it is held, without converting it to byte[] or ho3.
     */
    Object getElement(int index);

    void addBytes(ho3 element);

    ho3 getBytes(int index);

    List<?> getElements();
}
