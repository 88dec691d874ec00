/*
 * Pairs a player name with the value it is ranked by; for DAILY, WEEKLY and MONTHLY that value is
 * the gain within the current period.
 */
package tech.ellalix.leaderheads.board;

public class RankEntry {
    private final String name;
    private final double value;

    public RankEntry(String name, double value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return this.name;
    }

    public double getValue() {
        return this.value;
    }
}
