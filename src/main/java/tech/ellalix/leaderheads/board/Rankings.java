/*
 * A ranked list of entries, best first, as DataManager returns it.
 */
package tech.ellalix.leaderheads.board;

import java.util.List;

public class Rankings {
    private final List<RankEntry> entries;

    public Rankings(List<RankEntry> entries) {
        this.entries = entries;
    }

    public List<RankEntry> getEntries() {
        return this.entries;
    }

    /**
     * Ranks are 1-based, so rank 1 is index 0; zero, negative or past-the-end ranks give null.
     */
    public RankEntry getEntry(int rank) {
        return rank > 0 && rank <= entries.size() ? entries.get(rank - 1) : null;
    }
}
