package com.calteria.app;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.util.DefaultPrettyPrinter;
import java.io.IOException;

/**
 * Default implementation of {@link Printers.Indenter} which adds
 * system-specific linefeeds between entries, and
 * indentation with one or more spaces.
 *<p>
 * Mostly stateless (with exception of configuration)
 * and can be <code>static</code>.
 */
public class LineIndenter extends DefaultPrettyPrinter.NopIndenter
{
    public static final long serialVersionUID = 1L;

    /**
     * Line-feed used by default.
     */
    public final static String lineSeparator;
    static {
        String lf = "\n";
        try {
            // If reading the property throws, the default "\n" is kept.
            lf = System.getProperty("line.separator");
        } catch (Throwable t) { } // access exception?
        lineSeparator = lf;
    }

    /**
     * Number of times the indent string is repeated in {@link #indentChars}
     */
    public final static int CHUNK_REPEATS = 16;

    /**
     * This shared instance uses a two-space indent and the system line separator. It is never
     * modified.
     */
    public final static LineIndenter defaultIndenter
        = new LineIndenter("  ", lineSeparator);

    public final String newLine;

    public final int indentCharCount;

    public final char[] indentChars;

    /**
     * Creates a Line indenter that uses the system default line feed
     * and 2-space indentation.
     */
    public LineIndenter() {
        this("  ", lineSeparator);
    }

    /**
     * Creates a Line indenter that uses the given string
     * as indent and the specified line feed for a new line char.
     */
    public LineIndenter(String indent, String newLine) {
        this.indentCharCount = indent.length();
        // Create the spaces in the indent
        this.indentChars = new char[indent.length()*CHUNK_REPEATS];
        int offset = 0;
        for (int i=0;i<CHUNK_REPEATS;i++) {
            indent.getChars(0, indent.length(), this.indentChars, offset);
            offset+=indent.length();
        }
        this.newLine = newLine;
    }

    @Override
	public boolean isInline() { return false; }

    @Override
    public void writeIndentation(JsonGenerator jg, int level) throws IOException
    {
        jg.writeRaw(newLine);
        // Levels of zero or less write only the line feed.
        if (level > 0) { // should we err on negative values (as there's some flaw?)
            // This converts levels to a char count. Level 20 with a two-char indent is 40 chars:
            // one full 32-char chunk, then 8.
            level *= indentCharCount;
            // Strict comparison lets exactly one buffer's worth fall through to the final write.
            while (level > indentChars.length) { // deep levels are written in chunks
                jg.writeRaw(indentChars, 0, indentChars.length);
                level -= indentChars.length;
            }
            jg.writeRaw(indentChars, 0, level);
        }
    }

    public String getNewLine() { return newLine; }

    public LineIndenter withNewLine(String nl) {
        // Instances never change after construction, so an unchanged setting returns the same
        // object.
        if (nl.equals(this.newLine)) {
            return this;
        }
        return new LineIndenter(getIndent(), nl);
    }

    public LineIndenter withIndent(String indent) {
        if (indent.equals(getIndent())) {
            return this;
        }
        return new LineIndenter(indent, newLine);
    }

    public String getIndent() {
        // The first indentCharCount chars hold one copy of the original indent.
        return new String(indentChars, 0, indentCharCount);
    }
}
