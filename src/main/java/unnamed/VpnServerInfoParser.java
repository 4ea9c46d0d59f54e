package unnamed;

import valvinex.vpn.core.model.VpnServerInfo;

import com.google.protobuf.InvalidProtocolBufferException;

public final class VpnServerInfoParser extends jzo
{

	public VpnServerInfoParser()
	{
	}

	@Override
	public Object b(kau ckstream, kgj cextensionregistrylite)
		throws InvalidProtocolBufferException
	{
		return parse(ckstream, cextensionregistrylite);
	}

	public VpnServerInfo parse(kau ckstream, kgj cextensionregistrylite)
		throws InvalidProtocolBufferException
	{
		return new VpnServerInfo(ckstream, cextensionregistrylite, null);
	}
}
