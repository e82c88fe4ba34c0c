/*
 * Groups three integer codes: zodiac sign, constellation and sex.
 */
package princ.care.bwidget;

class BabyEXData {
	int nZodiacSign;
	int nConstellation;
	int nSex;
}
