package com.calteria.app;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Combines PartyEventListener and OnLoadMoreListener into one type with no members of its own.
 */
public interface VoiceEventHandler extends PartyEventListener, OnLoadMoreListener {

}
