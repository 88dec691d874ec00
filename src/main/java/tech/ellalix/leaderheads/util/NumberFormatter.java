/*
 * Turns a ranked value into display text, either as a time span or as a number with up to two
 * decimals.
 */
package tech.ellalix.leaderheads.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import tech.ellalix.leaderheads.board.StatisticType;

public class NumberFormatter {

    public static String format(double value, StatisticType statisticType, boolean commas) {
        if (statisticType == StatisticType.TIME) {
            long seconds = (long) value;
            // The value is cut to whole seconds and split into days, hours, minutes and seconds:
            // 90061 gives 1d 1h 1m 1s.
            long[] amounts = {seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60};
            String units = "dhms";
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < amounts.length; i++) {
                // Leading zero units are dropped, units after the first one shown are kept even
                // when zero, and seconds always show: 65 gives 1m 5s, 3600 gives 1h 0m 0s, 0 gives
                // 0s.
                if (amounts[i] != 0 || builder.length() > 0 || i == amounts.length - 1) builder.append(amounts[i]).append(units.charAt(i)).append(' ');
            }
            return builder.toString().trim();
        }
        // Up to two decimals with trailing zeros dropped and English separators whatever the
        // server locale: 1234.5 gives 1,234.5 with commas and 1234.5 without.
        return new DecimalFormat(commas ? "#,##0.##" : "0.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(value);
    }
}
