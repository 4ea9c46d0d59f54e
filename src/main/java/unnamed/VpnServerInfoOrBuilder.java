package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * The read side shared by VpnServerInfo and its builder.
 */
public interface VpnServerInfoOrBuilder extends MessageOrBuilder {

    /** <code>string id = 1;</code> */
    String getId();

    /**
     * The same text as getId() as UTF-8 bytes. Each bytes getter below pairs with the String
     * getter above it in the same way.
     */
    ByteString getIdBytes();

    /** <code>string serverName = 2;</code> */
    String getServerName();

    ByteString getServerNameBytes();

    /** <code>string ip = 3;</code> */
    String getIp();

    ByteString getIpBytes();

    /** <code>string countryName = 4;</code> */
    String getCountryName();

    ByteString getCountryNameBytes();

    /** <code>string countryCode = 5;</code> */
    String getCountryCode();

    ByteString getCountryCodeBytes();

    /** <code>string userName = 6;</code> */
    String getUserName();

    ByteString getUserNameBytes();

    /** <code>string password = 7;</code> */
    String getPassword();

    ByteString getPasswordBytes();

    /** <code>bool premium = 8;</code> */
    boolean getPremium();

    /** <code>string config = 9;</code> */
    String getConfig();

    ByteString getConfigBytes();

    /** <code>string source = 10;</code> */
    String getSource();

    ByteString getSourceBytes();
}
