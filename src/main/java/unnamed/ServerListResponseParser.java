package unnamed;

import valvinex.vpn.core.model.ServerListResponse;

import com.google.protobuf.InvalidProtocolBufferException;

public final class ServerListResponseParser extends jzo
{

	public ServerListResponseParser()
	{
	}

	@Override
	public Object b(kau ckstream, kgj cextensionregistrylite)
		throws InvalidProtocolBufferException
	{
		return parse(ckstream, cextensionregistrylite);
	}

	public ServerListResponse parse(kau ckstream, kgj cextensionregistrylite)
		throws InvalidProtocolBufferException
	{
		return new ServerListResponse(ckstream, cextensionregistrylite, null);
	}
}
