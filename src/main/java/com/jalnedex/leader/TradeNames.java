/*
 * Fixed array of four trade names, stored as Chinese text.
 */
package com.jalnedex.leader;

public final class TradeNames {

    static public final String[] tradeNames = new String[] {
            "水电工",
            "木工",
            "瓦工",
            "油工"
    };

}
