package princ.care.bwidget;

import android.content.Context;

import java.util.Calendar;

/**
 * Pregnancy counts for a due date, measured from today or from a given day. A pregnancy is
 * counted as 280 days (40 weeks) ending on the due date.
 */
public class PRPregnancyData {
	/** Full length of a pregnancy in days: 40 weeks. */
	static final int PREGNANCY_DAYS = 280;

	/** Days left to the due date; 0 on the day, negative once it has passed. */
	int nRemainDay;
	/** Day of the pregnancy: 280 minus the days left. */
	int nPregDay;
	/** Month of the pregnancy in four-week blocks from 1; 0 before the pregnancy starts. */
	int nPregMonth;
	/** Week of the pregnancy (date1) and the days past that week (date2). */
	PRDate pPregWeek;

	/**
	 * Counts from today.
	 */
	PRPregnancyData(Context context, Calendar dueDate) {
		set(PRDay.remainedDay(dueDate));
	}

	/**
	 * Counts from the given day instead of today.
	 */
	PRPregnancyData(Context context, Calendar dueDate, Calendar day) {
		set(PRDay.remainedDay(day, dueDate));
	}

	private void set(int remainDay) {
		nRemainDay = remainDay;
		nPregDay = PREGNANCY_DAYS - remainDay;
		pPregWeek = new PRDate(nPregDay / 7, nPregDay % 7);
		nPregMonth = nPregDay >= 0 ? (nPregDay / 28) + 1 : 0;
	}
}
