/*
 * The four spans a board ranks over: all time and the current day, week and month.
 */
package tech.ellalix.leaderheads;

public enum TimeType {
    ALLTIME, DAILY, WEEKLY, MONTHLY
}
