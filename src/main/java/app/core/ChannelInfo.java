/*
 * Pairs a channel ID with a name and compares two instances by content.
 */
package app.core;

public final class ChannelInfo {
	public int ID;
	public String szChannelName;
	public final boolean isContentEqual(ChannelInfo other){
		if(other == null)
			return false;
		// Two null names count as equal even when the IDs differ; otherwise both the ID and the
		// name characters must match.
		if(other.szChannelName == null && this.szChannelName == null)
			return true;
		else if(other.szChannelName == null || this.szChannelName == null)
			return false;
		else
			return other.ID == this.ID && other.szChannelName.contentEquals(this.szChannelName);
	}
}
