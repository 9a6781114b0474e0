/*
 * Holds an array of channel descriptors and compares two holders element by element, in order.
 */
package app.core;

public class AuthorizedChannels {
	public ChannelInfo[] AuthorizedChannelInfos;

	public boolean isContentEqual(AuthorizedChannels other){
		if(other == null)
			return false;
		// Two null arrays count as equal; one null array against a non-null one does not.
		if(this.AuthorizedChannelInfos == null && other.AuthorizedChannelInfos == null)
			return true;
		else if(this.AuthorizedChannelInfos == null || other.AuthorizedChannelInfos == null)
			return false;
		else if(other.AuthorizedChannelInfos.length != this.AuthorizedChannelInfos.length)
			return false;
		else{
			for(int i= 0; i< this.AuthorizedChannelInfos.length; i++){
				// Same channels in a different order compare unequal, and a null element in this
				// array throws NullPointerException.
				if(!this.AuthorizedChannelInfos[i].isContentEqual(other.AuthorizedChannelInfos[i]))
					return false;
			}
			return true;
		}
	}
}
