/*
 * Adds no members of its own to what MessageOrBuilder already declares.
 */
package unnamed;

import com.google.protobuf.MessageOrBuilder;

public interface StatusOrBuilder
	extends MessageOrBuilder
{
}
