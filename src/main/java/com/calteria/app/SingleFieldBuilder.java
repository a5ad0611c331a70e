package com.calteria.app;

import com.google.protobuf.AbstractMessage;

/**
 * {@code SingleFieldBuilder} implements a structure that a field uses
 * to hold a message. In the case of a field where the type is
 * an embedded message, the structure holds either the Message
 * or the builder - whichever is being used.
 */
public class SingleFieldBuilder<MType extends AbstractMessage, BType extends AbstractMessage.Builder, IType extends MessageOrBuilder>
        implements AbstractMessage.BuilderParent {

    // Parent to send changeEvents to.
    public AbstractMessage.BuilderParent parent;

    // Optional message for use when started from a message instance.
    public MType message;

    // Builder or null if not yet available.
    public BType builder;

    // Indicates that we've built a message and so we are now obligated
    // to dispatch dirty invalidations.
    public boolean clean;

    /**
     * The message must not be null. The field starts from either a message or a builder, and never
     * from neither.
     */
    public SingleFieldBuilder(MType message, AbstractMessage.BuilderParent parent, boolean clean) {
        this.message = (MType) ProtoChecks.checkNotNull(message);
        this.parent = parent;
        this.clean = clean;
    }

    public void dispose() {
        // Null out parent so we stop sending it invalidations.
        parent = null;
    }

    /**
     * Marks the field clean and returns the built message.
     */
    @SuppressWarnings("unchecked")
    public MType getMessage() {
        // Once a message has been handed out, the next change must notify the parent, so the field
        // is marked clean first.
        clean = true;
        return buildMessage();
    }

    /**
     * Returns the message, building it from the builder if needed.
     */
    public MType buildMessage() {
        if (message == null) {
            // buildPartial does not reject missing required fields.
            message = (MType) builder.buildPartial();
        }
        return message;
    }

    /**
     * Get a builder for this field. If no builder is available it is
     * created from the message instance.
     */
    @SuppressWarnings("unchecked")
    public BType getBuilder() {
        if (builder == null) {
            // This field becomes the builder's parent, so edits made through the builder reach
            // this field's markDirty.
            builder = (BType) message.newBuilderForType(this);
            builder.mergeFrom(message);
            // The builder is marked clean so that its first edit reports to this field.
            builder.markClean();
        }
        return builder;
    }

    /**
     * Returns the builder if one exists, otherwise the message.
     */
    @SuppressWarnings("unchecked")
    public IType getMessageOrBuilder() {
        if (builder != null) {
            return (IType) builder;
        } else {
            return (IType) message;
        }
    }

    /**
     * Sets an already built message into the field, dropping any builder.
     */
    public SingleFieldBuilder<MType, BType, IType> setMessage(final MType message) {
        this.message = (MType) ProtoChecks.checkNotNull(message);
        if (builder != null) {
            builder.dispose();
            builder = null;
        }
        onChanged();
        return this;
    }

    /**
     * Merges the passed message with any existing contents
     * of the field.
     */
    @SuppressWarnings("unchecked")
    public SingleFieldBuilder<MType, BType, IType> mergeFrom(final MType value) {
        // This is an identity check against the default instance. An empty field with no builder
        // takes the value directly, without creating a builder.
        if (builder == null && message == message.getDefaultInstanceForType()) {
            message = value;
        } else {
            getBuilder().mergeFrom(value);
        }
        onChanged();
        return this;
    }

    /**
     * Clears the contents of the message.
     */
    @SuppressWarnings("unchecked")
    public SingleFieldBuilder<MType, BType, IType> clear() {
        // After onChanged, message is null whenever a builder exists, so the builder supplies the
        // default instance.
        message = (MType) (message != null ? message.getDefaultInstanceForType() : builder.getDefaultInstanceForType());
        if (builder != null) {
            builder.dispose();
            builder = null;
        }
        onChanged();
        return this;
    }

    /**
     * This is called whenever changes are made to the message.
     * Drops the cached message while a builder exists and notifies
     * the parent once after the message was built.
     */
    private void onChanged() {
        if (builder != null) {
            // A builder may have changed, so the cached message is dropped and buildMessage
            // rebuilds it.
            message = null;
        }
        // The parent is told only once per build. Later changes stay silent until getMessage marks
        // the field clean again.
        if (clean && parent != null) {
            parent.markDirty();
            clean = false;
        }
    }

    // AbstractMessage.BuilderParent implementation
    @Override
    public void markDirty() {
        onChanged();
    }
}
