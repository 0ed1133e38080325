package com.nokia.widgets.ipfield;

import java.util.Comparator;

/**
 * Orders IP address texts by the numeric value of their parts, so that
 * 10.0.0.2 comes before 10.0.0.10. A missing or empty part counts as less than 0.
 */
public class AddressComparator implements Comparator<Object> {

    @Override
    public int compare(Object o1, Object o2) {
        String[] parts1 = split(o1);
        String[] parts2 = split(o2);
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            int result = Integer.compare(valueAt(parts1, i), valueAt(parts2, i));
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    private static String[] split(Object address) {
        return address == null ? new String[0] : address.toString().split("\\.", -1);
    }

    private static int valueAt(String[] parts, int index) {
        if (index >= parts.length) {
            return -1;
        }
        try {
            return Integer.parseInt(parts[index].trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
