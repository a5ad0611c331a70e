/*
 * Creates JSON parsers and generators over byte arrays, strings, readers, streams, files and URLs,
 * configured by two feature bitmasks, an optional codec, optional character escapes and optional
 * decorators. Each public create method first builds an IOContext from per-thread buffers. It then
 * lets the input or output decorator wrap the source or sink when one is set, and hands off to the
 * overloads taking an IOContext, which construct the concrete parser or generator. Settings live
 * in plain mutable fields changed by chaining setters, and each new parser or generator reads them
 * when it is created.
 */
package com.calteria.app;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.lang.ref.SoftReference;
import java.net.URL;

public class JsonFactory implements Versioned {
    public static final String FORMAT_NAME_JSON = "JSON";
    /**
     * Starting bitmasks for every new factory; enable and disable change only the instance fields,
     * never these constants.
     */
    public static final int DEFAULT_GENERATOR_FEATURES = JsonGenerator.GeneratorFeature.defaultMask();
    public static final int DEFAULT_PARSER_FEATURES = DecodedImage.ParserFeature.defaultMask();
    /**
     * Static, so every factory used on one thread shares the same buffer set through
     * getBufferRecycler.
     */
    public static final ThreadLocal<SoftReference<ThreadBuffers>> RECYCLER_REF = new ThreadLocal<>();
    public CharacterEscapes characterEscapes;
    public ObjectCodec codec;
    public int generatorFeatures = DEFAULT_GENERATOR_FEATURES;
    public StreamDecoder inputDecorator;
    /**
     * Kept apart from the per-thread buffers: it is passed only to byte-based parsers through
     * constructParser.
     */
    public BufferRecycler bufferRecycler = BufferRecycler.bz();
    public OutputDecorator outputDecorator;
    public int parserFeatures = DEFAULT_PARSER_FEATURES;
    /**
     * Root symbol table; byte-based parsers receive it directly, while Reader-based parsers get a
     * child made from it.
     */
    public SymbolTable symbols = SymbolTable.createRoot();

    public JsonFactory() {
        this(null);
    }

    public JsonFactory(ObjectCodec oc) {
        this.codec = oc;
    }

    // One buffer set per thread, held softly so it can be reclaimed.
    public ThreadBuffers getBufferRecycler() {
        ThreadBuffers bufferRecycler;
        SoftReference<ThreadBuffers> ref = RECYCLER_REF.get();
        ThreadBuffers bufferRecycler2 = null;
        if (ref == null) {
            bufferRecycler = null;
        } else {
            bufferRecycler = ref.get();
        }
        // Covers both a thread that has no reference yet and a soft reference that was cleared; a
        // fresh buffer set is built and stored so the next call on this thread reuses it.
        if (bufferRecycler == null) {
            bufferRecycler2 = new ThreadBuffers();
            RECYCLER_REF.set(new SoftReference<>(bufferRecycler2));
        } else {
            bufferRecycler2 = bufferRecycler;
        }
        return bufferRecycler2;
    }

    public CharacterEscapes getCharacterEscapes() {
        return this.characterEscapes;
    }

    public DecodeResult createNonBlockingParser2(FormatSchema formatSchema) throws IOException {
        return ByteSourceParser.fromSchema(formatSchema);
    }

    public JsonGenerator createUtf8Generator(OutputStream out, IOContext ctx) throws IOException {
        // The generator gets the feature mask as an int copy, so later configure calls do not
        // affect generators already created.
        Utf8Generator gen = new Utf8Generator(ctx, this.generatorFeatures, this.codec, out);
        CharacterEscapes esc = this.characterEscapes;
        if (esc != null) {
            gen.setCharacterEscapes(esc);
        }
        return gen;
    }

    public OutputDecorator getOutputDecorator() {
        return this.outputDecorator;
    }

    /**
     * Routes to enable2 or disable for generator features; configure2 is the parser-feature
     * counterpart.
     */
    public final JsonFactory configure(JsonGenerator.GeneratorFeature f, boolean state) {
        if (state) {
            enable2(f);
        } else {
            disable(f);
        }
        return this;
    }

    public final boolean isGeneratorFeatureEnabled(JsonGenerator.GeneratorFeature f) {
        // True if any bit of the feature's mask is set: with features 0b101 and mask 0b100 the AND
        // is 0b100, so the result is true.
        return (this.generatorFeatures & f.getMask()) != 0;
    }

    public JsonGenerator createGenerator(File f, Encoding2 enc) throws IOException {
        OutputStream out = new FileOutputStream(f);
        // Passes true because this method opened the FileOutputStream itself; the OutputStream
        // overload passes false for a stream the caller supplied.
        IOContext ctxt = createContext(out, true);
        ctxt.ce(enc);
        // UTF-8 writes bytes directly, so the decorator wraps the raw stream via he; every other
        // encoding goes through a Writer, which the decorator wraps via dg instead.
        if (enc == Encoding2.UTF8) {
            OutputDecorator outputDecorator2 = this.outputDecorator;
            if (outputDecorator2 != null) {
                out = outputDecorator2.he(ctxt, out);
            }
            return createUtf8Generator(out, ctxt);
        }
        Writer w = createWriter(out, enc, ctxt);
        OutputDecorator outputDecorator3 = this.outputDecorator;
        if (outputDecorator3 != null) {
            w = outputDecorator3.dg(ctxt, w);
        }
        return createGenerator(w, ctxt);
    }

    @Deprecated
    public final void configure2(JsonGenerator.GeneratorFeature f, boolean state) {
        configure(f, state);
    }

    @Deprecated
    public final boolean isGeneratorFeatureEnabled2(JsonGenerator.GeneratorFeature f) {
        return isGeneratorFeatureEnabled(f);
    }

    public JsonFactory enable2(JsonGenerator.GeneratorFeature f) {
        // Sets the feature's bits with OR, so enabling a feature that is already on leaves the
        // mask unchanged.
        this.generatorFeatures = f.getMask() | this.generatorFeatures;
        return this;
    }

    public JsonFactory disable(JsonGenerator.GeneratorFeature f) {
        // Clears only the feature's bits: features 0b0110 with mask 0b0010 gives 0b0100.
        this.generatorFeatures = (~f.getMask()) & this.generatorFeatures;
        return this;
    }

    @Deprecated
    public final void enable(JsonGenerator.GeneratorFeature f) {
        enable2(f);
    }

    @Deprecated
    public final void disable2(JsonGenerator.GeneratorFeature f) {
        disable(f);
    }

    public final boolean isParserFeatureEnabled(DecodedImage.ParserFeature f) {
        return (this.parserFeatures & f.getMask()) != 0;
    }

    public JsonFactory enable(DecodedImage.ParserFeature f) {
        this.parserFeatures = f.getMask() | this.parserFeatures;
        return this;
    }

    public JsonFactory disable(DecodedImage.ParserFeature f) {
        this.parserFeatures = (~f.getMask()) & this.parserFeatures;
        return this;
    }

    public DecodedImage createParser(byte[] data) throws IOException, ParseFailureException {
        // Byte arrays are marked managed (true), as are the String, File and URL sources.
        IOContext ctxt = createContext(data, true);
        StreamDecoder streamDecoder = this.inputDecorator;
        if (streamDecoder != null) {
            // The decorator may return null for byte input, in which case the unwrapped array is
            // parsed directly below.
            InputStream in = streamDecoder.decodeBytes(ctxt, data, 0, data.length);
            if (in != null) {
                return createParser(in, ctxt);
            }
        }
        return createParser(data, 0, data.length, ctxt);
    }

    public JsonGenerator createGenerator(OutputStream out, Encoding2 enc) throws IOException {
        // False here, unlike the File overload, since the caller supplied the stream.
        IOContext ctxt = createContext(out, false);
        ctxt.ce(enc);
        if (enc == Encoding2.UTF8) {
            OutputDecorator outputDecorator2 = this.outputDecorator;
            if (outputDecorator2 != null) {
                out = outputDecorator2.he(ctxt, out);
            }
            return createUtf8Generator(out, ctxt);
        }
        Writer w = createWriter(out, enc, ctxt);
        OutputDecorator outputDecorator3 = this.outputDecorator;
        if (outputDecorator3 != null) {
            w = outputDecorator3.dg(ctxt, w);
        }
        return createGenerator(w, ctxt);
    }

    public final JsonFactory configure2(DecodedImage.ParserFeature f, boolean state) {
        if (state) {
            enable(f);
        } else {
            disable(f);
        }
        return this;
    }

    /**
     * Same test as isParserFeatureEnabled.
     */
    public final boolean isParserFeatureEnabled2(DecodedImage.ParserFeature f) {
        return (this.parserFeatures & f.getMask()) != 0;
    }

    public JsonGenerator createGenerator(Writer w) throws IOException {
        // A Writer needs no encoding step; only the optional decorator sits between it and the
        // WriterGenerator.
        IOContext ctxt = createContext(w, false);
        OutputDecorator outputDecorator2 = this.outputDecorator;
        if (outputDecorator2 != null) {
            w = outputDecorator2.dg(ctxt, w);
        }
        return createGenerator(w, ctxt);
    }

    public JsonGenerator createGenerator(OutputStream out) throws IOException {
        // Defaults to UTF-8, which selects the Utf8Generator path.
        return createGenerator(out, Encoding2.UTF8);
    }

    public JsonGenerator createGenerator(Writer w, IOContext ctxt) throws IOException {
        WriterGenerator gen = new WriterGenerator(ctxt, this.generatorFeatures, this.codec, w);
        CharacterEscapes esc = this.characterEscapes;
        if (esc != null) {
            gen.setCharacterEscapes(esc);
        }
        return gen;
    }

    public JsonFactory setCharacterEscapes(CharacterEscapes esc) {
        this.characterEscapes = esc;
        return this;
    }

    public JsonFactory setOutputDecorator(OutputDecorator d) {
        this.outputDecorator = d;
        return this;
    }

    public JsonFactory setCodec(ObjectCodec oc) {
        this.codec = oc;
        return this;
    }

    public ObjectCodec getCodec() {
        return this.codec;
    }

    public StreamDecoder getInputDecorator() {
        return this.inputDecorator;
    }

    public JsonFactory setInputDecorator(StreamDecoder d) {
        this.inputDecorator = d;
        return this;
    }

    @Override
    public Version version() {
        // The version is looked up from the Utf8Generator class, not from this factory.
        return VersionUtil.gc(Utf8Generator.class);
    }

    public DecodedImage createParser(InputStream in) throws IOException, ParseFailureException {
        // Caller-owned stream, so false; when a decorator is set it may replace the stream before
        // parsing.
        IOContext ctxt = createContext(in, false);
        StreamDecoder streamDecoder = this.inputDecorator;
        if (streamDecoder != null) {
            in = streamDecoder.decodeStream(ctxt, in);
        }
        return createParser(in, ctxt);
    }

    public DecodedImage createParser(Reader r) throws IOException, ParseFailureException {
        IOContext ctxt = createContext(r, false);
        StreamDecoder streamDecoder = this.inputDecorator;
        if (streamDecoder != null) {
            r = streamDecoder.decodeReader(ctxt, r);
        }
        return createParser(r, ctxt);
    }

    public DecodedImage createParser(byte[] data, int offset, int len) throws IOException, ParseFailureException {
        // Same flow as createParser(byte[]), but only len bytes from offset are used, and the
        // decorator sees that same slice.
        IOContext ctxt = createContext(data, true);
        StreamDecoder streamDecoder = this.inputDecorator;
        if (streamDecoder != null) {
            InputStream in = streamDecoder.decodeBytes(ctxt, data, offset, len);
            if (in != null) {
                return createParser(in, ctxt);
            }
        }
        return createParser(data, offset, len, ctxt);
    }

    public String getFormatName() {
        // The comparison is always true, so this always returns "JSON".
        if (JsonFactory.class == JsonFactory.class) {
            return "JSON";
        }
        return null;
    }

    public DecodedImage createParser(String content) throws IOException, ParseFailureException {
        // Passes true since the StringReader is created here rather than supplied by the caller.
        Reader r = new StringReader(content);
        IOContext ctxt = createContext(r, true);
        StreamDecoder streamDecoder = this.inputDecorator;
        if (streamDecoder != null) {
            r = streamDecoder.decodeReader(ctxt, r);
        }
        return createParser(r, ctxt);
    }

    public DecodedImage createParser(File f) throws IOException, ParseFailureException {
        IOContext ctxt = createContext(f, true);
        // The file is opened only after the context is built; a missing file makes this line throw
        // FileNotFoundException.
        InputStream in = new FileInputStream(f);
        StreamDecoder streamDecoder = this.inputDecorator;
        if (streamDecoder != null) {
            in = streamDecoder.decodeStream(ctxt, in);
        }
        return createParser(in, ctxt);
    }

    public DecodedImage createParser(URL url) throws IOException, ParseFailureException {
        // The stream is opened by openStreamFromUrl after the context exists, so file URLs may
        // bypass URL.openStream.
        IOContext ctxt = createContext(url, true);
        InputStream in = openStreamFromUrl(url);
        StreamDecoder streamDecoder = this.inputDecorator;
        if (streamDecoder != null) {
            in = streamDecoder.decodeStream(ctxt, in);
        }
        return createParser(in, ctxt);
    }

    public DecodeResult createNonBlockingParser(FormatSchema formatSchema) throws IOException {
        // Always true, so the call always goes to createNonBlockingParser2 and the null branch is
        // never reached.
        if (JsonFactory.class == JsonFactory.class) {
            return createNonBlockingParser2(formatSchema);
        }
        return null;
    }

    public final void configure(DecodedImage.ParserFeature f, boolean state) {
        configure2(f, state);
    }

    public final void enable2(DecodedImage.ParserFeature f) {
        enable(f);
    }

    public final void disable2(DecodedImage.ParserFeature f) {
        disable(f);
    }

    public IOContext createContext(Object srcRef, boolean resourceManaged) {
        // Every context shares this thread's buffer set; resourceManaged is passed through
        // unchanged.
        return new IOContext(getBufferRecycler(), srcRef, resourceManaged);
    }

    public Writer createWriter(OutputStream out, Encoding2 enc, IOContext ctxt) throws IOException {
        if (enc == Encoding2.UTF8) {
            // Other encodings use the JDK writer with the encoding's charset name; an unsupported
            // name makes OutputStreamWriter throw UnsupportedEncodingException.
            return new Utf8Writer(ctxt, out);
        }
        return new OutputStreamWriter(out, enc.charsetName());
    }

    public DecodedImage createParser(InputStream in, IOContext ctxt) throws IOException, ParseFailureException {
        // Byte streams go through ByteSourceParser.constructParser along with the features, the
        // codec, the instance buffer recycler and the root symbol table.
        return new ByteSourceParser(ctxt, in).constructParser(this.parserFeatures, this.codec, this.bufferRecycler, this.symbols);
    }

    public DecodedImage createParser(Reader r, IOContext ctxt) throws IOException, ParseFailureException {
        // Reader sources build a ReaderParser directly, with a child symbol table whose two flags
        // are read from CANONICALIZE_FIELD_NAMES and INTERN_FIELD_NAMES at this moment.
        return new ReaderParser(ctxt, this.parserFeatures, r, this.codec, this.symbols.makeChild(isParserFeatureEnabled(DecodedImage.ParserFeature.CANONICALIZE_FIELD_NAMES), isParserFeatureEnabled(DecodedImage.ParserFeature.INTERN_FIELD_NAMES)));
    }

    public DecodedImage createParser(byte[] data, int offset, int len, IOContext ctxt) throws IOException, ParseFailureException {
        return new ByteSourceParser(ctxt, data, offset, len).constructParser(this.parserFeatures, this.codec, this.bufferRecycler, this.symbols);
    }

    public InputStream openStreamFromUrl(URL url) throws IOException {
        // For example, file:/tmp/data.json has an empty host and no '%', so it is opened as
        // /tmp/data.json, while file:/tmp/a%20b.json goes to url.openStream.
        if ("file".equals(url.getProtocol())) {
            String host = url.getHost();
            // Hostless file URLs without percent escapes open the path directly; any other file
            // URL, and every other protocol, use URL.openStream.
            if ((host == null || host.length() == 0) && url.getPath().indexOf('%') < 0) {
                return new FileInputStream(url.getPath());
            }
        }
        return url.openStream();
    }
}
