package com.nokia.widgets.text;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class TimeZoneFormatter
{
   private TimeZoneFormatter()
   {
   }

   public static String formatOffset(Calendar calendar)
   {
      if(calendar == null)
      {
         return "";
      }
      TimeZone zone = calendar.getTimeZone();
      long actualTimeZoneOffset = zone.getRawOffset();
      Calendar calendarizedActualOffset = createCalendar(actualTimeZoneOffset);
      boolean daylight = zone.inDaylightTime(calendar.getTime());
      return buildOffsetString(actualTimeZoneOffset, calendarizedActualOffset, daylight);
   }

   public static String formatOffsetAt(TimeZone timeZone, Date date)
   {
      if(timeZone == null || date == null)
      {
         return "";
      }
      long actualTimeZoneOffset = timeZone.getRawOffset();
      Calendar calendarised = createCalendar(actualTimeZoneOffset);
      boolean daylight = timeZone.inDaylightTime(date);
      return buildOffsetString(actualTimeZoneOffset, calendarised, daylight);
   }

   private static String buildOffsetString(long actualTimeZoneOffset, Calendar calendarised, boolean daylight)
   {
      StringBuilder sb = new StringBuilder(strings[0]);
      sb.append((actualTimeZoneOffset < 0) ? "-" : "+");

      sb.append(padField(calendarised, Calendar.HOUR_OF_DAY));
      sb.append(padField(calendarised, Calendar.MINUTE));

      sb.append(daylight ? strings[1] : "");
      return sb.toString();
   }

   private static Calendar createCalendar(long actualTimeZoneOffset)
   {
      Calendar calendarised = Calendar.getInstance(TimeZone.getTimeZone(strings[2]));
      calendarised.setTimeInMillis(Math.abs(actualTimeZoneOffset));
      return calendarised;
   }

   private static String padField(Calendar calendarised, int field)
   {
      String str = String.valueOf(calendarised.get(field));
      return str.length() == 1 ? "0" + str : str;
   }

   /**
    * Decodes a string constant.
    */
   private static String decode(String encoded)
   {
      char[] chars = encoded.toCharArray();
      for(int i = 0; i < chars.length; i++)
      {
         int key;
         switch(i % 5)
         {
            case 0:
               key = 55;
               break;
            case 1:
               key = 106;
               break;
            case 2:
               key = 70;
               break;
            case 3:
               key = 31;
               break;
            default:
               key = 100;
               break;
         }
         chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   private static final String[] strings = {decode("p'\u0012"), decode("\u0017.\u0015K"), decode("b>\u0005")};
}
