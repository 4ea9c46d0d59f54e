package unnamed;

import valvinex.vpn.core.model.ServerDetailResponse;

import com.google.protobuf.InvalidProtocolBufferException;

public final class ServerDetailResponseParser extends jzo
{

	public ServerDetailResponseParser()
	{
	}

	@Override
	public Object b(kau ckstream, kgj cextensionregistrylite)
		throws InvalidProtocolBufferException
	{
		return parse(ckstream, cextensionregistrylite);
	}

	public ServerDetailResponse parse(kau ckstream, kgj cextensionregistrylite)
		throws InvalidProtocolBufferException
	{
		return new ServerDetailResponse(ckstream, cextensionregistrylite, null);
	}
}
