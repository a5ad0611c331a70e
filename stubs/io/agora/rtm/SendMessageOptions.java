// Stand-in for Agora RTM: options of a peer message (none apply to in-process delivery).
package io.agora.rtm;

public class SendMessageOptions {
}
