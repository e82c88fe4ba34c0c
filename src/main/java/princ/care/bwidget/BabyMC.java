/*
 * Groups integer constants used across the app: zodiac and constellation indexes, blood types,
 * menu ids and request codes.
 */
package princ.care.bwidget;

public final class BabyMC { 
	/**
	 * Twelve indexes, 0 to 11, in the order of the twelve-year animal cycle.
	 */
	public static final class zodiacSign{ 
		public static final int RAT 	 = 0;
		public static final int CATTLE	 = 1;
		public static final int TIGER	 = 2;
		public static final int RABBIT = 3;
		public static final int DRAGON 	 = 4;   
		public static final int SNAKE  = 5;
		public static final int HORSE  = 6;  
		public static final int SHEEP  = 7;
		public static final int MONKEY = 8;
		public static final int CHICKEN   = 9;
		public static final int DOG 	 = 10;
		public static final int PIG		 = 11;
	}

	/**
	 * Thirteen indexes, 0 to 12, with OPHIUCHUS placed between SCORPIO and SAGITTARIUS.
	 */
	public static final class Constellation{
		public static final int CAPRICORN	 = 0;
		public static final int AQUARIUS	 = 1;
		public static final int PISCES		 = 2;
		public static final int ARIES		 = 3;
		public static final int TAURUS		 = 4;
		public static final int GEMINI		 = 5;
		public static final int CANCER		 = 6;
		public static final int LEO	 		 = 7;
		public static final int VIRGO		 = 8;
		public static final int LIBRA		 = 9;
		public static final int SCORPIO		 = 10;
		public static final int OPHIUCHUS    = 11;
		public static final int SAGITTARIUS	 = 12;
	}

	public static final class bloodType{
		public static final int A  = 0;
		public static final int B  = 1;
		public static final int O  = 2;
		public static final int AB = 3;
	}

	/**
	 * Each menu id is a distinct power of two from 1 to 512, so several can share one int through
	 * bitwise OR and be tested with AND. They are not declared in numeric order.
	 */
	public static final class menuId{
		public static final int FEEDING = 1;
		public static final int DEFECATION = 2;
		public static final int SLEEPING = 8;
		public static final int BORN = 32;
		public static final int PHYSICAL = 16;
		public static final int DIARY = 4;
		public static final int VACCINATION = 64;
		public static final int EVENT = 128;
		public static final int INFO = 256;
		public static final int SETTING = 512;
	}
	
	/**
	 * The five codes all differ, so a result handler can tell them apart.
	 */
	public static final class requestCode{
		public static final int MAIN_HELP_END = 110;
		public static final int RESTORE = 100;
		public static final int MAIN_PIC_PICK = 102;
		public static final int MAIN_PIC_CROP = 103;
		public static final int PICK_FROM_GALLERY = 0;
	}
}
