/*
 * Receives the descriptor once protobuf has built it and stores it in VpnProto.fileDescriptor.
 * VpnProto's static block reads that field right afterwards, and returning null registers no
 * extensions.
 */
package unnamed;

import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;

final class DescriptorAssigner
	implements FileDescriptor.InternalDescriptorAssigner
{

	DescriptorAssigner()
	{
	}

	@Override
	public ExtensionRegistry assignDescriptors(FileDescriptor descriptors_filedescriptor)
	{
		VpnProto.fileDescriptor = descriptors_filedescriptor;
		return null;
	}

}
