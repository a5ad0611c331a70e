/*
 * Declares a reader of protobuf field data. Scalar methods each return one decoded value, the List
 * variants put values into a list the caller supplies, message and group readers build objects
 * from a Class or a Parser with an ExtensionRegistry, and readMap fills a caller's map using
 * MapEntryLite.Metadata. Every read method and skipField may throw IOException.
 */
package com.calteria.app;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.Parser;

public interface ProtoReader {
  int getTag();

  boolean isAtEnd();

  int readTag() throws IOException;

  boolean skipField() throws IOException;

  double readDouble() throws IOException;

  float readFloat() throws IOException;

  long readUInt64() throws IOException;

  long readInt64() throws IOException;

  int readInt32() throws IOException;

  long readFixed64() throws IOException;

  int readFixed32() throws IOException;

  boolean readBool() throws IOException;

  String readString() throws IOException;

  String readStringRequireUtf8() throws IOException;

  /**
   * Deprecated group readers; readMessage and readMessageParser below take the same kinds of
   * arguments.
   */
  @Deprecated
  <T> T readGroupDeprecated(Class<T> objectClass, ExtensionRegistry extensions) throws IOException;

  @Deprecated
  <T> T readGroupParserDeprecated(Parser<T> parser, ExtensionRegistry extensions)
      throws IOException;

  <T> T readMessage(Class<T> objectClass, ExtensionRegistry extensions) throws IOException;

  <T> T readMessageParser(Parser<T> parser, ExtensionRegistry extensions) throws IOException;

  /**
   * ByteString is protobuf's immutable byte sequence, so the returned bytes cannot be changed
   * through it.
   */
  ByteString readBytes() throws IOException;

  int readUInt32() throws IOException;

  int readEnum() throws IOException;

  int readSFixed32() throws IOException;

  long readSFixed64() throws IOException;

  int readSInt32() throws IOException;

  long readSInt64() throws IOException;

  <K, V> void readMap(
      Map<K, V> map, MapEntryLite.Metadata<K, V> p, ExtensionRegistry registry)
      throws IOException;

  @Deprecated
  <T> void readGroupListDeprecated(
      List<T> output, Class<T> p, ExtensionRegistry registry)
      throws IOException;

  @Deprecated
  <T> void readGroupParserListDeprecated(
      List<T> output, Parser<T> p, ExtensionRegistry registry)
      throws IOException;

  <T> void readMessageList(List<T> output, Class<T> p, ExtensionRegistry registry)
      throws IOException;

  <T> void readMessageParserList(
      List<T> output, Parser<T> p, ExtensionRegistry registry)
      throws IOException;

  /**
   * List readers return nothing: results go only into output, which the caller must create and
   * pass in.
   */
  void readBoolList(List<Boolean> output) throws IOException;

  void readFloatList(List<Float> output) throws IOException;

  void readDoubleList(List<Double> output) throws IOException;

  void readEnumList(List<Integer> output) throws IOException;

  void readStringList(List<String> output) throws IOException;

  void readStringRequireUtf8List(List<String> output) throws IOException;

  void readBytesList(List<ByteString> output) throws IOException;

  void readUInt32List(List<Integer> output) throws IOException;

  void readInt32List(List<Integer> output) throws IOException;

  void readFixed32List(List<Integer> output) throws IOException;

  void readUInt64List(List<Long> output) throws IOException;

  void readInt64List(List<Long> output) throws IOException;

  void readFixed64List(List<Long> output) throws IOException;

  void readSInt32List(List<Integer> output) throws IOException;

  void readSFixed32List(List<Integer> output) throws IOException;

  void readSInt64List(List<Long> output) throws IOException;

  void readSFixed64List(List<Long> output) throws IOException;

  /**
   * Interface fields are implicitly public static final, and MAX_VALUE equals 2147483647.
   */
  int ZERO_VALUE = 0;
  int MAX_VALUE = Integer.MAX_VALUE;
}
