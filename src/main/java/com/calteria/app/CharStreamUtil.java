/*
 * Copies, reads, counts and skips characters between Readable, Reader, Appendable and Writer
 * objects, keeping no state between calls. Reader sources go through a char-array loop and other
 * Readables through a CharBuffer loop; copyReadable chooses between these paths and between
 * StringBuilder and Writer targets, and readToBuilder reuses that choice. Line methods read
 * through LineReader, and NullWriter is a shared Writer that checks its arguments but keeps
 * nothing.
 */
package com.calteria.app;

import javax.annotation.Nullable;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.Beta;
import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.CharBuffer;
import java.util.ArrayList;
import java.util.List;

@GwtIncompatible
public final class CharStreamUtil {

    /**
     * Capacity of every char array and CharBuffer made here, so each read moves at most 2048
     * characters; a 5000-character source needs at least three reads.
     */
    public static final int BUFFER_SIZE = 2048;

    public CharStreamUtil() {
    }

    @Beta
    public static Writer asWriter(Appendable target) {
        if (target instanceof Writer) {
            return (Writer)target;
        }
        return new AppendableWriter(target);
    }

    public static StringBuilder readToBuilder(Readable readable) throws IOException {
        // Reader input uses the char-array copy and any other Readable uses the CharBuffer loop;
        // empty input gives an empty builder.
        StringBuilder text = new StringBuilder();
        if (readable instanceof Reader) {
            copyToBuilder((Reader)readable, text);
        } else {
            copyReadable(readable, text);
        }
        return text;
    }

    public static String toText(Readable readable) throws IOException {
        return readToBuilder(readable).toString();
    }

    @ReturnValue2
    public static long copyReadable(Readable from, Appendable to) throws IOException {
        // Reader sources skip the CharBuffer loop: a StringBuilder target is filled directly, and
        // other targets are written through asWriter.
        if (from instanceof Reader) {
            if (to instanceof StringBuilder) {
                return copyToBuilder((Reader) from, (StringBuilder) to);
            } else {
                return copyReader((Reader) from, asWriter(to));
            }
        }
        Preconditions.checkNotNull(from);
        Preconditions.checkNotNull(to);
        long count = 0;
        CharBuffer buf = createBuffer();
        // Each pass appends what the read put in the buffer, adds its size to the count and clears
        // the buffer; only a -1 from read ends the loop.
        while (from.read(buf) != -1) {
            BufferHelper.flip(buf);
            to.append(buf);
            count += buf.remaining();
            BufferHelper.clear(buf);
        }
        return count;
    }

    @ReturnValue2
    public static long copyReader(Reader from, Writer to) throws IOException {
        Preconditions.checkNotNull(from);
        Preconditions.checkNotNull(to);
        char[] buf = new char[BUFFER_SIZE];
        long total = 0;
        int n;
        while ((n = from.read(buf)) != -1) {
            to.write(buf, 0, n);
            total += n;
        }
        return total;
    }

    @ReturnValue2
    public static long copyToBuilder(Reader from, StringBuilder to) throws IOException {
        Preconditions.checkNotNull(from);
        Preconditions.checkNotNull(to);
        char[] buf = new char[BUFFER_SIZE];
        long total = 0;
        int n;
        while ((n = from.read(buf)) != -1) {
            to.append(buf, 0, n);
            total += n;
        }
        return total;
    }

    public static CharBuffer createBuffer() {
        return CharBuffer.allocate(BUFFER_SIZE);
    }

    /**
     * Collects each line until LineReader returns null, so empty input gives an empty list.
     */
    @Beta
    public static List<String> readLines(Readable readable) throws IOException {
        List<String> result = new ArrayList<>();
        LineReader lineReader = new LineReader(readable);
        String line;
        while ((line = lineReader.readLine()) != null) {
            result.add(line);
        }
        return result;
    }

    @ReturnValue2
    @Beta
    public static <T> T processLines(Readable readable, LineProcessor<T> processor) throws IOException {
        Preconditions.checkNotNull(readable);
        Preconditions.checkNotNull(processor);
        LineReader lineReader = new LineReader(readable);
        String line;
        // A false return from processLine stops reading early; getResult is called either way,
        // even on empty input.
        while ((line = lineReader.readLine()) != null) {
            if (!processor.processLine(line)) {
                break;
            }
        }
        return processor.getResult();
    }

    @Beta
    public static void skipFully(Reader reader, long n) throws IOException {
        Preconditions.checkNotNull(reader);
        // One skip may cover fewer characters than asked, so it repeats; a zero return counts as
        // end of stream and ends in EOFException. Zero or negative n skips nothing.
        while (n > 0) {
            long amt = reader.skip(n);
            if (amt == 0) {
                throw new EOFException();
            }
            n -= amt;
        }
    }

    @ReturnValue2
    @Beta
    public static long drain(Readable readable) throws IOException {
        long total = 0;
        CharBuffer buf = createBuffer();
        while (true) {
            // Characters are only counted, never kept; clearing the buffer each pass gives the
            // next read room.
            long read = readable.read(buf);
            if (read == -1) {
                break;
            }
            total += read;
            BufferHelper.clear(buf);
        }
        return total;
    }

    @Beta
    public static Writer nullWriter() {
        return NullWriter.getInstance();
    }

    /**
     * Writer that stores nothing: writes and appends only check their arguments and flush and
     * close do nothing, so one INSTANCE serves every caller.
     */
    public static final class NullWriter extends Writer {

        public static final NullWriter INSTANCE = new NullWriter();

        public static NullWriter getInstance() {
            return INSTANCE;
        }

        @Override
        public void write(int c) {}

        @Override
        public void write(char[] cbuf) {
            Preconditions.checkNotNull(cbuf);
        }

        @Override
        public void write(char[] cbuf, int off, int len) {
            // Bounds are still checked, so off 2 with len 5 on a 6-character array fails because
            // off + len is 7.
            Preconditions.checkPositionIndexes(off, off + len, cbuf.length);
        }

        @Override
        public void write(String str) {
            Preconditions.checkNotNull(str);
        }

        @Override
        public void write(String str, int off, int len) {
            Preconditions.checkPositionIndexes(off, off + len, str.length());
        }

        @Override
        public Writer append(@Nullable CharSequence csq) {
            return this;
        }

        @Override
        public Writer append(@Nullable CharSequence csq, int start, int end) {
            // A null sequence is measured as the four-character text "null", as Writer.append
            // treats null.
            Preconditions.checkPositionIndexes(start, end, csq == null ? "null".length() : csq.length());
            return this;
        }

        @Override
        public Writer append(char c) {
            return this;
        }

        @Override
        public void flush() {}

        @Override
        public void close() {}

        @Override
        public String toString() {
            return "CharStreams.nullWriter()";
        }
    }
}
