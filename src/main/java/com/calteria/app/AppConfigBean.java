package com.calteria.app;

/**
 * What closing a party answers with: the host's summary of the ended party.
 */
public class AppConfigBean extends HostSettleBean {
}
