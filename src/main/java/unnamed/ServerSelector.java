/*
 * Static helpers that pick servers from a ServerList. A ServerList holds a free tier (getServers,
 * getConfig) and a premium tier under getPaymentResponse. They answer the membership checks
 * FastVpnManager uses, build sorted ServerChoice lists, keep one ranked server per name, draw
 * random subsets that prefer running servers, and extract port arrays. Sampling is driven by
 * nesting servers by country and then area and taking a few from each group, which are turned into
 * PingResult summaries.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import valvinex.vpn.core.fast.model.Server;

import de.blinkt.openvpn.core.ICSOpenVPNApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ServerSelector {
    /**
     * Picks the premium list for VIP entries and the free list otherwise, then checks it through
     * containsServerHost, which matches on country only. A VIP entry without payment data checks
     * an empty list and yields false.
     */
    public static boolean isServerInGroups(ServerChoice serverChoice, ServerList serverGroups) {
        if (serverChoice != null && serverChoice.server != null && serverGroups != null) {
            List<Server> servers = new ArrayList<>();
            if (!serverChoice.server.isVip()) {
                servers = serverGroups.getServers();
            } else if (serverGroups.getPaymentResponse() != null) {
                servers = serverGroups.getPaymentResponse().getServers();
            }
            return containsServerHost(serverChoice, servers);
        } else {
            return false;
        }
    }

    /**
     * True as soon as any server shares the entry's country; IP and area are not compared.
     */
    public static boolean containsServerHost(ServerChoice check, List<Server> servers) {
        if (servers != null && check != null && check.server != null) {
            for (Server server : servers) {
                if (TextUtils.equals(check.server.getCountry(), server.getCountry())) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * Unlike isServerInGroups, this matches the exact IP within the entry's tier. It returns false
     * when that tier's list is missing.
     */
    public static boolean containsServerId(ServerChoice check, ServerList serverGroups) {
        if (check != null && check.server != null && serverGroups != null) {
            List<Server> servers = null;
            if (!check.server.isVip()) {
                servers = serverGroups.getServers();
            } else if (serverGroups.getPaymentResponse() != null) {
                servers = serverGroups.getPaymentResponse().getServers();
            }

            if (servers == null)
                return false;

            for (Server server : servers) {
                if (TextUtils.equals(check.server.getIp(), server.getIp())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the first of the tier's choices after ServerEntryComparator sorting, or null when
     * the tier is missing or empty.
     */
    public static ServerChoice findFirstServer(ServerList serverGroups, boolean premium) {
        List<ServerChoice> serverEntries = getServerChoices(serverGroups, premium);
        return serverEntries != null && serverEntries.size() > 0 ? serverEntries.get(0) : null;
    }

    /**
     * Candidates must share the source's country and VIP flag. A source without an area accepts
     * only servers without an area, and a source with an area accepts only that same area. The
     * best candidate by ServerComparator is returned, or null when none qualify. Example: a source
     * in country X with no area ignores X servers that carry an area.
     */
    public static Server findMatchingServer(Server source, ServerList serverGroups) {
        if (source != null && serverGroups != null) {
            List<Server> servers = null;
            if (!source.isVip()) {
                servers = serverGroups.getServers();
            } else if (serverGroups.getPaymentResponse() != null) {
                servers = serverGroups.getPaymentResponse().getServers();
            }

            if (servers != null && servers.size() > 0) {
                boolean hasArea = !TextUtils.isEmpty(source.getArea());
                List<Server> candidates = new ArrayList<>();
                for (Server server : servers) {
                    if (!hasArea) {
                        if (TextUtils.isEmpty(server.getArea())
                                && TextUtils.equals(source.getCountry(), server.getCountry())
                                && source.isVip() == server.isVip()) {
                            candidates.add(server);
                        }
                    } else if (!TextUtils.isEmpty(server.getArea())
                            && TextUtils.equals(source.getCountry(), server.getCountry())
                            && TextUtils.equals(source.getArea(), server.getArea())
                            && source.isVip() == server.isVip()) {
                        candidates.add(server);
                    }
                }

                if (candidates.size() <= 0) {
                    return null;
                } else {
                    Collections.sort(candidates, new ServerComparator());
                    return candidates.get(0);
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns null when the groups or the tier's server list are missing; otherwise returns a new
     * sorted list, which may be empty.
     */
    public static List<ServerChoice> getServerChoices(ServerList serverGroups, boolean premium) {
        if (serverGroups == null) {
            return null;
        } else {
            if (premium) {
                if (serverGroups.getPaymentResponse() != null && serverGroups.getPaymentResponse().getServers() != null) {
                    return toServerChoices(serverGroups.getPaymentResponse().getServers(), true);
                }
            } else if (serverGroups.getServers() != null) {
                return toServerChoices(serverGroups.getServers(), false);
            }

            return null;
        }
    }

    private static List<ServerChoice> toServerChoices(List<Server> servers, boolean premium) {
        List<ServerChoice> entries = new ArrayList<>();
        for (Server server : servers) {
            // A server listed under one tier but flagged for the other is dropped here.
            if (server.isVip() == premium) {
                ServerChoice serverEntry = new ServerChoice();
                serverEntry.server = server;
                entries.add(serverEntry);
            }
        }
        Collections.sort(entries, new ServerEntryComparator());
        return entries;
    }

    /**
     * Returns an empty list without payment data; serverGroups itself must be non-null.
     */
    public static List<Server> getRankedPremiumServers(ServerList serverGroups, long timestamp) {
        if (serverGroups.getPaymentResponse() != null && serverGroups.getPaymentResponse().getServers() != null) {
            return rankServers(serverGroups.getPaymentResponse().getServers(), timestamp, true);
        } else {
            return new ArrayList<>();
        }
    }

    public static List<Server> getRankedServers(ServerList serverGroups, long timestamp) {
        return rankServers(serverGroups.getServers(), timestamp, false);
    }

    /**
     * Keeps one server per name. Servers of the tier are grouped by name, each group is sorted
     * with ServerComparator(timestamp) and its first entry is kept, and the kept entries are
     * sorted again. Example: names A, A and B give two results, the better A and the B.
     */
    private static List<Server> rankServers(List<Server> servers, long timestamp, boolean premium) {
        List<Server> serverEntries = new ArrayList<>();
        for (Server server : servers) {
            if (server.isVip() == premium) {
                serverEntries.add(server);
            }
        }

        Map<String, List<Server>> groups = new HashMap<>();
        for (Server entry : serverEntries) {
            String key = entry.getServerName();
            // A null or blank name falls back to the country, so unnamed servers of one country
            // compete as a single group.
            if (key == null || TextUtils.isEmpty(key.trim())) {
                if (!TextUtils.isEmpty(entry.getArea())) {
                    key = entry.getCountry();
                } else {
                    key = entry.getCountry();
                }
            }
            List<Server> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
            }
            group.add(entry);
            groups.put(key, group);
        }

        serverEntries.clear();
        // HashMap order is arbitrary; the final sort below gives the result its order.
        for (String key : groups.keySet()) {
            List<Server> group = groups.get(key);
            Collections.sort(group, new ServerComparator(timestamp));
            serverEntries.add(group.get(0));
        }

        Collections.sort(serverEntries, new ServerComparator(timestamp));
        return serverEntries;
    }


    /**
     * Takes ports from the premium config when premium is true and from the free config otherwise.
     * Returns null when the config is missing or lists no ports.
     */
    public static int[] getTcpPorts(ServerList serverGroups, boolean premium) {
        if (serverGroups == null) {
            return null;
        } else {
            if (premium) {
                if (serverGroups.getPaymentResponse() != null && serverGroups.getPaymentResponse().getConfig() != null) {
                    return toIntArray(serverGroups.getPaymentResponse().getConfig().getTcpPorts());
                }
            } else if (serverGroups.getConfig() != null) {
                return toIntArray(serverGroups.getConfig().getTcpPorts());
            }

            return null;
        }
    }

    public static int[] getUdpPorts(ServerList serverGroups, boolean premium) {
        if (serverGroups == null) {
            return null;
        } else {
            if (premium) {
                if (serverGroups.getPaymentResponse() != null && serverGroups.getPaymentResponse().getConfig() != null) {
                    return toIntArray(serverGroups.getPaymentResponse().getConfig().getUdpPorts());
                }
            } else if (serverGroups.getConfig() != null) {
                return toIntArray(serverGroups.getConfig().getUdpPorts());
            }

            return null;
        }
    }

    /**
     * Unboxes each port. An empty or null list gives null, never an empty array.
     */
    private static int[] toIntArray(List<Integer> ports) {
        if (ports != null && ports.size() > 0) {
            int[] result = new int[ports.size()];
            for (int i = 0; i < result.length; i++) {
                result[i] = ports.get(i);
            }
            return result;
        }
        return null;
    }

    /**
     * Without an application context it returns a fixed constant. Otherwise it returns the seconds
     * elapsed since the stored server-success time, computed as milliseconds divided by 1000.
     * Example: a time stored 90,000 ms ago gives 90.
     */
    public static long getDaysSinceFirstLaunch() {
        ICSOpenVPNApplication application = ICSOpenVPNApplication.get();
        Context context = application != null ? application.getApplicationContext() : null;
        if (null == context) {
            return 1512259200220L;
        }
        long firstLaunchTimestamp = AppPrefs.getServerSuccessTime(context);
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(firstLaunchTimestamp);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(System.currentTimeMillis());
        return (end.getTimeInMillis() - start.getTimeInMillis()) / 1000;
    }

    /**
     * Turns boost into a base of boost/100, eases that toward 1 with computeWeight, adds 1, and
     * multiplies weight by the resulting factor twice. Example: weight 2, boost 20, timestamp 900
     * give a factor of 1.6 and a score of 5.12.
     */
    public static float computeScore(float weight, int boost, long timestamp) {
        float timestampWeight = computeWeight(((float) boost * 1.0f / 100.0f), timestamp) + 1.0f;
        return timestampWeight * (weight * timestampWeight);
    }

    /**
     * Returns null for a null or empty list, and the input list itself when it has at most size
     * entries. Otherwise running servers come first. If at least size are running, size of them
     * are drawn at random; if fewer are running, all of them are kept and the rest are drawn from
     * the others. Example: 12 servers, 2 running, size 5 give the 2 running servers plus 3 random
     * others.
     */
    public static List<Server> selectTopServers(List<Server> servers, int size) {
        if (servers == null || servers.size() == 0) {
            return null;
        } else if (servers.size() <= size) {
            return servers;
        } else {
            List<Server> idealServers = new ArrayList<>();
            List<Server> otherServers = new ArrayList<>();
            for (Server server : servers) {
                if (server.isRunning()) {
                    idealServers.add(server);
                } else {
                    otherServers.add(server);
                }
            }

            if (idealServers.size() > 0) {
                int idealCount = idealServers.size();
                if (idealCount >= size) {
                    Server[] selected = pickRandomServers(idealServers, size);
                    return selected == null ? null : Arrays.asList(selected);
                } else {
                    // If the non-running pool is empty, pickRandomServers returns null and only
                    // the running servers are returned.
                    Server[] selected = pickRandomServers(otherServers, size - idealCount);
                    if (selected == null) {
                        return idealServers;
                    } else {
                        List<Server> result = new ArrayList<>();
                        result.addAll(idealServers);
                        result.addAll(Arrays.asList(selected));
                        return result;
                    }
                }
            } else if (otherServers.size() == 0) {
                return null;
            } else if (otherServers.size() < size) {
                return otherServers;
            } else {
                Server[] result = pickRandomServers(otherServers, size);
                return result == null ? null : Arrays.asList(result);
            }
        }
    }

    /**
     * Draws size distinct entries from a copy of the list, with size capped at the list size. When
     * size equals the list size, the whole list is returned in order. Returns null for a null or
     * empty list.
     */
    private static Server[] pickRandomServers(List<Server> servers, int size) {
        if (servers != null && servers.size() > 0) {
            int poolSize = servers.size();
            if (size > poolSize) {
                size = poolSize;
            }

            if (size == poolSize) {
                return servers.toArray(new Server[poolSize]);
            } else {
                Server[] pool = new Server[poolSize];
                for (int i = 0; i < poolSize; i++) {
                    pool[i] = servers.get(i);
                }
                Server[] result = new Server[size];
                Random random = new Random();
                int remaining = poolSize;
                // pick without repetition: the picked slot is refilled with the last unpicked entry
                for (int i = 0; i < result.length; i++) {
                    // Math.abs of nextInt() % remaining falls in 0..remaining-1. Example: with 5
                    // entries, drawing index 1 copies pool[4] into slot 1, and the next draw uses
                    // 0..3.
                    int index = Math.abs(random.nextInt() % remaining);
                    result[i] = pool[index];
                    pool[index] = pool[remaining - 1];
                    remaining--;
                }
                return result;
            }
        } else {
            return null;
        }
    }

    /**
     * Samples up to 5 servers from each country and area group of the tier and wraps each as a
     * PingResult of its IP and getObsKey value. The result order follows HashMap iteration.
     */
    public static List<PingResult> getServerSummaries(ServerList serverGroups, boolean premium) {
        List<Server> servers = getServers(serverGroups, premium);
        List<PingResult> entries = new ArrayList<>();
        for (Server server : servers) {
            entries.add(new PingResult(server.getIp(), server.getObsKey()));
        }
        return entries;
    }

    /**
     * True when at least one entry has a positive ping delay; false for null or empty input.
     */
    public static boolean hasAvailableServers(List<PingResult> entries) {
        if (entries == null || entries.size() <= 0) {
            return false;
        } else {
            for (PingResult entry : entries) {
                if (entry.pingDelay > 0) {
                    return true;
                }
            }
            return false;
        }
    }

    private static List<Server> getServers(ServerList serverGroups, boolean premium) {
        return collectServers(serverGroups, 5, premium);
    }

    /**
     * For the premium tier without payment data the result is empty. The free tier requires
     * serverGroups to be non-null.
     */
    private static List<Server> collectServers(ServerList serverGroups, int limit, boolean premium) {
        List<Server> servers = new ArrayList<>();
        if (!premium) {
            Map<String, Map<String, List<Server>>> groups = groupServers(serverGroups);
            servers.addAll(flattenServers(groups, limit));
        } else {
            if (serverGroups.getPaymentResponse() != null) {
                servers.addAll(flattenServers(groupServersOf(serverGroups.getPaymentResponse()), limit));
            }
        }
        return servers;
    }

    /**
     * Applies selectTopServers to each area, so each area contributes at most limit servers.
     * Example: a country with areas of 8 and 3 servers gives 5 + 3 with limit 5.
     */
    private static List<Server> flattenServers(Map<String, Map<String, List<Server>>> groups, int limit) {
        List<Server> result = new ArrayList<>();
        for (String country : groups.keySet()) {
            Map<String, List<Server>> areas = groups.get(country);
            for (String area : areas.keySet()) {
                List<Server> areaServers = areas.get(area);
                List<Server> selected = ServerSelector.selectTopServers(areaServers, limit);
                if (selected != null && selected.size() > 0) {
                    result.addAll(selected);
                }
            }
        }
        return result;
    }

    private static Map<String, Map<String, List<Server>>> groupServers(ServerList serverGroups) {
        return groupServersByHostAndName(serverGroups.getServers());
    }

    private static Map<String, Map<String, List<Server>>> groupServersOf(PaymentResponse data) {
        return groupServersByHostAndName(data.getServers());
    }

    /**
     * Nests servers by country, then area. A server without an area is filed under its country
     * name as the area key; for example, a server in country X with no area lands in groups[X][X].
     */
    private static Map<String, Map<String, List<Server>>> groupServersByHostAndName(List<Server> servers) {
        Map<String, Map<String, List<Server>>> groups = new HashMap<>();
        for (Server server : servers) {
            String country = server.getCountry();
            Map<String, List<Server>> group = groups.get(country);
            if (group == null) {
                group = new HashMap<>();
            }

            String area = TextUtils.isEmpty(server.getArea()) ? country : server.getArea();
            List<Server> areaServers = group.get(area);
            if (areaServers == null) {
                areaServers = new ArrayList<>();
            }

            areaServers.add(server);
            group.put(area, areaServers);
            groups.put(country, group);
        }
        return groups;
    }

    /**
     * VIP targets are searched in the premium list when it exists. Everything else, including a
     * VIP target without payment data, searches the free list. The result is an empty list when
     * that list is missing too.
     */
    public static List<Server> getSameServers(Server target, ServerList serverGroups) {
        if (target.isVip() && serverGroups.getPaymentResponse() != null && serverGroups.getPaymentResponse().getServers() != null) {
            return findSimilarServers(target, serverGroups.getPaymentResponse().getServers());
        } else if (serverGroups.getServers() != null) {
            return findSimilarServers(target, serverGroups.getServers());
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * A target with an area requires matching country and area, otherwise country alone; the VIP
     * flag must match in both cases. At most 3 matches are returned through selectTopServers, with
     * running servers first.
     */
    private static List<Server> findSimilarServers(Server target, List<Server> servers) {
        List<Server> matches = new ArrayList<>();
        Integer searchLevel = !TextUtils.isEmpty(target.getArea()) ? 1 : null;
        for (Server server : servers) {
            if (searchLevel == null) {
                if (TextUtils.equals(target.getCountry(), server.getCountry()) && server.isVip() == target.isVip()) {
                    matches.add(server);
                }
            } else if (TextUtils.equals(target.getCountry(), server.getCountry())
                    && TextUtils.equals(target.getArea(), server.getArea())
                    && server.isVip() == target.isVip()) {
                matches.add(server);
            }
        }

        // An empty match list is returned as is, since selectTopServers would return null for it.
        if (matches.size() <= 0) {
            return matches;
        } else {
            return selectTopServers(matches, 3);
        }
    }

    /**
     * Clamps timestamp to 0..1800 and interpolates linearly from weight at 0 to 1 at 1800.
     * Example: weight 0.2 at 900 gives 0.2 + 0.8 times 0.5 = 0.6.
     */
    private static float computeWeight(float weight, long timestamp) {
        if (timestamp < 0) {
            timestamp = 0;
        } else if (timestamp > 1800) {
            timestamp = 1800;
        }
        return weight + (1.0f - weight) * (1.0f * (float) timestamp / 1800.0f);
    }
}
