/*
 * Protobuf parser for VpnServerInfo. AbstractParser's parse methods go through parsePartialFrom,
 * which hands the stream and registry to the message constructor. Any
 * InvalidProtocolBufferException from that constructor reaches the caller.
 */
package unnamed;

import valvinex.vpn.core.model.VpnServerInfo;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class VpnServerInfoParser extends AbstractParser
{

	public VpnServerInfoParser()
	{
	}

	@Override
	public Object parsePartialFrom(CodedInputStream ckstream, ExtensionRegistryLite cextensionregistrylite)
		throws InvalidProtocolBufferException
	{
		return parse(ckstream, cextensionregistrylite);
	}

	public VpnServerInfo parse(CodedInputStream ckstream, ExtensionRegistryLite cextensionregistrylite)
		throws InvalidProtocolBufferException
	{
		return new VpnServerInfo(ckstream, cextensionregistrylite, null);
	}
}
