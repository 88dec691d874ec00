/*
 * HIGHEST ranks the largest value first, LOWEST the smallest, as DataManager sorts them.
 */
package tech.ellalix.leaderheads.board;

public enum OrderMode {
    HIGHEST, LOWEST
}
