package com.calteria.app;

import java.io.DataOutput;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Adapts a {@link DataOutput} to {@link OutputStream}, the implementation only handles the
 * data manipulation without close, flush or other methods.
 */
public class DataOutputStreamAdapter extends OutputStream {

    public final DataOutput output;

    public DataOutputStreamAdapter(DataOutput output) {
        this.output = output;
    }

    @Override
    public void write(int b) throws IOException {
        // As with OutputStream, only the low 8 bits of b are written.
        output.write(b);
    }

    @Override
    public void write(byte[] b) throws IOException {
        // Passes the whole array as one range so it reaches the DataOutput in a single call.
        output.write(b, 0, b.length);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        output.write(b, off, len);
    }
}
