/*
 * Reads the idx-th eight-byte dynamic entry after offset: a four-byte tag, then a four-byte value,
 * in the header's byte order. For example, idx 2 at offset 100 reads the tag at 116 and the value
 * at 120.
 */
package com.calteria.app;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TwoOffsetRecord extends Elf.DynamicEntry
{

    public TwoOffsetRecord(ElfReader reader, Elf.Header header, long offset, int idx) throws IOException
    {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        offset += idx * 8;
        tag = reader.readWord(buffer, offset);
        value = reader.readWord(buffer, offset + 4);
    }
}
