package com.cyvotec.qiming;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;

import java.util.Calendar;

/**
 * The lunar date of a solar time, worked out by the lunar library.
 */
public class LunarDate {

    public int year;
    public int month;//1-12，闰月也是
    public int day;

    private Lunar lunar;

    public LunarDate(Calendar calendar) {
        // The calendar's own fields, so that the date is the one entered, in any time zone.
        lunar = Solar.fromCalendar(calendar).getLunar();
        year = lunar.getYear();
        // The library gives a leap month as a negative number.
        month = Math.abs(lunar.getMonth());
        day = lunar.getDay();
    }

    /**
     * 初一 … 三十 for day 1 to 30.
     */
    public static String getChinaDayString(int day) {
        return LunarUtil.DAY[day];
    }

    /**
     * The year's animal, such as 猪.
     */
    public String animalsYear() {
        return lunar.getYearShengXiao();
    }
}
