/*
 * DEFAULT writes a value as a decimal number, TIME as seconds spelled out in units.
 */
package tech.ellalix.leaderheads.board;

public enum StatisticType {
    DEFAULT, TIME
}
