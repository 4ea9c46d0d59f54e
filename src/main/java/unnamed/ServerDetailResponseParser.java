/*
 * Protobuf parser for ServerDetailResponse. AbstractParser's parse methods go through
 * parsePartialFrom, which hands the stream and registry to the message constructor. Any
 * InvalidProtocolBufferException from that constructor reaches the caller.
 */
package unnamed;

import valvinex.vpn.core.model.ServerDetailResponse;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class ServerDetailResponseParser extends AbstractParser
{

	public ServerDetailResponseParser()
	{
	}

	@Override
	public Object parsePartialFrom(CodedInputStream ckstream, ExtensionRegistryLite cextensionregistrylite)
		throws InvalidProtocolBufferException
	{
		return parse(ckstream, cextensionregistrylite);
	}

	public ServerDetailResponse parse(CodedInputStream ckstream, ExtensionRegistryLite cextensionregistrylite)
		throws InvalidProtocolBufferException
	{
		return new ServerDetailResponse(ckstream, cextensionregistrylite, null);
	}
}
