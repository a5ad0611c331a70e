package com.calteria.app;

import java.util.List;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Each ByteString getter returns the bytes of the matching string field. Valid permission indexes
 * run from 0 to getPermissionsCount() - 1.
 */
public interface PermissionsOrBuilder extends
    MessageOrBuilder {

  /**
   * @return The resource.
   */
  String getResource();
  /**
   * @return The bytes for resource.
   */
  ByteString
      getResourceBytes();

  /**
   * @return A list containing the permissions.
   */
  List<String>
      getPermissionsList();
  /**
   * @return The count of permissions.
   */
  int getPermissionsCount();
  /**
   * @param index The index of the element to return.
   * @return The permissions at the given index.
   */
  String getPermissions(int index);
  /**
   * @param index The index of the value to return.
   * @return The bytes of the permissions at the given index.
   */
  ByteString
      getPermissionsBytes(int index);
}
