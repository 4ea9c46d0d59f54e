package unnamed;

import com.google.protobuf.Descriptors$FileDescriptor;

public final class VpnProto
{

	public VpnProto()
	{
	}

	public static Descriptors$FileDescriptor getDescriptor()
	{
		return fileDescriptor;
	}

	public static final kez serverDescriptor;
	public static final kio serverFieldAccessor;
	public static final kez serversDescriptor;
	public static final kio serversFieldAccessor;
	public static final kez responseDescriptor;
	public static final kio responseFieldAccessor;
	public static final kez resultDescriptor;
	public static final kio resultFieldAccessor;
	static Descriptors$FileDescriptor fileDescriptor;

	static 
	{
		String s[] = {
			""
		};
		DescriptorAssigner descriptorAssigner = new DescriptorAssigner();
		Descriptors$FileDescriptor.a(s, new Descriptors$FileDescriptor[0], descriptorAssigner);
		serverDescriptor = (kez)getDescriptor().g().get(0);
		serverFieldAccessor = new kio(serverDescriptor, (new String[] {
			"", "ServerName", "", "CountryName", "CountryCode", "UserName", "Password", "Premium", "Config", "Source"
		}));
		serversDescriptor = (kez)getDescriptor().g().get(1);
		serversFieldAccessor = new kio(serversDescriptor, (new String[] {
			"Servers"
		}));
		responseDescriptor = (kez)getDescriptor().g().get(2);
		responseFieldAccessor = new kio(responseDescriptor, (new String[] {
			"Status", "Msg", "Data"
		}));
		resultDescriptor = (kez)getDescriptor().g().get(3);
		resultFieldAccessor = new kio(resultDescriptor, (new String[] {
			"Status", "Msg", "Data"
		}));
	}
}
