// Stand-in for Agora RTM: a file message, delivered through the file callback.
package io.agora.rtm;

public class RtmFileMessage extends RtmMessage {
}
