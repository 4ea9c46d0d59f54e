package unnamed;

import io.reactivex.Single;

/**
 * One way of finding what is known of an IP address; getRequest is the tag its request runs under.
 */
public interface IpResolver {

    Single<IpInfo> resolve(String ip);

    Object getRequest();

    void destroy();
}
