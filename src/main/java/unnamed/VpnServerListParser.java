package unnamed;

import valvinex.vpn.core.model.VpnServerList;

import com.google.protobuf.InvalidProtocolBufferException;

public final class VpnServerListParser extends jzo
{

	public VpnServerListParser()
	{
	}

	@Override
	public Object b(kau ckstream, kgj cextensionregistrylite)
		throws InvalidProtocolBufferException
	{
		return parse(ckstream, cextensionregistrylite);
	}

	public VpnServerList parse(kau ckstream, kgj cextensionregistrylite)
		throws InvalidProtocolBufferException
	{
		return new VpnServerList(ckstream, cextensionregistrylite, null);
	}
}
