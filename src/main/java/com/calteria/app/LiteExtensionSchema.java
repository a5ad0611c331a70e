/*
 * Adapts protobuf-lite extendable messages to the ExtensionSchema contract by reading, replacing,
 * copying for writes and freezing the extensions FieldSet held on each
 * GeneratedMessageLite.ExtendableMessage. parseExtensionField reads one occurrence of an extension
 * from a ProtoReader and picks a path from the descriptor. Packed repeated fields read a whole
 * list at once; other fields read one value, which is appended when repeated, merged into an
 * existing message or group, or stored as is. Enum numbers missing from the enum type go into the
 * unknown-field builder, which the method returns to its caller. serializeExtension writes entries
 * back by the same type split, with enums as int32 and schemas for messages and groups looked up
 * in SchemaRegistry by runtime class.
 */
package com.calteria.app;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class LiteExtensionSchema
    extends ExtensionSchema<GeneratedMessageLite.ExtensionDescriptor> {

  /**
   * Only ExtendableMessage carries an extensions FieldSet, so any other prototype reports false.
   */
  @Override
  public boolean hasExtensions(MessageLite prototype) {
    return prototype instanceof GeneratedMessageLite.ExtendableMessage;
  }

  @Override
  public FieldSet<GeneratedMessageLite.ExtensionDescriptor> getExtensions(Object message) {
    // Returns the message's own field, not a copy, so changes to it are visible on the message; a
    // non-extendable message throws ClassCastException at the cast.
    return ((GeneratedMessageLite.ExtendableMessage) message).extensions;
  }

  @Override
  public void setExtensions(Object message, FieldSet<GeneratedMessageLite.ExtensionDescriptor> extensions) {
    ((GeneratedMessageLite.ExtendableMessage) message).extensions = extensions;
  }

  @Override
  public FieldSet<GeneratedMessageLite.ExtensionDescriptor> getMutableExtensions(Object message) {
    // Writers should use this rather than getExtensions, because the set may have been frozen by
    // makeImmutable below.
    return ((GeneratedMessageLite.ExtendableMessage) message).ensureExtensionsAreMutable();
  }

  @Override
  public void makeImmutable(Object message) {
    // Freezes the set currently on the message; later writes must obtain a set through
    // getMutableExtensions.
    getExtensions(message).makeImmutable();
  }

  /**
   * extensionObject must be a GeneratedExtension. The unknownFields builder may be replaced while
   * enums are parsed, so the caller has to keep the returned value rather than the one it passed
   * in.
   */
  @Override
  public <UT, UB> UB parseExtensionField(
      ProtoReader reader,
      Object extensionObject,
      ExtensionRegistry extensionRegistry,
      FieldSet<GeneratedMessageLite.ExtensionDescriptor> extensions,
      UB unknownFields,
      FieldSchemaBase<UT, UB> unknownFieldSchema)
      throws IOException {
    GeneratedMessageLite.GeneratedExtension<?, ?> extension =
        (GeneratedMessageLite.GeneratedExtension<?, ?>) extensionObject;

    // Kept so unknown enum values can be recorded under the extension's own field number.
    final int number = extension.getNumber();
    // Packed runs are read whole into a new list and given to setField; the unpacked path below
    // instead adds one element per occurrence with addRepeatedField.
    if (extension.descriptor.isRepeated() && extension.descriptor.isPacked()) {
      switch (extension.getLiteType()) {
        case DOUBLE:
          {
            List<Double> list = new ArrayList<>();
            reader.readDoubleList(list);
            extensions.setField(extension.descriptor, list);
            break;
          }
        case FLOAT:
          {
            List<Float> list = new ArrayList<>();
            reader.readFloatList(list);
            extensions.setField(extension.descriptor, list);
            break;
          }
        case INT64:
          {
            List<Long> list = new ArrayList<>();
            reader.readInt64List(list);
            extensions.setField(extension.descriptor, list);
            break;
          }
        case UINT64:
          {
            List<Long> list = new ArrayList<>();
            reader.readUInt64List(list);
            extensions.setField(extension.descriptor, list);
            break;
          }
        case INT32:
          {
            List<Integer> list = new ArrayList<>();
            // INT32 uses the plain varint list reader; UINT32, SINT32, FIXED32 and SFIXED32 each
            // have their own reader below because their wire encodings differ.
            reader.readVarInt32List(list);
            extensions.setField(extension.descriptor, list);
            break;
          }
        case FIXED64:
          {
            List<Long> list = new ArrayList<>();
            reader.readFixed64List(list);
            extensions.setField(extension.descriptor, list);
            break;
          }
        case FIXED32:
          {
            List<Integer> list = new ArrayList<>();
            reader.readFixed32List(list);
            extensions.setField(extension.descriptor, list);
            break;
          }
        case BOOL:
          {
            List<Boolean> list = new ArrayList<>();
            reader.readBoolList(list);
            extensions.setField(extension.descriptor, list);
            break;
          }
        case UINT32:
          {
            List<Integer> list = new ArrayList<>();
            reader.readUInt32List(list);
            extensions.setField(extension.descriptor, list);
            break;
          }
        case ENUM:
          {
            // The list is read as raw Integers before any check against the enum type.
            List<Integer> list = new ArrayList<>();
            reader.readEnumList(list);
            // parsePackedEnumList gets the field number, the list, the enum type and the current
            // builder; its result replaces unknownFields, which is what the method returns at the
            // end.
            unknownFields =
                ListSerializer.parsePackedEnumList(
                    number,
                    list,
                    extension.descriptor.getEnumType(),
                    unknownFields,
                    unknownFieldSchema);
            // The list is stored only after the enum pass, so setField receives it in whatever
            // state parsePackedEnumList leaves it.
            extensions.setField(extension.descriptor, list);
            break;
          }
        case SFIXED32:
          {
            List<Integer> list = new ArrayList<>();
            reader.readSFixed32List(list);
            extensions.setField(extension.descriptor, list);
            break;
          }
        case SFIXED64:
          {
            List<Long> list = new ArrayList<>();
            reader.readSFixed64List(list);
            extensions.setField(extension.descriptor, list);
            break;
          }
        case SINT32:
          {
            List<Integer> list = new ArrayList<>();
            reader.readSInt32List(list);
            extensions.setField(extension.descriptor, list);
            break;
          }
        case SINT64:
          {
            List<Long> list = new ArrayList<>();
            reader.readSInt64List(list);
            extensions.setField(extension.descriptor, list);
            break;
          }
        // Reached for the remaining types (STRING, BYTES, GROUP, MESSAGE), which have no packed
        // form, so the parse fails here.
        default:
          {
            String valueOf = String.valueOf(extension.descriptor.getLiteType());
            // The capacity is the 23 characters of "Type cannot be packed: " plus the type name;
            // for MESSAGE that is 23 + 7 = 30.
            StringBuilder sb = new StringBuilder(23 + String.valueOf(valueOf).length());
            sb.append("Type cannot be packed: ");
            sb.append(valueOf);
            throw new IllegalStateException(sb.toString());
          }
      }
    } else {
      // Unpacked or singular: exactly one value is read for this occurrence.
      Object value = null;
      // Enums are handled before the type switch so an unknown number can return early without
      // touching the extension set.
      if (extension.getLiteType() == WireFormat.FieldType.ENUM) {
        final int rawValue = reader.readVarInt32();
        // findValueByNumber returns null when the number is not in the enum; the raw number then
        // goes to unknownFields and the extension keeps its previous state.
        if (extension.descriptor.getEnumType().findValueByNumber(rawValue) == null) {
          return ListSerializer.storeUnknownEnum(number, rawValue, unknownFields, unknownFieldSchema);
        } else {
          // Stored as a boxed Integer, not an enum object, which matches the Integer casts in
          // serializeExtension.
          value = rawValue;
        }
      } else {
        switch (extension.getLiteType()) {
          case DOUBLE:
            value = reader.readDouble();
            break;
          case FLOAT:
            value = reader.readFloat();
            break;
          case INT64:
            value = reader.readInt64();
            break;
          case UINT64:
            value = reader.readUInt64();
            break;
          case INT32:
            value = reader.readVarInt32();
            break;
          case FIXED64:
            value = reader.readFixed64();
            break;
          case FIXED32:
            value = reader.readFixed32();
            break;
          case BOOL:
            value = reader.readBoolean();
            break;
          case UINT32:
            value = reader.readUInt32();
            break;
          case SFIXED32:
            value = reader.readSFixed32();
            break;
          case SFIXED64:
            value = reader.readSFixed64();
            break;
          case SINT32:
            value = reader.readSInt32();
            break;
          case SINT64:
            value = reader.readSInt64();
            break;
          case STRING:
            value = reader.readString();
            break;
          case GROUP:
          {
            // The default instance's class tells the reader which message type to build for the
            // group.
            Class<?> messageClass = extension.getMessageDefaultInstance().getClass();
            value = reader.readGroupDeprecated(messageClass, extensionRegistry);
            break;
          }
          case MESSAGE:
          {
            Class<?> messageClass = extension.getMessageDefaultInstance().getClass();
            value = reader.readMessage(messageClass, extensionRegistry);
            break;
          }
          case BYTES:
            value = reader.readBytes();
            break;
          // Unreachable, because ENUM returned or set value in the branch above.
          case ENUM:
            throw new IllegalStateException("Shouldn't reach here.");
        }
      }

      // Each repeated occurrence appends one element, so values from separate tags accumulate in
      // read order.
      if (extension.isRepeated()) {
        extensions.addRepeatedField(extension.descriptor, value);
      } else {
        switch (extension.getLiteType()) {
          case GROUP:
          // A singular message or group that appears again is merged into the stored one through
          // MessageMerger rather than replacing it.
          case MESSAGE: {
            Object oldValue = extensions.getField(extension.descriptor);
            if (oldValue != null) {
              value = MessageMerger.mergeValue(oldValue, value);
            }
            break;
          }
          // Other singular types go straight to setField with the newly read value.
          default:
            break;
        }
        extensions.setField(extension.descriptor, value);
      }
    }
    // Returns the builder unchanged unless an enum path above reassigned it.
    return unknownFields;
  }

  /**
   * Reads the whole message and stores it with setField; unlike the singular MESSAGE path above,
   * it does not merge with a value already stored.
   */
  @Override
  public void parseMessageExtension(
      ProtoReader reader,
      Object extensionObject,
      ExtensionRegistry extensionRegistry,
      FieldSet<GeneratedMessageLite.ExtensionDescriptor> extensions)
      throws IOException {
    GeneratedMessageLite.GeneratedExtension<?, ?> extension =
        (GeneratedMessageLite.GeneratedExtension<?, ?>) extensionObject;

    Class<?> messageClass = extension.getMessageDefaultInstance().getClass();
    Object value = reader.readMessage(messageClass, extensionRegistry);
    extensions.setField(extension.descriptor, value);
  }

  /**
   * The entry key must be an ExtensionDescriptor, and the value's runtime type must match the lite
   * type, or the casts throw ClassCastException.
   */
  @Override
  public void serializeExtension(CodedOutput writer, Map.Entry<?, ?> extension) throws IOException {
    final GeneratedMessageLite.ExtensionDescriptor extensionDescriptor =
        (GeneratedMessageLite.ExtensionDescriptor) extension.getKey();
    // Scalar list writers receive isPacked; the string, bytes, group and message writers below
    // take no packing flag.
    if (extensionDescriptor.isRepeated()) {
      // Write repeated field
      switch (extensionDescriptor.getLiteType()) {
        case DOUBLE:
          ListSerializer.writeDoubleList(
              extensionDescriptor.getNumber(),
              (List<Double>) extension.getValue(),
              writer,
              extensionDescriptor.isPacked());
          break;
        case FLOAT:
          ListSerializer.writeFloatList(
              extensionDescriptor.getNumber(),
              (List<Float>) extension.getValue(),
              writer,
              extensionDescriptor.isPacked());
          break;
        case INT64:
          ListSerializer.writeInt64List(
              extensionDescriptor.getNumber(),
              (List<Long>) extension.getValue(),
              writer,
              extensionDescriptor.isPacked());
          break;
        case UINT64:
          ListSerializer.writeUInt64List(
              extensionDescriptor.getNumber(),
              (List<Long>) extension.getValue(),
              writer,
              extensionDescriptor.isPacked());
          break;
        case INT32:
          ListSerializer.writeInt32List(
              extensionDescriptor.getNumber(),
              (List<Integer>) extension.getValue(),
              writer,
              extensionDescriptor.isPacked());
          break;
        case FIXED64:
          ListSerializer.writeFixed64List(
              extensionDescriptor.getNumber(),
              (List<Long>) extension.getValue(),
              writer,
              extensionDescriptor.isPacked());
          break;
        case FIXED32:
          ListSerializer.writeFixed32List(
              extensionDescriptor.getNumber(),
              (List<Integer>) extension.getValue(),
              writer,
              extensionDescriptor.isPacked());
          break;
        case BOOL:
          ListSerializer.writeBoolList(
              extensionDescriptor.getNumber(),
              (List<Boolean>) extension.getValue(),
              writer,
              extensionDescriptor.isPacked());
          break;
        case UINT32:
          ListSerializer.writeUInt32List(
              extensionDescriptor.getNumber(),
              (List<Integer>) extension.getValue(),
              writer,
              extensionDescriptor.isPacked());
          break;
        // Enum lists hold Integers, as parseExtensionField stores them, so they are written with
        // the int32 list writer.
        case ENUM:
          ListSerializer.writeInt32List(
              extensionDescriptor.getNumber(),
              (List<Integer>) extension.getValue(),
              writer,
              extensionDescriptor.isPacked());
          break;
        case SFIXED32:
          ListSerializer.writeSFixed32List(
              extensionDescriptor.getNumber(),
              (List<Integer>) extension.getValue(),
              writer,
              extensionDescriptor.isPacked());
          break;
        case SFIXED64:
          ListSerializer.writeSFixed64List(
              extensionDescriptor.getNumber(),
              (List<Long>) extension.getValue(),
              writer,
              extensionDescriptor.isPacked());
          break;
        case SINT32:
          ListSerializer.writeSInt32List(
              extensionDescriptor.getNumber(),
              (List<Integer>) extension.getValue(),
              writer,
              extensionDescriptor.isPacked());
          break;
        case SINT64:
          ListSerializer.writeSInt64List(
              extensionDescriptor.getNumber(),
              (List<Long>) extension.getValue(),
              writer,
              extensionDescriptor.isPacked());
          break;
        case STRING:
          ListSerializer.writeStringList(
              extensionDescriptor.getNumber(), (List<String>) extension.getValue(), writer);
          break;
        case BYTES:
          ListSerializer.writeBytesList(
              extensionDescriptor.getNumber(), (List<ByteString>) extension.getValue(), writer);
          break;
        case GROUP:
        {
          // The schema comes from the first element's class, so every element is assumed to share
          // it; a null or empty list writes nothing.
          List<?> messages = (List<?>) extension.getValue();
          if (messages != null && !messages.isEmpty()) {
            Schema schema = SchemaRegistry.getInstance().getSchema(messages.get(0).getClass());
            ListSerializer.writeGroupList(
                extensionDescriptor.getNumber(), (List<?>) extension.getValue(), writer, schema);
          }
          break;
        }
        case MESSAGE:
        {
          List<?> messages = (List<?>) extension.getValue();
          // Same rule as groups: a null or empty list writes nothing, and there is no first
          // element to look up a schema from.
          if (messages == null || messages.isEmpty()) {
            break;
          }
          Schema schema = SchemaRegistry.getInstance().getSchema(messages.get(0).getClass());
          ListSerializer.writeMessageList(
              extensionDescriptor.getNumber(), (List<?>) extension.getValue(), writer, schema);
          break;
        }
      }
    } else {
      // Singular values are unboxed by cast; each writer is passed the descriptor's field number
      // as the tag.
      switch (extensionDescriptor.getLiteType()) {
        case DOUBLE:
          writer.writeDouble(extensionDescriptor.getNumber(), (Double) extension.getValue());
          break;
        case FLOAT:
          writer.writeFloat(extensionDescriptor.getNumber(), (Float) extension.getValue());
          break;
        case INT64:
          writer.writeInt64(extensionDescriptor.getNumber(), (Long) extension.getValue());
          break;
        case UINT64:
          writer.writeUInt64(extensionDescriptor.getNumber(), (Long) extension.getValue());
          break;
        case INT32:
          writer.writeInt32(extensionDescriptor.getNumber(), (Integer) extension.getValue());
          break;
        case FIXED64:
          writer.writeFixed64(extensionDescriptor.getNumber(), (Long) extension.getValue());
          break;
        case FIXED32:
          writer.writeFixed32(extensionDescriptor.getNumber(), (Integer) extension.getValue());
          break;
        case BOOL:
          writer.writeBool(extensionDescriptor.getNumber(), (Boolean) extension.getValue());
          break;
        case UINT32:
          writer.writeUInt32(extensionDescriptor.getNumber(), (Integer) extension.getValue());
          break;
        case ENUM:
          // Enums are stored as Integer, so they go out as int32.
          writer.writeInt32(extensionDescriptor.getNumber(), (Integer) extension.getValue());
          break;
        case SFIXED32:
          writer.writeSFixed32(extensionDescriptor.getNumber(), (Integer) extension.getValue());
          break;
        case SFIXED64:
          writer.writeSFixed64(extensionDescriptor.getNumber(), (Long) extension.getValue());
          break;
        case SINT32:
          writer.writeSInt32(extensionDescriptor.getNumber(), (Integer) extension.getValue());
          break;
        case SINT64:
          writer.writeSInt64(extensionDescriptor.getNumber(), (Long) extension.getValue());
          break;
        case STRING:
          writer.writeString(extensionDescriptor.getNumber(), (String) extension.getValue());
          break;
        case BYTES:
          writer.writeBytes(extensionDescriptor.getNumber(), (ByteString) extension.getValue());
          break;
        case GROUP:
        {
          // The schema is looked up per write from the value's runtime class.
          Schema schema = SchemaRegistry.getInstance().getSchema(extension.getValue().getClass());
          writer.writeGroup(extensionDescriptor.getNumber(), extension.getValue(), schema);
          break;
        }
        case MESSAGE:
        {
          Schema schema = SchemaRegistry.getInstance().getSchema(extension.getValue().getClass());
          writer.writeMessage(extensionDescriptor.getNumber(), extension.getValue(), schema);
          break;
        }
      }
    }
  }

  /**
   * Returns the registry result as a plain Object; the parse methods later receive it as
   * extensionObject and cast it to GeneratedExtension.
   */
  @SuppressWarnings("unchecked")
  @Override
  public Object findExtensionByNumber(
      ExtensionRegistry extensionRegistry, MessageLite defaultInstance, int number) {
    return extensionRegistry.findLiteExtensionByNumber(defaultInstance, number);
  }

  @Override
  public void parseLengthDelimitedExtension(
      ByteString bytes, Object extensionObject, ExtensionRegistry extensionRegistry,
      FieldSet<GeneratedMessageLite.ExtensionDescriptor> extensions) throws IOException {
    GeneratedMessageLite.GeneratedExtension<?, ?> extension =
        (GeneratedMessageLite.GeneratedExtension<?, ?>) extensionObject;

    // Starts from an empty message of the extension's type; buildPartial makes no required-field
    // check, so a partially filled message is accepted.
    MessageLite value = extension.getMessageDefaultInstance().newBuilderForType().buildPartial();

    ProtoReader reader = ProtoReaders.newReader(ByteBuffer.wrap(bytes.toByteArray()), true);
    // The bytes are merged into the empty message using the schema registered for its class.
    SchemaRegistry.getInstance().mergeFrom(value, reader, extensionRegistry);

    // The field is stored before the end check below, so a trailing-data failure throws after the
    // set has already been updated.
    extensions.setField(extension.descriptor, value);

    // All input must have been consumed.
    if (reader.readTag() != Integer.MAX_VALUE) {
      // Any tag other than Integer.MAX_VALUE means bytes remain after the message, and the parse
      // fails.
      throw ProtoExceptions.invalidEndTag();
    }
  }

  @Override
  public int extensionNumber(Map.Entry<?, ?> entry) {
    // The entry key must be an ExtensionDescriptor; its number is the extension's field number.
    return ((GeneratedMessageLite.ExtensionDescriptor) entry.getKey()).getNumber();
  }
}
