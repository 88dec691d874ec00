/*
 * The one update mode; values are collected from online players only.
 */
package tech.ellalix.leaderheads.board;

public enum UpdateMode {
    ONLINE
}
