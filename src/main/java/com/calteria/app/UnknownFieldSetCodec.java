/*
 * Adapts protobuf UnknownFieldSet to the FieldSchemaBase operations. Sets are stored in
 * GeneratedMessageV3.unknownFields and new ones are built through UnknownFieldSet.Builder. Message
 * accessors cast to GeneratedMessageV3, so other message types throw ClassCastException. Each add
 * method wraps one value in a single-entry Field and merges it under its field number, so values
 * repeated under one number accumulate rather than replace each other. Serialization and sizing
 * delegate to the set itself.
 */
package com.calteria.app;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public class UnknownFieldSetCodec extends FieldSchemaBase<UnknownFieldSet, UnknownFieldSet.Builder> {
  public final boolean lite;

  public UnknownFieldSetCodec(boolean lite) {
    this.lite = lite;
  }

  @Override
  public UnknownFieldSet getFromMessage(Object message) {
    return ((GeneratedMessageV3) message).unknownFields;
  }

  @Override
  public void setToMessage(Object message, UnknownFieldSet unknownFields) {
    ((GeneratedMessageV3) message).unknownFields = unknownFields;
  }

  @Override
  public UnknownFieldSet.Builder getBuilderFromMessage(Object message) {
    // Returns a builder over a copy; edits reach the message only when setBuilderToMessage builds
    // the result and stores it back.
    return ((GeneratedMessageV3) message).unknownFields.toBuilder();
  }

  @Override
  public void setBuilderToMessage(Object message, UnknownFieldSet.Builder builder) {
    ((GeneratedMessageV3) message).unknownFields = builder.build();
  }

  /**
   * Does nothing, since an UnknownFieldSet cannot change once built.
   */
  @Override
  public void makeImmutable(Object message) {
  }

  @Override
  public int getSerializedSizeAsMessageSet(UnknownFieldSet value) {
    return value.getSerializedSizeAsMessageSet();
  }

  @Override
  public int getSerializedSize(UnknownFieldSet value) {
    return value.getSerializedSize();
  }

  @Override
  public UnknownFieldSet merge(UnknownFieldSet a, UnknownFieldSet b) {
    // Merges b over a builder copy of a, leaving a itself unchanged. Where both sets have the same
    // field number, their values are combined.
    return a.toBuilder().mergeFrom(b).build();
  }

  @Override
  public void writeAsMessageSetTo(UnknownFieldSet value, CodedOutput output) throws IOException {
    value.ur(output);
  }

  @Override
  public void writeTo(UnknownFieldSet value, CodedOutput output) throws IOException {
    value.kc(output);
  }

  @Override
  public UnknownFieldSet.Builder newBuilder() {
    return UnknownFieldSet.newBuilder();
  }

  @Override
  public UnknownFieldSet build(UnknownFieldSet.Builder builder) {
    return builder.build();
  }


  @Override
  public boolean isAtEnd(ProtoReader reader) {
    return reader.isAtEnd();
  }

  @Override
  public void addGroup(UnknownFieldSet.Builder message, int number, UnknownFieldSet value) {
    // Merging rather than replacing means a second group under the same number is appended to the
    // existing field.
    message.mergeField(number, UnknownFieldSet.Field.newBuilder().addGroup(value).build());
  }

  @Override
  public void addLengthDelimited(UnknownFieldSet.Builder message, int number, ByteString value) {
    message.mergeField(number, UnknownFieldSet.Field.newBuilder().addLengthDelimited(value).build());
  }

  @Override
  public void addVarint(UnknownFieldSet.Builder message, int number, long value) {
    message.mergeField(number, UnknownFieldSet.Field.newBuilder().gc(value).build());
  }

  @Override
  public void addFixed32(UnknownFieldSet.Builder message, int number, int value) {
    message.mergeField(number, UnknownFieldSet.Field.newBuilder().addFixed32(value).build());
  }

  @Override
  public void addFixed64(UnknownFieldSet.Builder message, int number, long value) {
    message.mergeField(number, UnknownFieldSet.Field.newBuilder().qv(value).build());
  }
}
