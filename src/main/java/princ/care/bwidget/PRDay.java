/*
 * Counts days between a special date and now, or between two given dates, and splits the count
 * into weeks, months or years plus leftover days. The single-date methods measure to the current
 * time, and the overloads taking yourSpecialDay measure to that date instead. passedWeek and
 * passedMonth build on passedDay; passedMonth reads a stored flag to choose between 30-day blocks
 * and calendar months from getMonths and getMonthDays. The START_ constants decide whether the
 * special date counts as day 1 or day 0, and START_AUTO reads that choice from BabyMCDataMgr
 * through PR.getZeroDay.
 */
package princ.care.bwidget;

import android.content.Context;

import java.util.Calendar;

public class PRDay {
	// 생일일 일 때...
	final public static int START_AUTO = 0;
	// 생일일 1일로 계산할 때...
	final public static int START_ONE = 1;
	// 생일일 0일로 계산 할때...
	final public static int START_ZERO = 2;	
	

	/**
	 * Once mySpecialDay's midnight has passed, returns the truncated whole-day difference plus
	 * one. It takes one off for START_ZERO, or for START_AUTO when the stored zero-day value is 1.
	 * Example: midnight three days ago, seen at noon, gives 3 + 1 = 4 with START_ONE and 3 with
	 * START_ZERO.
	 */
	static public int passedDay(Context con, Calendar mySpecialDay, int nStartFlag) {

		long systemTime = Calendar.getInstance().getTimeInMillis();
		Calendar specialDayCal = Calendar.getInstance();

		// 특별일 time을 설정한다.
		specialDayCal.set(mySpecialDay.get(Calendar.YEAR), mySpecialDay.get(Calendar.MONTH), mySpecialDay.get(Calendar.DATE));
		// Hour, minute and second are cleared so the difference is measured from the start of the
		// special day.
		specialDayCal.set(Calendar.HOUR_OF_DAY, 0);
		specialDayCal.set(Calendar.MINUTE, 0);
		specialDayCal.set(Calendar.SECOND, 0);

		long specialDayTime = specialDayCal.getTimeInMillis();
		// 지났으면 +1
		if (specialDayTime < systemTime) {
		// 시스템시간과 특별일 차이
		int passedDay = (int) ((systemTime - specialDayTime) / (1000 * 60 * 60 * 24)) + 1;
		
		if (nStartFlag == START_AUTO) {
			
			BabyMCDataMgr bmcDataMgr = new BabyMCDataMgr(con);
			int nZeroDay = PR.getZeroDay(bmcDataMgr);
			
			if (nZeroDay == 1) {
				passedDay -= 1;
			}
			
			return passedDay;
		}
		else if (nStartFlag == START_ONE){
			return passedDay;
		}
		else if (nStartFlag == START_ZERO) {
			passedDay -= 1;
			return passedDay;
		}

		return passedDay;
		}
		else {
			// When the date is not yet reached, the negative difference truncates toward zero and
			// one more is taken off. Tomorrow's midnight seen at noon gives 0 - 1 = -1, and the
			// day after gives -2.
			int passedDay = (int) ((systemTime - specialDayTime) / (1000 * 60 * 60 * 24)) - 1;
			
			return passedDay;
		}
	}

	/**
	 * Same rules as the single-date passedDay, but the end point is yourSpecialDay at 02:00
	 * instead of now. The two-hour offset keeps the difference just above whole days, so
	 * truncation gives the calendar-day gap even across a one-hour daylight-saving shift. From the
	 * 1st to the 4th of a month gives 3 + 1 = 4 with START_ONE.
	 */
	static public int passedDay(Context con, Calendar mySpecialDay, Calendar yourSpecialDay, int nStartFlag) {

		Calendar systemDayCal = Calendar.getInstance();

		// 특별일 time을 설정한다.
		systemDayCal.set(yourSpecialDay.get(Calendar.YEAR), yourSpecialDay.get(Calendar.MONTH), yourSpecialDay.get(Calendar.DATE));
		systemDayCal.set(Calendar.HOUR_OF_DAY, 2);
		systemDayCal.set(Calendar.MINUTE, 0);
		systemDayCal.set(Calendar.SECOND, 0);

		long systemTime = systemDayCal.getTimeInMillis();

		Calendar specialDayCal = Calendar.getInstance();

		// 특별일 time을 설정한다.
		specialDayCal.set(mySpecialDay.get(Calendar.YEAR), mySpecialDay.get(Calendar.MONTH), mySpecialDay.get(Calendar.DATE));
		specialDayCal.set(Calendar.HOUR_OF_DAY, 0);
		specialDayCal.set(Calendar.MINUTE, 0);
		specialDayCal.set(Calendar.SECOND, 0);

		long specialDayTime = specialDayCal.getTimeInMillis();

		// 지났으면 +1
		if (specialDayTime < systemTime) {
		// 시스템시간과 특별일 차이
		int passedDay = (int) ((systemTime - specialDayTime) / (1000 * 60 * 60 * 24)) + 1;
			
			if (nStartFlag == START_AUTO) {
				
				BabyMCDataMgr bmcDataMgr = new BabyMCDataMgr(con);
				int nZeroDay = PR.getZeroDay(bmcDataMgr);
				
				if (nZeroDay == 1) {
					passedDay -= 1;
				}
				
				return passedDay;
			}
			else if (nStartFlag == START_ONE){
				return passedDay;
			}
			else if (nStartFlag == START_ZERO) {
				passedDay -= 1;
				return passedDay;
			}
	
			return passedDay;
		}
		else {
			// When yourSpecialDay is before mySpecialDay, one day earlier is -22 hours, which
			// truncates to 0, so the result is -1.
			int passedDay = (int) ((systemTime - specialDayTime) / (1000 * 60 * 60 * 24)) - 1;
			
			return passedDay;
		}
	}

	/**
	 * Splits passedDay into whole weeks (date1) and leftover days (date2), so 17 days gives (2,
	 * 3). Counts under 7, negative ones included, come back as (0, count). The two-date overload
	 * below does the same with the two-date passedDay.
	 */
	static public PRDate passedWeek(Context con, Calendar mySpecialDay, int nStartFlag) {
		PRDate passedWeek = null;
		int passedDay = passedDay(con, mySpecialDay, nStartFlag);

		// 한 주 이전 날짜
		if (passedDay >= 7) {
			int date1 = passedDay / 7;
			int date2 = passedDay % 7;
			passedWeek = new PRDate(date1, date2);
			// 일주일 (7)보다 작음
		} else {
			passedWeek = new PRDate(0, passedDay);
		}

		return passedWeek;
	}

	static public PRDate passedWeek(Context con, Calendar mySpecialDay, Calendar yourSpecialDay, int nStartFlag) {
		PRDate passedWeek = null;
		int passedDay = passedDay(con, mySpecialDay, yourSpecialDay, nStartFlag);

		// 한 주 이전 날짜
		if (passedDay >= 7) {
			int date1 = passedDay / 7;
			int date2 = passedDay % 7;
			passedWeek = new PRDate(date1, date2);
			// 일주일 (7)보다 작음
		} else {
			passedWeek = new PRDate(0, passedDay);
		}

		return passedWeek;
	}

	/**
	 * Returns months in date1 and leftover days in date2. When FLAG_MONTH_CAL_TYPE is 1, which is
	 * its default, months come from getMonths and days from getMonthDays. Any other value cuts
	 * passedDay into 30-day blocks, so 75 days gives (2, 15).
	 */
	static public PRDate passedMonth(Context con, Calendar mySpecialDay, int nStartFlag) {
		PRDate passedMonth = null;
		int passedDay = 0;
		int date1 = 0;
		int date2 = 0;

		int nMonthCalType = (new BabyMCDataMgr(con)).getFlagData(BabyMCDataMgr.FLAG_MONTH_CAL_TYPE, 1);

		if (nMonthCalType == 1) {
			Calendar specialDayCal = Calendar.getInstance();

			// 특별일 time을 설정한다.
			specialDayCal.set(mySpecialDay.get(Calendar.YEAR), mySpecialDay.get(Calendar.MONTH), mySpecialDay.get(Calendar.DATE));
			specialDayCal.set(Calendar.HOUR_OF_DAY, 0);
			specialDayCal.set(Calendar.MINUTE, 0);
			specialDayCal.set(Calendar.SECOND, 0);

			// 시스템시간
			Calendar systemDayCal = Calendar.getInstance();
			
			int nMonth = getMonths(systemDayCal, specialDayCal);
			int nPassDay = 0;
			
			// Before the first month anniversary the day part is passedDay and follows the start
			// flag. After it, getMonthDays counts plain days from the latest anniversary, with no
			// start-flag adjustment.
			if (nMonth == 0) {
				nPassDay = PRDay.passedDay(con, mySpecialDay, nStartFlag);
			}
			else {
				nPassDay = getMonthDays(systemDayCal, mySpecialDay, nMonth);
			}
			
			passedMonth = new PRDate(nMonth, nPassDay);

		}
		else { 
			passedDay = passedDay(con, mySpecialDay, nStartFlag);

			// 한 달 이전 날짜..
			if (passedDay >= 30) {
				date1 = passedDay / 30;
				date2 = passedDay % 30;
				// 30일보다 작음 한달 이내..
			} else {
				date1 = 0;
				date2 = passedDay;
			}

			passedMonth = new PRDate(date1, date2);
		}

		return passedMonth;
	}
	
	static public PRDate passedMonth(Context con, Calendar mySpecialDay, Calendar yourSpecialDay, int nStartFlag) {
		PRDate passedMonth = null;
		int passedDay = 0;
		int date1 = 0;
		int date2 = 0;

		int nMonthCalType = (new BabyMCDataMgr(con)).getFlagData(BabyMCDataMgr.FLAG_MONTH_CAL_TYPE, 1);

		if (nMonthCalType == 1) {
			Calendar specialDayCal = Calendar.getInstance();

			// 특별일 time을 설정한다.
			specialDayCal.set(mySpecialDay.get(Calendar.YEAR), mySpecialDay.get(Calendar.MONTH), mySpecialDay.get(Calendar.DATE));
			specialDayCal.set(Calendar.HOUR_OF_DAY, 0);
			specialDayCal.set(Calendar.MINUTE, 0);
			specialDayCal.set(Calendar.SECOND, 0);

			// 시스템시간
			Calendar systemDayCal = Calendar.getInstance();
			systemDayCal.set(yourSpecialDay.get(Calendar.YEAR), yourSpecialDay.get(Calendar.MONTH), yourSpecialDay.get(Calendar.DATE));
			specialDayCal.set(Calendar.HOUR_OF_DAY, 2);
			specialDayCal.set(Calendar.MINUTE, 0);
			specialDayCal.set(Calendar.SECOND, 0);
			
			int nMonth = getMonths(systemDayCal, specialDayCal);
			int nPassDay = 0;
			
			if (nMonth == 0) {
				nPassDay = PRDay.passedDay(con, mySpecialDay, yourSpecialDay, nStartFlag);
			}
			else {
				nPassDay = getMonthDays(systemDayCal, specialDayCal, nMonth);
			}
			
			passedMonth = new PRDate(nMonth, nPassDay);

		}
		else { 
			passedDay = passedDay(con, mySpecialDay, yourSpecialDay, nStartFlag);

			// 한 달 이전 날짜..
			if (passedDay >= 30) {
				date1 = passedDay / 30;
				date2 = passedDay % 30;
				// 30일보다 작음 한달 이내..
			} else {
				date1 = 0;
				date2 = passedDay;
			}

			passedMonth = new PRDate(date1, date2);
		}

		return passedMonth;
	}

	/**
	 * date1 is the year difference + 1, or -1 when FLAG_DISABLE_KOREAN_AGE is 1 (the default is 0).
	 * date2 is full years, lowered by one until the birthday's month and day are reached. Example:
	 * three calendar years on, one day before the birthday, gives (4, 2).
	 */
	static public PRDate passedYear(Context con, Calendar mySpecialDay) {
		PRDate passedYear = null;
		int Age = 0;
		int InterAge = 0;

		// 시스템 시간
		Calendar systemDayCal = Calendar.getInstance();
		// -1 지나지 않은 한국나이
		Age = (systemDayCal.get(Calendar.YEAR) - mySpecialDay.get(Calendar.YEAR) + 1);
		// -2 지난나이
		InterAge = (systemDayCal.get(Calendar.YEAR) - mySpecialDay.get(Calendar.YEAR));

		// 1살 이상 && 생일 안지난 경우 => 데이 나이는 전 나이 빼주자...
		if ((InterAge > 0) && (systemDayCal.get(Calendar.MONTH) < mySpecialDay.get(Calendar.MONTH))) {
			// The birthday month is still ahead this year, so the current year is not yet
			// complete.
			InterAge -= 1;
		}
		else if ((InterAge > 0) && (systemDayCal.get(Calendar.MONTH) == mySpecialDay.get(Calendar.MONTH)) && (systemDayCal.get(Calendar.DATE) < mySpecialDay.get(Calendar.DATE))) {
			InterAge -= 1;
		}
		
		// 한국식 나이 안보이기...
		if ((new BabyMCDataMgr(con)).getFlagData(BabyMCDataMgr.FLAG_DISABLE_KOREAN_AGE, 0) == 1) {
			Age = -1;
		}

		passedYear = new PRDate(Age, InterAge);
		return passedYear;
	}
	
	/**
	 * Counts full years from mySpecialDay to yourSpecialDay by the same month-and-day rule as
	 * passedYear, so a March 10 birthday and a March 9 end date three years later give 2. A year
	 * gap of zero or less is returned as is, so an end date in an earlier year gives a negative
	 * value.
	 */
	static public int passedYear(Context con, Calendar mySpecialDay, Calendar yourSpecialDay) {
		int InterAge = 0;
		// -2 지난나이
		InterAge = (yourSpecialDay.get(Calendar.YEAR) - mySpecialDay.get(Calendar.YEAR));

		// 1살 이상 && 생일 안지난 경우 => 데이 나이는 전 나이 빼주자...
		if ((InterAge > 0) && (yourSpecialDay.get(Calendar.MONTH) < mySpecialDay.get(Calendar.MONTH))) {
			InterAge -= 1;
		}
		else if ((InterAge > 0) && (yourSpecialDay.get(Calendar.MONTH) == mySpecialDay.get(Calendar.MONTH)) && (yourSpecialDay.get(Calendar.DATE) < mySpecialDay.get(Calendar.DATE))) {
			InterAge -= 1;
		}
		
		return InterAge;
	}	

	/**
	 * Today is taken at midnight and the special date at 02:00, so a future date gives whole days
	 * plus two hours, truncated to the day gap: tomorrow gives 1 and today gives 0. A past date
	 * truncates toward zero and drops one more, so yesterday (-22 hours) gives -1.
	 */
	static public int remainedDay(Calendar mySpecialDay) {
		int nRemain = 0;

		// 시스템 시간
		Calendar systemDayCal = Calendar.getInstance();
		systemDayCal.set(Calendar.HOUR_OF_DAY, 0);
		systemDayCal.set(Calendar.MINUTE, 0);
		systemDayCal.set(Calendar.SECOND, 0);
		long systemTime = systemDayCal.getTimeInMillis();

		Calendar specialDayCal = Calendar.getInstance();

		// 특별일 time을 설정한다.
		specialDayCal.set(mySpecialDay.get(Calendar.YEAR), mySpecialDay.get(Calendar.MONTH), mySpecialDay.get(Calendar.DATE));
		specialDayCal.set(Calendar.HOUR_OF_DAY, 2);
		specialDayCal.set(Calendar.MINUTE, 0);
		specialDayCal.set(Calendar.SECOND, 0);

		long specialDayTime = specialDayCal.getTimeInMillis();
		
		long nDiff = specialDayTime - systemTime;
        
        if (nDiff > 0) {
    		nRemain = (int) (nDiff / (1000 * 60 * 60 * 24));
        }
        else {
    		nRemain = (int) (nDiff / (1000 * 60 * 60 * 24)) - 1;
        }
		
    	return nRemain;
	}

	/**
	 * Counts the same way, from mySpecialDay's midnight to yourSpecialDay at 02:00: five days
	 * later gives 5, the same day gives 0, and one day earlier gives -1.
	 */
	static public int remainedDay(Calendar mySpecialDay, Calendar yourSpecialDay) {
		int nRemain = 0;

		Calendar systemDayCal = Calendar.getInstance();
		systemDayCal.set(mySpecialDay.get(Calendar.YEAR), mySpecialDay.get(Calendar.MONTH), mySpecialDay.get(Calendar.DATE));
		systemDayCal.set(Calendar.HOUR_OF_DAY, 0);
		systemDayCal.set(Calendar.MINUTE, 0);
		systemDayCal.set(Calendar.SECOND, 0);
		long systemTime = systemDayCal.getTimeInMillis();

		Calendar specialDayCal = Calendar.getInstance();

		// 특별일 time을 설정한다.
		specialDayCal.set(yourSpecialDay.get(Calendar.YEAR), yourSpecialDay.get(Calendar.MONTH), yourSpecialDay.get(Calendar.DATE));
		specialDayCal.set(Calendar.HOUR_OF_DAY, 2);
		specialDayCal.set(Calendar.MINUTE, 0);
		specialDayCal.set(Calendar.SECOND, 0);

		long specialDayTime = specialDayCal.getTimeInMillis();
		
		long nDiff = specialDayTime - systemTime;
        
        if (nDiff > 0) {
    		nRemain = (int) (nDiff / (1000 * 60 * 60 * 24));
        }
        else {
    		nRemain = (int) (nDiff / (1000 * 60 * 60 * 24)) - 1;
        }
		
    	return nRemain;
	}

	/**
	 * Whole calendar months between two dates. A special date later than the first gives 0.
	 * A month counts only once its anniversary day is reached.
	 */
	private static int getMonths(Calendar sysDayCal, Calendar specialDayCal) {
		int nMonth = 0;
		
		long systemTime = sysDayCal.getTimeInMillis();
		
		if (specialDayCal.getTimeInMillis() > systemTime) {
			return 0;
		}
		
		Calendar beginCal = Calendar.getInstance();		
		
		beginCal.set(specialDayCal.get(Calendar.YEAR), specialDayCal.get(Calendar.MONTH), specialDayCal.get(Calendar.DATE), 0, 0, 0);
		
		int sysYear = sysDayCal.get(Calendar.YEAR);
		int sysMonth = sysDayCal.get(Calendar.MONTH);
		int sysDay = sysDayCal.get(Calendar.DAY_OF_MONTH);
		
		// A start and end in the same calendar month mean no month anniversary has been reached.
		if ((sysYear == beginCal.get(Calendar.YEAR)) && (sysMonth == beginCal.get(Calendar.MONTH))) {
			return 0;
		}
		
		if (PR.isFuture(specialDayCal)) {
			return 0;
		}
		
		int i = 0;
		
		int nYear = sysYear - beginCal.get(Calendar.YEAR);
		
		if (nYear < 0) {
			return 0;
		}
		
		// 2년 이상 차이나면 해 단위로 먼저 더한다.
		if (nYear >= 2) {
			// Adds 12 months for each year while more than one year remains, rebuilding beginCal
			// from the start date each time. Example: a May 10 start with today on Feb 20 four
			// calendar years later stops at 36 with beginCal three years on. The month loop then
			// counts up to 45 months, landing on Feb 10, and 20 >= 10 returns 45.
			while(sysYear > beginCal.get(Calendar.YEAR) + 1) {
				beginCal.set(specialDayCal.get(Calendar.YEAR), specialDayCal.get(Calendar.MONTH), specialDayCal.get(Calendar.DATE), 0, 0, 0);
				i++;
				beginCal.add(Calendar.YEAR, i);
				nMonth += 12;
			}
		}
		
		while(true) {
			beginCal.set(specialDayCal.get(Calendar.YEAR), specialDayCal.get(Calendar.MONTH), specialDayCal.get(Calendar.DATE), 0, 0, 0);
			nMonth++;
			beginCal.add(Calendar.MONTH, nMonth);
			if ((sysYear == beginCal.get(Calendar.YEAR)) && (sysMonth == beginCal.get(Calendar.MONTH))) {
				// add(MONTH) clamps the anniversary to a short month's last day, so a start on the
				// 31st is compared as the 30th in a 30-day month.
				if (sysDay >= beginCal.get(Calendar.DATE)) {
					return nMonth;
				}
				else {
					return nMonth - 1;
				}
			}
		}
	}
	
	/**
	 * Steps beginCal one day at a time, starting at the nMonth-th month anniversary, while
	 * sysDayCal's year, month or day is later than beginCal's, and returns the number of steps. An
	 * anniversary on Feb 10 with today Feb 20 gives 10.
	 */
	private static int getMonthDays(Calendar sysDayCal, Calendar specialDayCal, int nMonth) {
		Calendar beginCal = Calendar.getInstance();
		
		beginCal.set(specialDayCal.get(Calendar.YEAR), specialDayCal.get(Calendar.MONTH), specialDayCal.get(Calendar.DATE), 0, 0, 0);
		beginCal.add(Calendar.MONTH, nMonth);
		
		int sysMonth = sysDayCal.get(Calendar.MONTH);
		int sysDay = sysDayCal.get(Calendar.DAY_OF_MONTH);
		
		int nDays = 0;
		
		while(sysDayCal.get(Calendar.YEAR) > beginCal.get(Calendar.YEAR) || (sysMonth > beginCal.get(Calendar.MONTH)) || (sysDay > beginCal.get(Calendar.DATE))) {
			beginCal.add(Calendar.DATE, 1);
			nDays++;
		}
		
		return nDays;
	}	
}
