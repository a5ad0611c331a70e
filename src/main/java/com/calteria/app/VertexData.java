package com.calteria.app;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The vertex and texture coordinates a shader program draws with, held in direct float buffers.
 */
public class VertexData {
    public FloatBuffer vertices;
    public FloatBuffer texCoords;

    public void setVertices(float[] coords) {
        vertices = toBuffer(coords);
    }

    public void setTexCoords(float[] coords) {
        texCoords = toBuffer(coords);
    }

    public static FloatBuffer toBuffer(float[] coords) {
        // Four bytes per float: 8 coordinates take a 32-byte direct buffer. Native order is the
        // byte order OpenGL reads.
        FloatBuffer buffer = ByteBuffer.allocateDirect(coords.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Rewinds to 0 after writing, so a reader starts at the first coordinate.
        buffer.put(coords).position(0);
        return buffer;
    }
}
