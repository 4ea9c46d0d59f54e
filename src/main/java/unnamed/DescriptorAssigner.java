package unnamed;

import com.google.protobuf.Descriptors$FileDescriptor;

final class DescriptorAssigner
	implements kfe
{

	DescriptorAssigner()
	{
	}

	@Override
	public kgf a(Descriptors$FileDescriptor descriptors_filedescriptor)
	{
		VpnProto.fileDescriptor = descriptors_filedescriptor;
		return null;
	}

}
