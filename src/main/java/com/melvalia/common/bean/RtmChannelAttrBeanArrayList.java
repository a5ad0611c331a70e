/*
 * A concrete ArrayList of ChannelInfo whose element type survives erasure through its generic
 * superclass.
 */
package com.melvalia.common.bean;

import com.calteria.app.ChannelInfo;

import java.util.ArrayList;

public class RtmChannelAttrBeanArrayList extends ArrayList<ChannelInfo> {
}
