/*
 * Read accessors shared by a Usage protobuf message and its builder. They cover a
 * notification-channel string, a repeated requirements string list and a repeated UsageRule list.
 * Indexed getters expect an index from zero to count minus one, and the Bytes variants return the
 * string fields as ByteString.
 */
package com.calteria.app;

import com.google.api.UsageRule;

import java.util.List;
import com.google.api.UsageRuleOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface UsageOrBuilder extends MessageOrBuilder {
    String getProducerNotificationChannel();

    ByteString getProducerNotificationChannelBytes();

    String getRequirements(int i);

    ByteString getRequirementsBytes(int i);

    int getRequirementsCount();

    List<String> getRequirementsList();

    UsageRule getRules(int i);

    int getRulesCount();

    List<UsageRule> getRulesList();

    UsageRuleOrBuilder getRulesOrBuilder(int i);

    List<? extends UsageRuleOrBuilder> getRulesOrBuilderList();
}
