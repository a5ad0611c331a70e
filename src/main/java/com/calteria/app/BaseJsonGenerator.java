/*
 * Holds the JSON-specific settings that a generator subclass reads while writing: whether field
 * names are quoted, the highest character left unescaped, the root value separator, and an output
 * buffer with its escape table. The constructor derives quoting and escaping from the initial
 * feature mask. After that, enable, disable and checkFeatureChanges keep unquotedFieldNames in
 * step. writeTokenForCode turns a numeric write status into the pretty printer callback, or the
 * error, that comes before a value.
 */
package com.calteria.app;

import java.io.IOException;

/**
 * This base class implements part of the functionality of a JSON generator,
 * including part of configuration and low-level output.
 */
public abstract class BaseJsonGenerator extends GeneratorBase
{
    /**
     * Null until setOutputBuffer is given a buffer; setOutputBuffer also keeps scratchInts in step
     * with it.
     */
    public OutputBuffer outputContext;

    /**
     * Escape codes in use: the buffer's table when an output buffer is set, otherwise EMPTY_INTS.
     */
    public int[] scratchInts = EMPTY_INTS;

    public Separator separator = Printers.DEFAULT_ROOT_SEPARATOR;

    public final IOContext2 ioContext;

    /**
     * Stays zero unless ESCAPE_NON_ASCII is in the initial mask, which makes it 0x7F, or
     * setHighestNonEscapedChar changes it.
     */
    public int highestEscapedChar;

    /**
     * Always the inverse of QUOTE_FIELD_NAMES, set by the constructor and updated by enable,
     * disable and checkFeatureChanges.
     */
    public boolean unquotedFieldNames;

    /*
    /**********************************************************************
    /* Life-cycle
    /**********************************************************************
     */

    public BaseJsonGenerator(IOContext2 ctxt, int genericFeatureMask,
            ParserContext parentContext)
    {
        super(genericFeatureMask, parentContext);
        ioContext = ctxt;
        if (JsonGenerator2.Feature.ESCAPE_NON_ASCII.enabledIn(genericFeatureMask)) {
            highestEscapedChar = 0x7F;
        }
        // Main-level special configs
        unquotedFieldNames = !JsonGenerator2.Feature.QUOTE_FIELD_NAMES.enabledIn(genericFeatureMask);
    }

    /*
    /**********************************************************************
    /* Configs
    /**********************************************************************
*/

    @Override
    public JsonGenerator2 setHighestNonEscapedChar(int charCode) {
        // Negative codes are clamped, so -5 stores 0.
        highestEscapedChar = charCode < 0 ? 0 : charCode;
        return this;
    }

    // Lets the pretty printer write what belongs before a value in the given write status
    public void writeTokenForCode(String token, int code) throws IOException
    {
        // Codes 0 to 3 choose a pretty printer callback, and 5 reports that a field name was
        // expected. Any other code, including 4, goes to throwInternal.
        switch (code) {
        case 0:
          // In a context that is neither an array nor an object, such as the root, code 0 writes
          // nothing.
          if (writeContext.inArray()) {
            prettyPrinter.beforeArrayValues(this);
          } else if (writeContext.inObject()) {
            prettyPrinter.beforeObjectEntries(this);
          }
          break;
        case 1:
          prettyPrinter.writeArrayValueSeparator(this);
          break;
        case 2:
          prettyPrinter.writeObjectFieldValueSeparator(this);
          break;
        case 3:
          prettyPrinter.writeRootValueSeparator(this);
          break;
        case 5:
          reportFieldNameExpected(token);
          break;
        default:
          throwInternal();
        }
    }

    /*
    /**********************************************************************
    /* Overridden configuration setters
    /**********************************************************************
     */

    @Override
    public JsonGenerator2 enable(JsonGenerator2.Feature f)
    {
        super.enable(f);
        // Quoting-related
        if (f == JsonGenerator2.Feature.QUOTE_FIELD_NAMES) {
            // Other features leave the flag alone; only QUOTE_FIELD_NAMES affects it.
            unquotedFieldNames = false;
        }
        return this;
    }

    @Override
    public void checkFeatureChanges(int newFeatureFlags, int changedFeatures)
    {
        super.checkFeatureChanges(newFeatureFlags, changedFeatures);
        // Recomputed from the whole new mask, so it also covers changes made without enable or
        // disable.
        unquotedFieldNames = !JsonGenerator2.Feature.QUOTE_FIELD_NAMES.enabledIn(newFeatureFlags);
    }

    @Override
    public JsonGenerator2 disable(JsonGenerator2.Feature f)
    {
        super.disable(f);
        // Quoting-related
        if (f == JsonGenerator2.Feature.QUOTE_FIELD_NAMES) {
            unquotedFieldNames = true;
        }
        return this;
    }

    @Override
    public JsonGenerator2 setRootValueSeparator(Separator separators)
    {
        separator = separators;
        return this;
    }

    @Override
    public JsonGenerator2 setOutputBuffer(OutputBuffer ctxt)
    {
        outputContext = ctxt;
        if (ctxt == null) {
            // Without a buffer the escape table falls back to EMPTY_INTS rather than staying null.
            scratchInts = EMPTY_INTS;
        } else {
            scratchInts = ctxt.getEscapeCodes();
        }
        return this;
    }

    /*
    /**********************************************************************
    /* Overridden public methods
    /**********************************************************************
     */

    /**
     * Returns the output buffer set on this generator, or null.
     */
    @Override public OutputBuffer getOutputBuffer() { return outputContext; }

    /*
    /**********************************************************************
    /* Public API overrides
    /**********************************************************************
     */

    @Override
    public int getHighestEscapedChar() {
        return highestEscapedChar;
    }

    @Override
    public Version2 version() {
        return Versions.versionFor(getClass());
    }

    /*
    /**********************************************************************
    /* Low-level output handling
    /**********************************************************************
     */

  public void reportFieldNameExpected(String s) throws IOException {
    // The message names the operation that was attempted and the type description of the current
    // write context.
    reportError(String.format("Can not %s, expecting field name (context: %s)",
        s, writeContext.typeDesc()));
  }

  /*
    /**********************************************************************
    /* Classes, constants
    /**********************************************************************
     */

    public final static int[] EMPTY_INTS = JsonEscapes.getEscapeSequenceTable();
}
