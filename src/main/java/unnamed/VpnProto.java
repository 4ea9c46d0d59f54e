/*
 * Builds the protobuf file descriptor once, when the class loads, and exposes its four message
 * descriptors, each paired with a reflection accessor table.
 */
package unnamed;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;

public final class VpnProto
{

	public VpnProto()
	{
	}

	public static FileDescriptor getDescriptor()
	{
		return fileDescriptor;
	}

	public static final Descriptor serverDescriptor;
	public static final FieldAccessorTable serverFieldAccessor;
	public static final Descriptor serversDescriptor;
	public static final FieldAccessorTable serversFieldAccessor;
	public static final Descriptor responseDescriptor;
	public static final FieldAccessorTable responseFieldAccessor;
	public static final Descriptor resultDescriptor;
	public static final FieldAccessorTable resultFieldAccessor;
	static FileDescriptor fileDescriptor;

	static 
	{
		// Serialized descriptor data that internalBuildGeneratedFileFrom parses; changing it
		// changes the message types that the indices below select.
		String s[] = {
			"\012\020vpn_server.proto\022\005model\"\272\001\012\015VpnServerInfo\022\012\012\002id\030\001 \001(\011\022\022\012\012serverName\030\002 \001(\011\022\012\012\002ip\030\003 \001(\011\022\023\012\013countryName\030\004 \001(\011\022\023\012\013countryCode\030\005 \001(\011\022\020\012\010userName\030\006 \001(\011\022\020\012\010password\030\007 \001(\011\022\017\012\007premium\030\010 \001(\010\022\016\012\006config\030\011 \001(\011\022\016\012\006source\030\012 \001(\011\"6\012\015VpnServerList\022%\012\007servers\030\001 \003(\0132\024.model.VpnServerInfo\"S\012\022ServerListResponse\022\014\012\004code\030\001 \001(\005\022\013\012\003msg\030\002 \001(\011\022\"\012\004data\030\003 \001(\0132\024.model.VpnServerList\"W\012\024ServerDetailResponse\022\014\012\004code\030\001 \001(\005\022\013\012\003msg\030\002 \001(\011\022$\012\006server\030\003 \001(\0132\024.model.VpnServerInfoB\033\012\027valvinex.vpn.core.modelP\001b\006proto3"
		};
		DescriptorAssigner descriptorAssigner = new DescriptorAssigner();
		// Declares no dependency files. The assigner callback fills fileDescriptor during this
		// call, so getDescriptor has a value by the next line.
		FileDescriptor.internalBuildGeneratedFileFrom(s, new FileDescriptor[0], descriptorAssigner);
		// Indices 0 to 3 must follow the order in which the descriptor declares its messages. Each
		// accessor array names that message's fields, in camel case, in declaration order.
		serverDescriptor = getDescriptor().getMessageTypes().get(0);
		serverFieldAccessor = new FieldAccessorTable(serverDescriptor, (new String[] {
			"Id", "ServerName", "Ip", "CountryName", "CountryCode", "UserName", "Password", "Premium", "Config", "Source"
		}));
		serversDescriptor = getDescriptor().getMessageTypes().get(1);
		serversFieldAccessor = new FieldAccessorTable(serversDescriptor, (new String[] {
			"Servers"
		}));
		responseDescriptor = getDescriptor().getMessageTypes().get(2);
		responseFieldAccessor = new FieldAccessorTable(responseDescriptor, (new String[] {
			"Code", "Msg", "Data"
		}));
		resultDescriptor = getDescriptor().getMessageTypes().get(3);
		resultFieldAccessor = new FieldAccessorTable(resultDescriptor, (new String[] {
			"Code", "Msg", "Server"
		}));
	}
}
