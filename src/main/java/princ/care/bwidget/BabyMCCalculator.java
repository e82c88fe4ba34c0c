/*
 * Calendar and sign helpers: a day count for a month, a twelve-year animal cycle index and a
 * star-sign index for a date. Two switches turn those indexes into R.string constants. getZodiac
 * feeds getZodiacStringId and getConstellation feeds getConstellationStringId, so each index
 * scheme must match its switch. Months are 1-based throughout. isFolderPath stands apart and only
 * tests a path for a slash.
 */
package princ.care.bwidget;

public class BabyMCCalculator {
	
	
	
	/**
	 * Days per month for a common year, indexed by month-1; getDays overrides February in leap
	 * years.
	 */
	static int nDaysList[] =
	{
	    31, // January has 31 days
	    28, // February has 28 days, except...
	    31,
	    30, // April has 30 days
	    31,
	    30,
	    31,
	    31,
	    30,
	    31,
	    30,
	    31 // December has 31 days
	};
	/**
	 * Selects the thirteen-sign table in getConstellation. Nothing in this class assigns it, so
	 * while it stays false the twelve-sign table is used.
	 */
	static private boolean thirteenSignsEnabled = false;
	
	/**
	 * month must be 1..12, or the table lookup throws ArrayIndexOutOfBoundsException. Under the
	 * Gregorian leap rule, 2024 gives 29 and 2000 gives 29, while 1900 gives 28 because it divides
	 * by 100 but not by 400.
	 */
	static int getDays(int year, int month)
	{
	    int days;
	    if (month==2 && ((year%4==0 && year%100!=0) || year%400==0))
	        days = 29; // leap year
	    else
	        days = nDaysList[month-1];
	 
	    return days;
	}
	
	/**
	 * Returns true as soon as any character is '/', anywhere in the string; an empty string gives
	 * false and null throws.
	 */
	static boolean isFolderPath(String Path)
	{
		int len=Path.length();
		char[] myarr = new char[len];
		for(int i=0;i<len;i++)
		{
			myarr[i] = Path.charAt(i);
			if(myarr[i]=='/')return true;
		}
		
		return false;
	}
	/**
	 * Only the year matters. 2020 gives (2020-1900)%12 = 0, the first entry in getZodiacStringId;
	 * a year before 1900 gives a negative remainder, which that switch maps to 0.
	 */
	static int getZodiac(int year, int month, int dayOfMonth)
	{
		return (year-1900)%12;
	}
	
	/**
	 * Returns an index for getConstellationStringId. Each branch is a chain of month/day windows;
	 * && binds tighter than ||, so each test reads as (start month and day from) or (end month and
	 * day up to).
	 */
	static int getConstellation(int year, int month, int dayOfMonth)
	{
		if(thirteenSignsEnabled)
		{
			// The thirteen-sign boundaries shift by a day with year%4, so each remainder has its
			// own table. For example, Capricorn starts on January 21 when year%4 is 0 or 3, and on
			// January 20 otherwise.
			int yearMod = year%4;
			if(yearMod==0){
				if(month==1 && dayOfMonth>=21 || month==2 && dayOfMonth<=16)
					return 0;
				else if(month==2 && dayOfMonth>=17 || month==3 && dayOfMonth<=11)
					return 1;
				else if(month==3 && dayOfMonth>=12 || month==4 && dayOfMonth<=18)
					return 2;
				else if(month==4 && dayOfMonth>=19 || month==5 && dayOfMonth<=13)
					return 3;
				else if(month==5 && dayOfMonth>=14 || month==6 && dayOfMonth<=21)
					return 4;
				else if(month==6 && dayOfMonth>=22 || month==7 && dayOfMonth<=20)
					return 5;
				else if(month==7 && dayOfMonth>=21 || month==8 && dayOfMonth<=10)
					return 6;
				else if(month==8 && dayOfMonth>=11 || month==9 && dayOfMonth<=16)
					return 7;
				else if(month==9 && dayOfMonth>=17 || month==10 && dayOfMonth<=30)
					return 8;
				else if(month==10 && dayOfMonth>=31 || month==11 && dayOfMonth<=22)
					return 9;
				else if(month==11 && dayOfMonth>=23 && month==11 && dayOfMonth<=29)
					return 10;
				else if(month==11 && dayOfMonth>=30 || month==12 && dayOfMonth<=17)
					return 11;
				else if(month==12 && dayOfMonth>=18 || month==1 && dayOfMonth<=20)
					return 12;
			}else if(yearMod==1){
				if(month==1 && dayOfMonth>=20 || month==2 && dayOfMonth<=16)
					return 0;
				else if(month==2 && dayOfMonth>=17 || month==3 && dayOfMonth<=12)
					return 1;
				else if(month==3 && dayOfMonth>=13 || month==4 && dayOfMonth<=18)
					return 2;
				else if(month==4 && dayOfMonth>=19 || month==5 && dayOfMonth<=14)
					return 3;
				else if(month==5 && dayOfMonth>=15 || month==6 && dayOfMonth<=21)
					return 4;
				else if(month==6 && dayOfMonth>=22 || month==7 && dayOfMonth<=20)
					return 5;
				else if(month==7 && dayOfMonth>=21 || month==8 && dayOfMonth<=10)
					return 6;
				else if(month==8 && dayOfMonth>=11 || month==9 && dayOfMonth<=16)
					return 7;
				else if(month==9 && dayOfMonth>=17 || month==10 && dayOfMonth<=31)
					return 8;
				else if(month==11 && dayOfMonth>=1 && month==11 && dayOfMonth<=23)
					return 9;
				else if(month==11 && dayOfMonth>=24 && month==11 && dayOfMonth<=30)
					return 10;
				else if(month==12 && dayOfMonth>=1 && month==12 && dayOfMonth<=18)
					return 11;
				else if(month==12 && dayOfMonth>=19 || month==1 && dayOfMonth<=19)
					return 12;
			}else if(yearMod==2){
				if(month==1 && dayOfMonth>=20 || month==2 && dayOfMonth<=16)
					return 0;
				else if(month==2 && dayOfMonth>=17 || month==3 && dayOfMonth<=12)
					return 1;
				else if(month==3 && dayOfMonth>=13 || month==4 && dayOfMonth<=19)
					return 2;
				else if(month==4 && dayOfMonth>=20 || month==5 && dayOfMonth<=14)
					return 3;
				else if(month==5 && dayOfMonth>=15 || month==6 && dayOfMonth<=21)
					return 4;
				else if(month==6 && dayOfMonth>=22 || month==7 && dayOfMonth<=20)
					return 5;
				else if(month==7 && dayOfMonth>=21 || month==8 && dayOfMonth<=10)
					return 6;
				else if(month==8 && dayOfMonth>=11 || month==9 && dayOfMonth<=16)
					return 7;
				else if(month==9 && dayOfMonth>=17 || month==10 && dayOfMonth<=31)
					return 8;
				else if(month==11 && dayOfMonth>=1 && month==11 && dayOfMonth<=23)
					return 9;
				else if(month==11 && dayOfMonth>=24 && month==11 && dayOfMonth<=30)
					return 10;
				else if(month==12 && dayOfMonth>=1 && month==12 && dayOfMonth<=18)
					return 11;
				else if(month==12 && dayOfMonth>=19 || month==1 && dayOfMonth<=19)
					return 12;
			}else if(yearMod==3){
				if(month==1 && dayOfMonth>=21 || month==2 && dayOfMonth<=16)
					return 0;
				else if(month==2 && dayOfMonth>=17 || month==3 && dayOfMonth<=12)
					return 1;
				else if(month==3 && dayOfMonth>=13 || month==4 && dayOfMonth<=19)
					return 2;
				else if(month==4 && dayOfMonth>=20 || month==5 && dayOfMonth<=14)
					return 3;
				else if(month==5 && dayOfMonth>=15 || month==6 && dayOfMonth<=22)
					return 4;
				else if(month==6 && dayOfMonth>=23 || month==7 && dayOfMonth<=21)
					return 5;
				else if(month==7 && dayOfMonth>=22 || month==8 && dayOfMonth<=11)
					return 6;
				else if(month==8 && dayOfMonth>=12 || month==9 && dayOfMonth<=17)
					return 7;
				else if(month==9 && dayOfMonth>=18 || month==10 && dayOfMonth<=31)
					return 8;
				else if(month==11 && dayOfMonth>=1 && month==11 && dayOfMonth<=23)
					return 9;
				else if(month==11 && dayOfMonth>=24 && month==11 && dayOfMonth<=30)
					return 10;
				else if(month==12 && dayOfMonth>=1 && month==12 && dayOfMonth<=18)
					return 11;
				else if(month==12 && dayOfMonth>=19 || month==1 && dayOfMonth<=20)
					return 12;
			}
			// A date that matches no window of the chosen table returns 0.
			return 0;
		}
		else
		{
			// Twelve-sign mode never returns 0 or 11 from a window. March 25 gives 3 (ARIES) and
			// November 30 gives 12 (SAGITTARIUS), while December 25 through January 19 fall
			// through to 0 (CAPRICORN). OPHIUCHUS at 11 is therefore reachable only in
			// thirteen-sign mode.
			if(month==1 && dayOfMonth>=20 || month==2 && dayOfMonth<=18)
				return 1;
			else if(month==2 && dayOfMonth>=19 || month==3 && dayOfMonth<=20)
				return 2;
			else if(month==3 && dayOfMonth>=21 || month==4 && dayOfMonth<=19)
				return 3;
			else if(month==4 && dayOfMonth>=20 || month==5 && dayOfMonth<=20)
				return 4;
			else if(month==5 && dayOfMonth>=21 || month==6 && dayOfMonth<=20)
				return 5;
			else if(month==6 && dayOfMonth>=21 || month==7 && dayOfMonth<=22)
				return 6;
			else if(month==7 && dayOfMonth>=23 || month==8 && dayOfMonth<=22)
				return 7;
			else if(month==8 && dayOfMonth>=23 || month==9 && dayOfMonth<=22)
				return 8;
			else if(month==9 && dayOfMonth>=23 || month==10 && dayOfMonth<=22)
				return 9;
			else if(month==10 && dayOfMonth>=23 || month==11 && dayOfMonth<=23)
				return 10;
			else if(month==11 && dayOfMonth>=24 || month==12 && dayOfMonth<=24)
				return 12;
		}
		return 0;
	}
	
	/**
	 * Maps 0..12 in thirteen-sign order, starting at CAPRICORN; any other index returns 0.
	 */
	static int getConstellationStringId(int index) {
		int stringId = 0;
		switch(index) {
		default:
			break;
		case 0:
			stringId = R.string.CAPRICORN;
			break;
		case 1:
			stringId = R.string.AQUARIUS;
			break;
		case 2:
			stringId = R.string.PISCES;
			break;
		case 3:
			stringId = R.string.ARIES;
			break;
		case 4:
			stringId = R.string.TAURUS;
			break;
		case 5:
			stringId = R.string.GEMINI;
			break;
		case 6:
			stringId = R.string.CANCER;
			break;
		case 7:
			stringId = R.string.LEO;
			break;
		case 8:
			stringId = R.string.VIRGO;
			break;
		case 9:
			stringId = R.string.LIBRA;
			break;
		case 10:
			stringId = R.string.SCORPIO;
			break;
		case 11:
			stringId = R.string.OPHIUCHUS;
			break;
		case 12:
			stringId = R.string.SAGITTARIUS;
			break;
		}
		
		return stringId;
	}

	/**
	 * Maps 0..11 to the twelve animals, starting at RAT, to match getZodiac's remainder; any other
	 * index, including negatives, returns 0.
	 */
	static int getZodiacStringId(int index) {
		int stringId=0;
		switch(index) {
			default :
				break;
			case 0:
				stringId = R.string.RAT;
				break;
			case 1:
				stringId = R.string.CATTLE;
				break;
			case 2:
				stringId = R.string.TIGER;
				break;
			case 3:
				stringId = R.string.RABBIT;
				break;
			case 4:
				stringId = R.string.DRAGON;
				break;
			case 5:
				stringId = R.string.SNAKE;
				break;
			case 6:
				stringId = R.string.HORSE;
				break;
			case 7:
				stringId = R.string.SHEEP;
				break;
			case 8:
				stringId = R.string.MONKEY;
				break;
			case 9:
				stringId = R.string.CHICKEN;
				break;
			case 10:
				stringId = R.string.DOG;
				break;
			case 11:
				stringId = R.string.PIG;
				break;
		}
		
		return stringId;
	}

}
