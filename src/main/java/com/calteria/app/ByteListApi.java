package com.calteria.app;

import java.util.Collection;
import java.util.List;
import com.google.protobuf.ByteString;
import com.google.protobuf.ProtocolStringList;

/**
 * A list of bytes values that can be read and written either as byte arrays or as ByteString values.
 */
public interface ByteListApi extends ProtocolStringList {

    /** Adds a bytes value to this list. */
    void add(byte[] element);

    /** Get the bytes value at {@code index} and returns a byte array. */
    byte[] getByteArray(int index);

    /** Set the byte array at {@code index} to the given bytes value. */
    void setByteArray(int index, byte[] value);

    /** Adds all of the elements of {@code collection} to this list. */
    boolean addAllByteArray(Collection<byte[]> collection);

    /** Returns the items of this list as a List&lt;byte[]&gt;. */
    List<byte[]> asByteArrayList();

    ByteListApi mutableCopy();

    void addAllFrom(ByteListApi other);

    void setElement(int index, ByteString value);

    boolean addAllElements(Collection<? extends ByteString> collection);

    /**
     * Returns the stored element as it is held, without converting it to byte[] or ByteString.
     */
    Object getRaw(int index);

    void addElement(ByteString element);

    ByteString getElement(int index);

    List<?> getRawList();
}
