/*
 * Read-only accessors for a protobuf message's repeated consumer-destination field: the list, one
 * element by index and the count, each also offered as an OrBuilder view.
 */
package com.calteria.app;

import com.google.api.Billing;

import java.util.List;
import com.google.protobuf.MessageOrBuilder;

public interface BillingOrBuilder
    extends
    MessageOrBuilder {

  List<Billing.BillingDestination>
      getConsumerDestinationsList();

  Billing.BillingDestination getConsumerDestinations(int index);

  int getConsumerDestinationsCount();

  List<? extends Billing.BillingDestinationOrBuilder>
      getConsumerDestinationsOrBuilderList();

  Billing.BillingDestinationOrBuilder getConsumerDestinationsOrBuilder(
      int index);
}
