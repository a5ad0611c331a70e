/*
 * Encodes one map entry as a small nested message with the key as field 1 and the value as field
 * 2, driven by a Metadata record of key and value wire types and their defaults. parseInto reads a
 * length-prefixed entry from a CodedInputStream and puts it into a MapFieldLite. parseEntry and
 * parseEntryFrom read an entry body with no prefix into an immutable Map.Entry. serializeTo and
 * computeMessageSize write or size an entry including its tag and length. A key or value absent
 * from the input keeps its Metadata default, and fields with other tags are skipped.
 */
package com.calteria.app;

import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.Map;

public class MapEntryLite<K, V> {
  public static <K, V> MapEntryLite<K, V> newInstance(
      WireFormat.FieldType keyType, K defaultKey, WireFormat.FieldType valueType, V defaultValue) {
    // Each call builds new Metadata; the instance's key and value start as the given defaults.
    return new MapEntryLite<K, V>(keyType, defaultKey, valueType, defaultValue);
  }

  /** Gets the key of this entry. */
  public K getKey() {
    return key;
  }

  /** Gets the value of this entry. */
  public V getValue() {
    return value;
  }

  public MapEntryLite(WireFormat.FieldType keyType, K defaultKey, WireFormat.FieldType valueType,
      V defaultValue) {
    this.metadata = new Metadata<K, V>(keyType, defaultKey, valueType, defaultValue);

    this.key = defaultKey;
    this.value = defaultValue;
  }

  /**
   * Reads a single key or value of the given type; message values are merged into a builder
   * made from the given value.
   */
  @SuppressWarnings("unchecked")
  public static <T> T parseField(
      CodedInputStream input, ExtensionRegistry extensionRegistry,
      WireFormat.FieldType type, T value) throws IOException {
    // Message values are merged onto the current value, so the first value read builds on the
    // default message and a repeated field 2 builds on the previous one.
    switch (type) {
      case MESSAGE: {
        MessageLite.Builder subBuilder = ((MessageLite) value).toBuilder();
        input.readMessage(subBuilder, extensionRegistry);
        return (T) subBuilder.buildPartial();
      }
      case GROUP: {
        // Group-typed keys or values are rejected outright.
        throw new RuntimeException("Groups are not allowed in maps.");
      }
      case ENUM: {
        // The enum number is returned as a raw Integer with no check against an enum type.
        return (T) Integer.valueOf(input.readEnum());
      }
      default: {
        return (T) FieldSet.readPrimitiveField(input, type, true);
      }
    }
  }

  public void parseInto(MapFieldLite<K, V> map, CodedInputStream input,
      ExtensionRegistry extensionRegistry) throws IOException {
    // The length prefix becomes a limit, so readTag returns 0 at the entry's end instead of
    // reading into the next field.
    int length = input.readRawVarint32();
    final int oldLimit = input.pushLimit(length);
    // Defaults cover entries that omit the key or the value.
    K key = metadata.defaultKey;
    V value = metadata.defaultValue;

    loop: while (true) {
      int tag = input.readTag();
      if (tag == 0) {
        break;
      }
      // makeTag(field, wireType) is (field << 3) | wireType: an int32 key (wire type 0) matches
      // tag 8, a string value (wire type 2) matches tag 18. Field 1 or 2 with a different wire
      // type falls through to skipField.
      if (tag == WireFormat.makeTag(1, metadata.keyType.getWireType())) {
        key = parseField(
              input, extensionRegistry, metadata.keyType, key);
      } else if (
          tag == WireFormat.makeTag(2, metadata.valueType.getWireType())) {
        value = parseField(input, extensionRegistry, metadata.valueType, value);
      } else {
        // skipField returns false on an end-group tag, which ends the loop early.
        if (!input.skipField(tag)) {
          break loop;
        }
      }
    }
    // Requires the loop to have ended on tag 0 at the limit, not on the tag that made skipField
    // return false.
    input.checkLastTagWas(0);
    // The outer limit is restored before returning so parsing continues after this entry.
    input.popLimit(oldLimit);
    // MapFieldLite.put replaces an earlier value for an equal key, so the last entry for a key
    // wins.
    map.put(key, value);
  }

  public void serializeTo(CodedOutputStream output, int fieldNumber, K key, V value)
      throws IOException {
    // wire type 2: length-delimited
    output.writeTag(fieldNumber, 2);
    // The length written here must equal the byte count writeTo produces, since both use the same
    // element encoders.
    output.writeUInt32NoTag(computeSerializedSize(metadata, key, value));
    writeTo(output, metadata, key, value);
  }

  public int computeMessageSize(int fieldNumber, K key, V value) {
    // Tag size plus varint length size plus body; for field 1 and a 4-byte body that is 1 + (1 +
    // 4) = 6 bytes.
    return CodedOutputStream.computeTagSize(fieldNumber)
        + CodedOutputStream.computeLengthDelimitedFieldSize(
            computeSerializedSize(metadata, key, value));
  }

  public static <K, V> void writeTo(CodedOutputStream output, Metadata<K, V> metadata, K key,
      V value) throws IOException {
    // Writes only the body, with no tag or length; both fields are always written, even when they
    // equal the defaults.
    FieldSet.writeElement(output, metadata.keyType, 1, key);
    FieldSet.writeElement(output, metadata.valueType, 2, value);
  }

  public static <K, V> int computeSerializedSize(Metadata<K, V> metadata, K key, V value) {
    return FieldSet.computeElementSize(metadata.keyType, 1, key)
        + FieldSet.computeElementSize(metadata.valueType, 2, value);
  }

  /**
   * Reads until tag 0 at the end of input or until skipField returns false; unlike parseInto there
   * is no length prefix, no limit and no final tag check.
   */
  public static <K, V> Map.Entry<K, V> parseEntry(
      CodedInputStream input,
      Metadata<K, V> metadata,
      ExtensionRegistry extensionRegistry)
      throws IOException {
    K key = metadata.defaultKey;
    V value = metadata.defaultValue;

    while (true) {
      int tag = input.readTag();
      if (tag == 0) {
        break;
      }
      if (tag == WireFormat.makeTag(1, metadata.keyType.getWireType())) {
        key = parseField(input, extensionRegistry, metadata.keyType, key);
      } else if (tag == WireFormat.makeTag(2, metadata.valueType.getWireType())) {
        value = parseField(input, extensionRegistry, metadata.valueType, value);
      } else {
        if (!input.skipField(tag)) {
          break;
        }
      }
    }

    // Returns a fresh immutable entry; metadata and the map are left unchanged.
    return new AbstractMap.SimpleImmutableEntry<>(key, value);
  }

  public Map.Entry<K, V> parseEntryFrom(ByteString bytes, ExtensionRegistry extensionRegistry)
      throws IOException {
    // The whole ByteString is treated as a single entry body.
    return parseEntry(bytes.newCodedInput(), metadata, extensionRegistry);
  }

  public Metadata<K, V> getMetadata() {
    return metadata;
  }

  /** Key and value types of a map entry, with their default values. */
  public static class Metadata<K, V> {
    public final WireFormat.FieldType keyType;
    public final K defaultKey;
    public final WireFormat.FieldType valueType;
    public final V defaultValue;

    public Metadata(WireFormat.FieldType keyType, K defaultKey,
        WireFormat.FieldType valueType, V defaultValue) {
      this.keyType = keyType;
      this.defaultKey = defaultKey;
      this.valueType = valueType;
      this.defaultValue = defaultValue;
    }
  }

  /**
   * Set once by a constructor; the first constructor fills them with the defaults.
   */
  public final K key;
  public final V value;
  public final Metadata<K, V> metadata;

  /**
   * Shares the given Metadata instead of building a new one, and takes an explicit key and value.
   */
  public MapEntryLite(Metadata<K, V> metadata, K key, V value) {
    this.metadata = metadata;
    this.key = key;
    this.value = value;
  }

  /**
   * These match the literal field numbers 1 and 2 used by the parse and write methods above.
   */
  public static final int KEY_FIELD_NUMBER = 1;
  public static final int VALUE_FIELD_NUMBER = 2;
}
