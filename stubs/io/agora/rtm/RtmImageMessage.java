// Stand-in for Agora RTM: an image message, delivered through the image callbacks.
package io.agora.rtm;

public class RtmImageMessage extends RtmMessage {
}
