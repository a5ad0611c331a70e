/*
 * Read accessors for a protobuf message holding a repeated list of SystemParameterRule entries:
 * the whole list, a count, access by index, and OrBuilder views.
 */
package com.calteria.app;

import com.google.api.SystemParameterRule;

import java.util.List;
import com.google.api.SystemParameterRuleOrBuilder;
import com.google.protobuf.MessageOrBuilder;

public interface SystemParametersOrBuilder extends
    MessageOrBuilder {

  List<SystemParameterRule> 
      getRulesList();

  SystemParameterRule getRules(int index);

  int getRulesCount();

  List<? extends SystemParameterRuleOrBuilder> 
      getRulesOrBuilderList();

  SystemParameterRuleOrBuilder getRulesOrBuilder(
      int index);
}
