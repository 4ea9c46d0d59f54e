/*
 * Checks a name against a fixed set of eight network names and returns the matching literal, so
 * callers get a value that carries the source-only marker annotation.
 */
package com.calrevel;

public class Network {

    public static @Network$NetworkDef
    String fromName(String name) {
        switch (name) {
            case "fan":
                return "fan";
            case "gad":
                return "gad";
            case "ym":
                return "ym";
            case "mvt":
                return "mvt";
            case "al":
                return "al";
            case "mp":
                return "mp";
            case "dap":
                return "dap";
            case "smax":
                return "smax";
            // Unknown names fail fast here; a null name throws NullPointerException from the
            // string switch itself.
            default:
                throw new IllegalArgumentException("No constant with text " + name + " found!");
        }
    }
}
