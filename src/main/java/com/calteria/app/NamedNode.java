/*
 * A node with a name that can diff an old node list against a new one.
 */
package com.calteria.app;

import java.util.List;

public interface NamedNode {
  /// 获取名称
  String getName();
  /// 计算diff
  void diff(List<NamedNode> oldList,List<NamedNode> newList);
}
