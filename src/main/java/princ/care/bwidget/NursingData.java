/*
 * Picks, once at construction, the titles, text-file names and measurement strings for one age
 * step from one of four parallel string tables, chosen by the device's default language. The
 * constructor copies the twelve columns of the chosen row into instance fields that callers read
 * directly. For Korean and Japanese, a negative step goes to PregnancyDataMgr instead, and only
 * the title and pregnancyData are filled. Each table has 29 rows laid out the same way: row 0 is
 * the first entry, rows 1 to 23 are monthly entries and rows 24 to 28 are yearly entries. Because
 * one index serves all four tables, they must keep the same length and order.
 */
package princ.care.bwidget;

import android.content.Context;

import java.util.Locale;

/**
 * The fields are package-private and mutable. An instance reflects the locale read when it was
 * built, and no code in this class refreshes the fields afterwards.
 */
class NursingData {
	/**
	 * Default locale captured by the constructor; only its language code is used.
	 */
	Locale lo;
	/**
	 * Language code of lo, compared against "ko", "ja" and "zh" to pick the table.
	 */
	String languages;
	/**
	 * Assigned "ko" in the constructor and used only for the Korean comparison; the other codes
	 * are written inline.
	 */
	String KOREAN;
	
	/**
	 * Column 0 of the chosen row. On the negative-step Korean or Japanese path, it is instead the
	 * value built from pregnancyData.
	 */
	String sTitle;
	/**
	 * Column 1 is a .txt file name, not display text. Every row of every table has one, so it is
	 * non-null after any non-negative lookup.
	 */
	String sDes1;
	/**
	 * Columns 2 and 3 pair a heading with its .txt file name. Both are null in every Chinese and
	 * English row and in Japanese rows 1 to 28.
	 */
	String sDesTitle2;
	String sDes2;
	/**
	 * Columns 4 and 5 are a second heading and file pair. They are filled only in Korean rows 0
	 * and 24 to 27 and are null everywhere else, so readers must null-check them.
	 */
	String sDesTitle3;
	String sDes3;
	/**
	 * Columns 6 to 9 are four measurement strings with their units embedded, such as "54.7cm", or
	 * ranges such as "87~95cm" from row 24 on. They are only copied here, never parsed into
	 * numbers.
	 */
	String sMTall;
	String sMWeight;
	String sWTall;
	String sWWeight;
	/**
	 * Columns 10 and 11 are a heading and .txt file name. They are present in every Korean and
	 * Japanese row and null in every Chinese and English row.
	 */
	String sDesTitle4;
	String sDes4;
	
	/**
	 * Set only on the negative-step Korean or Japanese path and null otherwise. On that path,
	 * every String field except sTitle stays null.
	 */
	PregnancyData pregnancyData;

	/**
	 * _nYueling selects the row: 0 to 28 index the tables directly, and a negative value is
	 * handled only in the Korean and Japanese branches. The Chinese and fallback branches index
	 * with it unchecked, so there it must lie in 0 to 28, or the array access throws
	 * ArrayIndexOutOfBoundsException. context is used only on the pregnancy path.
	 */
	NursingData(Context context, int _nYueling) {
		

		// Read once here, so a later change of the device language does not affect an existing
		// instance.
		lo = Locale.getDefault();
		languages = lo.getLanguage();
		KOREAN = "ko";
		// Only the language code is compared, so any Korean locale maps to data whatever its
		// country. String.equals is exact and case-sensitive.
		if(languages.equals(KOREAN))
		{
			// Example: 12 copies data[12], giving sTitle "12개월", sDes1 "info12_1.txt", sDesTitle2
			// "만1세 유아" and sDes2 "info13_2.txt", with sDesTitle3 and sDes3 null.
			if(_nYueling >= 0)
			{
				sTitle = data[_nYueling][0];
				sDes1 = data[_nYueling][1];
				sDesTitle2 = data[_nYueling][2];
				sDes2 = data[_nYueling][3];
				sDesTitle3 = data[_nYueling][4];
				sDes3 = data[_nYueling][5];
				sMTall = data[_nYueling][6];
				sMWeight = data[_nYueling][7];
				sWTall = data[_nYueling][8];
				sWWeight = data[_nYueling][9];
				sDesTitle4 = data[_nYueling][10];
				sDes4 = data[_nYueling][11];
			}
			else // negative values select pregnancy data
			{
				// A new manager is built on each call. Its first argument to getData is 0 here and
				// 1 in the Japanese branch, which is the only difference between the two pregnancy
				// paths.
				PregnancyDataMgr pregnancyDataMgr =  new PregnancyDataMgr(context);
				// Math.abs turns the negative step into a positive one; for example, -12 becomes
				// getData(0, 12).
				pregnancyData = pregnancyDataMgr.getData(0, Math.abs(_nYueling));
				
				// The title is nJu from the fetched record followed by the text
				// PR.getWeekStringNoMagin returns for that same nJu. The description and
				// measurement fields are left null on this path.
				sTitle = pregnancyData.nJu + PR.getWeekStringNoMagin(context, pregnancyData.nJu);
			}
		}
		else if(languages.equals("ja"))
		{
			// Same column-to-field mapping as the Korean branch, reading data_ja instead.
			if(_nYueling >= 0)
			{
				sTitle = data_ja[_nYueling][0];
				sDes1 = data_ja[_nYueling][1];
				sDesTitle2 = data_ja[_nYueling][2];
				sDes2 = data_ja[_nYueling][3];
				sDesTitle3 = data_ja[_nYueling][4];
				sDes3 = data_ja[_nYueling][5];
				sMTall = data_ja[_nYueling][6];
				sMWeight = data_ja[_nYueling][7];
				sWTall = data_ja[_nYueling][8];
				sWWeight = data_ja[_nYueling][9];
				sDesTitle4 = data_ja[_nYueling][10];
				sDes4 = data_ja[_nYueling][11];
			}
			else // negative values select pregnancy data
			{
				PregnancyDataMgr pregnancyDataMgr =  new PregnancyDataMgr(context);
				// Passes 1 instead of 0 as the first argument, with the same absolute step as the
				// Korean path.
				pregnancyData = pregnancyDataMgr.getData(1, Math.abs(_nYueling));
				
				sTitle = pregnancyData.nJu + PR.getWeekStringNoMagin(context, pregnancyData.nJu);
			}
		}
		else if(languages.equals("zh")) 
		{
			// Any Chinese locale, whatever its region, reads data_tw. This branch has no
			// negative-step case, so the value must be a valid row index.
			sTitle = data_tw[_nYueling][0];
			sDes1 = data_tw[_nYueling][1];
			sDesTitle2 = data_tw[_nYueling][2];
			sDes2 = data_tw[_nYueling][3];
			sDesTitle3 = data_tw[_nYueling][4];
			sDes3 = data_tw[_nYueling][5];
			sMTall = data_tw[_nYueling][6];
			sMWeight = data_tw[_nYueling][7];
			sWTall = data_tw[_nYueling][8];
			sWWeight = data_tw[_nYueling][9];
			sDesTitle4 = data_tw[_nYueling][10];
			sDes4 = data_tw[_nYueling][11];
		}
		else
		{
			// Every language other than ko, ja and zh falls back to data_en. As with Chinese, only
			// 0 to 28 is accepted.
			sTitle = data_en[_nYueling][0];
			sDes1 = data_en[_nYueling][1];
			sDesTitle2 = data_en[_nYueling][2];
			sDes2 = data_en[_nYueling][3];
			sDesTitle3 = data_en[_nYueling][4];
			sDes3 = data_en[_nYueling][5];
			sMTall = data_en[_nYueling][6];
			sMWeight = data_en[_nYueling][7];
			sWTall = data_en[_nYueling][8];
			sWWeight = data_en[_nYueling][9];
			sDesTitle4 = data_en[_nYueling][10];
			sDes4 = data_en[_nYueling][11];
		}
	}

	/**
	 * Korean table of 29 rows with 12 columns each. Rows 0 to 11 all point to info0_2.txt and
	 * 0age_parent.txt, rows 12 to 23 share info13_2.txt and 1age_parent.txt, rows 21 to 23 reuse
	 * row 20's info20_1.txt, and rows 26 to 28 share 4age_parent.txt. Editing one of those files
	 * therefore changes several steps at once, and inserting or removing a row shifts every later
	 * index.
	 */
	public static final String data[][] = 
		{
			{
				"신생아",
				"info0_1.txt",
				"초유의 중요성",
				"00age_parent.txt",
				"0세 유아",
				"info0_2.txt",
				"49.9cm",
				"3.35Kg",
				"49.1cm",
				"3.25Kg",
				"부모의 역할",
				"0age_parent.txt"
			},
			{
				"1개월",
				"info1_1.txt",
				"0세 유아",
				"info0_2.txt",
				null,
				null,
				"54.7cm",
				"4.5Kg",
				"53.7cm",
				"4.2Kg",
				"부모의 역할",
				"0age_parent.txt"
			},
			{
				"2개월",
				"info2_1.txt",
				"0세 유아",
				"info0_2.txt",
				null,
				null,
				"58.4cm",
				"5.6Kg",
				"57.1cm",
				"5.1Kg",
				"부모의 역할",
				"0age_parent.txt"
			},
			{
				"3개월",
				"info3_1.txt",
				"0세 유아",
				"info0_2.txt",
				null,
				null,
				"61.4cm",
				"6.4Kg",
				"59.8cm",
				"5.8Kg",
				"부모의 역할",
				"0age_parent.txt"
			},
			{
				"4개월",
				"info4_1.txt",
				"0세 유아",
				"info0_2.txt",
				null,
				null,
				"63.9cm",
				"7.0Kg",
				"62.1cm",
				"6.4Kg",
				"부모의 역할",
				"0age_parent.txt"
			},
			{
				"5개월",
				"info5_1.txt",
				"0세 유아",
				"info0_2.txt",
				null,
				null,
				"65.9cm",
				"7.5Kg",
				"64.0cm",
				"6.9Kg",
				"부모의 역할",
				"0age_parent.txt"
			},
			{
				"6개월",
				"info6_1.txt",
				"0세 유아",
				"info0_2.txt",
				null,
				null,
				"67.6cm",
				"7.9Kg",
				"65.7cm",
				"7.3Kg",
				"부모의 역할",
				"0age_parent.txt"
			},
			{
				"7개월",
				"info7_1.txt",
				"0세 유아",
				"info0_2.txt",
				null,
				null,
				"69.2cm",
				"8.3Kg",
				"67.3cm",
				"7.6Kg",
				"부모의 역할",
				"0age_parent.txt"
			},
			{
				"8개월",
				"info8_1.txt",
				"0세 유아",
				"info0_2.txt",
				null,
				null,
				"70.6cm",
				"8.6Kg",
				"68.7cm",
				"7.9Kg",
				"부모의 역할",
				"0age_parent.txt"
			},
			{
				"9개월",
				"info9_1.txt",
				"0세 유아",
				"info0_2.txt",
				null,
				null,
				"72.0cm",
				"8.9Kg",
				"70.1cm",
				"8.2Kg",
				"부모의 역할",
				"0age_parent.txt"
			},
			{
				"10개월",
				"info10_1.txt",
				"0세 유아",
				"info0_2.txt",
				null,
				null,
				"73.3cm",
				"9.2Kg",
				"71.5cm",
				"8.5Kg",
				"부모의 역할",
				"0age_parent.txt"
			},
			{
				"11개월",
				"info11_1.txt",
				"0세 유아",
				"info0_2.txt",
				null,
				null,
				"74.5cm",
				"9.4Kg",
				"72.8cm",
				"8.7Kg",
				"부모의 역할",
				"0age_parent.txt"
			},
			{
				"12개월",
				"info12_1.txt",
				"만1세 유아",
				"info13_2.txt",
				null,
				null,
				"75.7cm",
				"9.6Kg",
				"74.0cm",
				"8.9Kg",
				"부모의 역할",
				"1age_parent.txt"
			},
			{
				"13개월",
				"info13_1.txt",
				"만1세 유아",
				"info13_2.txt",
				null,
				null,
				"76.9cm",
				"9.9Kg",
				"75.2cm",
				"9.2Kg",
				"부모의 역할",
				"1age_parent.txt"
			},
			{
				"14개월",
				"info14_1.txt",
				"만1세 유아",
				"info13_2.txt",
				null,
				null,
				"78.0cm",
				"10.1Kg",
				"76.4cm",
				"9.4Kg",
				"부모의 역할",
				"1age_parent.txt"
			},
			{
				"15개월",
				"info15_1.txt",
				"만1세 유아",
				"info13_2.txt",
				null,
				null,
				"79.1cm",
				"10.3Kg",
				"77.5cm",
				"9.6Kg",
				"부모의 역할",
				"1age_parent.txt"
			},
			{
				"16개월",
				"info16_1.txt",
				"만1세 유아",
				"info13_2.txt",
				null,
				null,
				"80.2cm",
				"10.5Kg",
				"78.6cm",
				"9.8Kg",
				"부모의 역할",
				"1age_parent.txt"
			},
			{
				"17개월",
				"info17_1.txt",
				"만1세 유아",
				"info13_2.txt",
				null,
				null,
				"81.2cm",
				"10.7Kg",
				"79.7cm",
				"10.0Kg",
				"부모의 역할",
				"1age_parent.txt"
			},
			{
				"18개월",
				"info18_1.txt",
				"만1세 유아",
				"info13_2.txt",
				null,
				null,
				"82.3cm",
				"10.9Kg",
				"80.7cm",
				"10.2Kg",
				"부모의 역할",
				"1age_parent.txt"
			},
			{
				"19개월",
				"info19_1.txt",
				"만1세 유아",
				"info13_2.txt",
				null,
				null,
				"83.2cm",
				"11.1Kg",
				"81.7cm",
				"10.4Kg",
				"부모의 역할",
				"1age_parent.txt"
			},
			{
				"20개월",
				"info20_1.txt",
				"만1세 유아",
				"info13_2.txt",
				null,
				null,
				"84.2cm",
				"11.3Kg",
				"82.7cm",
				"10.6Kg",
				"부모의 역할",
				"1age_parent.txt"
			},
			{
				"21개월",
				"info20_1.txt",
				"만1세 유아",
				"info13_2.txt",
				null,
				null,
				"85.1cm",
				"11.5Kg",
				"83.7cm",
				"10.9Kg",
				"부모의 역할",
				"1age_parent.txt"
			},
			{
				"22개월",
				"info20_1.txt",
				"만1세 유아",
				"info13_2.txt",
				null,
				null,
				"86.0cm",
				"11.8Kg",
				"84.6cm",
				"11.1Kg",
				"부모의 역할",
				"1age_parent.txt"
			},
			{
				"23개월",
				"info20_1.txt",
				"만1세 유아",
				"info13_2.txt",
				null,
				null,
				"86.9cm",
				"12.0Kg",
				"85.5cm",
				"11.3Kg",
				"부모의 역할",
				"1age_parent.txt"
			},
			{
				"만2세",
				"info25_1.txt",
				"정신적 성장",
				"info25_2.txt",
				"놀이 특징",
				"info25_3.txt",
				"87~95cm",
				"12~14Kg",
				"85~94cm",
				"11~14Kg",
				"부모의 역할",
				"2age_parent.txt"
			},
			{
				"만3세",
				"info26_1.txt",
				"정신적 성장",
				"info26_2.txt",
				"놀이 특징",
				"info26_3.txt",
				"96~102cm",
				"14~16Kg",
				"95~101cm",
				"14~16Kg",
				"부모의 역할",
				"3age_parent.txt"
			},
			{
				"만4세",
				"info27_1.txt",
				"정신적 성장",
				"info27_2.txt",
				"놀이 특징",
				"info27_3.txt",
				"103~109cm",
				"16~19Kg",
				"101~107cm",
				"16~18Kg",
				"부모의 역할",
				"4age_parent.txt"
			},
			{
				"만5세",
				"info28_1.txt",
				"정신적 성장",
				"info28_2.txt",
				"놀이 특징",
				"info28_3.txt",
				"109~115cm",
				"19~21Kg",
				"108~114cm",
				"18~20Kg",
				"부모의 역할",
				"4age_parent.txt"
			},
			{
				"만6세",
				"info29_1.txt",
				"놀이 활동",
				"info29_2.txt",
				null,
				null,
				"115~121cm",
				"21~24Kg",
				"114~120cm",
				"20~23Kg",
				"부모의 역할",
				"4age_parent.txt"
			}
		};
	
	/**
	 * Japanese table with the same 29-row layout and the same measurement strings as the Korean
	 * one. Columns 2 and 3 are filled only in row 0 and columns 4 and 5 never, so those fields are
	 * null for nearly every step. Rows 21 to 23 reuse ja_20month.txt, and rows 26 to 28 share
	 * ja_4age_parent.txt.
	 */
	public static final String data_ja[][] = 
	{
		{
			"新生児",
			"ja_0month.txt",
			"初乳の大切さ",
			"ja_00age_parent.txt",
			null,
			null,
			"49.9cm",
			"3.35Kg",
			"49.1cm",
			"3.25Kg",
			"親の役目",
			"ja_0age_parent.txt"
		},
		{
			"1ヶ月",
			"ja_1month.txt",
			null,
			null,
			null,
			null,
			"54.7cm",
			"4.5Kg",
			"53.7cm",
			"4.2Kg",
			"親の役目",
			"ja_0age_parent.txt"
		},
		{
			"2ヶ月",
			"ja_2month.txt",
			null,
			null,
			null,
			null,
			"58.4cm",
			"5.6Kg",
			"57.1cm",
			"5.1Kg",
			"親の役目",
			"ja_0age_parent.txt"
		},
		{
			"3ヶ月",
			"ja_3month.txt",
			null,
			null,
			null,
			null,
			"61.4cm",
			"6.4Kg",
			"59.8cm",
			"5.8Kg",
			"親の役目",
			"ja_0age_parent.txt"
		},
		{
			"4ヶ月",
			"ja_4month.txt",
			null,
			null,
			null,
			null,
			"63.9cm",
			"7.0Kg",
			"62.1cm",
			"6.4Kg",
			"親の役目",
			"ja_0age_parent.txt"
		},
		{
			"5ヶ月",
			"ja_5month.txt",
			null,
			null,
			null,
			null,
			"65.9cm",
			"7.5Kg",
			"64.0cm",
			"6.9Kg",
			"親の役目",
			"ja_0age_parent.txt"
		},
		{
			"6ヶ月",
			"ja_6month.txt",
			null,
			null,
			null,
			null,
			"67.6cm",
			"7.9Kg",
			"65.7cm",
			"7.3Kg",
			"親の役目",
			"ja_0age_parent.txt"
		},
		{
			"7ヶ月",
			"ja_7month.txt",
			null,
			null,
			null,
			null,
			"69.2cm",
			"8.3Kg",
			"67.3cm",
			"7.6Kg",
			"親の役目",
			"ja_0age_parent.txt"
		},
		{
			"8ヶ月",
			"ja_8month.txt",
			null,
			null,
			null,
			null,
			"70.6cm",
			"8.6Kg",
			"68.7cm",
			"7.9Kg",
			"親の役目",
			"ja_0age_parent.txt"
		},
		{
			"9ヶ月",
			"ja_9month.txt",
			null,
			null,
			null,
			null,
			"72.0cm",
			"8.9Kg",
			"70.1cm",
			"8.2Kg",
			"親の役目",
			"ja_0age_parent.txt"
		},
		{
			"10ヶ月",
			"ja_10month.txt",
			null,
			null,
			null,
			null,
			"73.3cm",
			"9.2Kg",
			"71.5cm",
			"8.5Kg",
			"親の役目",
			"ja_0age_parent.txt"
		},
		{
			"11ヶ月",
			"ja_11month.txt",
			null,
			null,
			null,
			null,
			"74.5cm",
			"9.4Kg",
			"72.8cm",
			"8.7Kg",
			"親の役目",
			"ja_0age_parent.txt"
		},
		{
			"12ヶ月",
			"ja_12month.txt",
			null,
			null,
			null,
			null,
			"75.7cm",
			"9.6Kg",
			"74.0cm",
			"8.9Kg",
			"親の役目",
			"ja_1age_parent.txt"
		},
		{
			"13ヶ月",
			"ja_13month.txt",
			null,
			null,
			null,
			null,
			"76.9cm",
			"9.9Kg",
			"75.2cm",
			"9.2Kg",
			"親の役目",
			"ja_1age_parent.txt"
		},
		{
			"14ヶ月",
			"ja_14month.txt",
			null,
			null,
			null,
			null,
			"78.0cm",
			"10.1Kg",
			"76.4cm",
			"9.4Kg",
			"親の役目",
			"ja_1age_parent.txt"
		},
		{
			"15ヶ月",
			"ja_15month.txt",
			null,
			null,
			null,
			null,
			"79.1cm",
			"10.3Kg",
			"77.5cm",
			"9.6Kg",
			"親の役目",
			"ja_1age_parent.txt"
		},
		{
			"16ヶ月",
			"ja_16month.txt",
			null,
			null,
			null,
			null,
			"80.2cm",
			"10.5Kg",
			"78.6cm",
			"9.8Kg",
			"親の役目",
			"ja_1age_parent.txt"
		},
		{
			"17ヶ月",
			"ja_17month.txt",
			null,
			null,
			null,
			null,
			"81.2cm",
			"10.7Kg",
			"79.7cm",
			"10.0Kg",
			"親の役目",
			"ja_1age_parent.txt"
		},
		{
			"18ヶ月",
			"ja_18month.txt",
			null,
			null,
			null,
			null,
			"82.3cm",
			"10.9Kg",
			"80.7cm",
			"10.2Kg",
			"親の役目",
			"ja_1age_parent.txt"
		},
		{
			"19ヶ月",
			"ja_19month.txt",
			null,
			null,
			null,
			null,
			"83.2cm",
			"11.1Kg",
			"81.7cm",
			"10.4Kg",
			"親の役目",
			"ja_1age_parent.txt"
		},
		{
			"20ヶ月",
			"ja_20month.txt",
			null,
			null,
			null,
			null,
			"84.2cm",
			"11.3Kg",
			"82.7cm",
			"10.6Kg",
			"親の役目",
			"ja_1age_parent.txt"
		},
		{
			"21ヶ月",
			"ja_20month.txt",
			null,
			null,
			null,
			null,
			"85.1cm",
			"11.5Kg",
			"83.7cm",
			"10.9Kg",
			"親の役目",
			"ja_1age_parent.txt"
		},
		{
			"22ヶ月",
			"ja_20month.txt",
			null,
			null,
			null,
			null,
			"86.0cm",
			"11.8Kg",
			"84.6cm",
			"11.1Kg",
			"親の役目",
			"ja_1age_parent.txt"
		},
		{
			"23ヶ月",
			"ja_20month.txt",
			null,
			null,
			null,
			null,
			"86.9cm",
			"12.0Kg",
			"85.5cm",
			"11.3Kg",
			"親の役目",
			"ja_1age_parent.txt"
		},
		{
			"2歳",
			"ja_2age.txt",
			null,
			null,
			null,
			null,
			"87~95cm",
			"12~14Kg",
			"85~94cm",
			"11~14Kg",
			"親の役目",
			"ja_2age_parent.txt"
		},
		{
			"3歳",
			"ja_3age.txt",
			null,
			null,
			null,
			null,
			"96~102cm",
			"14~16Kg",
			"95~101cm",
			"14~16Kg",
			"親の役目",
			"ja_3age_parent.txt"
		},
		{
			"4歳",
			"ja_4age.txt",
			null,
			null,
			null,
			null,
			"103~109cm",
			"16~19Kg",
			"101~107cm",
			"16~18Kg",
			"親の役目",
			"ja_4age_parent.txt"
		},
		{
			"5歳",
			"ja_5age.txt",
			null,
			null,
			null,
			null,
			"109~115cm",
			"19~21Kg",
			"108~114cm",
			"18~20Kg",
			"親の役目",
			"ja_4age_parent.txt"
		},
		{
			"6歳",
			"ja_6age.txt",
			null,
			null,
			null,
			null,
			"115~121cm",
			"21~24Kg",
			"114~120cm",
			"20~23Kg",
			"親の役目",
			"ja_4age_parent.txt"
		}
	};

	/**
	 * Chinese table with file names prefixed tw_. Only columns 0, 1 and 6 to 9 are filled, so the
	 * heading and extra-file fields are null in this language. Its measurements match the Korean
	 * table, and rows 21 to 23 reuse tw_20month.txt.
	 */
	public static final String data_tw[][] = 
	{
		{
			"新生兒",
			"tw_0month.txt",
			null,
			null,
			null,
			null,
			"49.9cm",
			"3.35Kg",
			"49.1cm",
			"3.25Kg",
			null,
			null
		},
		{
			"1個月",
			"tw_1month.txt",
			null,
			null,
			null,
			null,
			"54.7cm",
			"4.5Kg",
			"53.7cm",
			"4.2Kg",
			null,
			null
		},
		{
			"2個月",
			"tw_2month.txt",
			null,
			null,
			null,
			null,
			"58.4cm",
			"5.6Kg",
			"57.1cm",
			"5.1Kg",
			null,
			null
		},
		{
			"3個月",
			"tw_3month.txt",
			null,
			null,
			null,
			null,
			"61.4cm",
			"6.4Kg",
			"59.8cm",
			"5.8Kg",
			null,
			null
		},
		{
			"4個月",
			"tw_4month.txt",
			null,
			null,
			null,
			null,
			"63.9cm",
			"7.0Kg",
			"62.1cm",
			"6.4Kg",
			null,
			null
		},
		{
			"5個月",
			"tw_5month.txt",
			null,
			null,
			null,
			null,
			"65.9cm",
			"7.5Kg",
			"64.0cm",
			"6.9Kg",
			null,
			null
		},
		{
			"6個月",
			"tw_6month.txt",
			null,
			null,
			null,
			null,
			"67.6cm",
			"7.9Kg",
			"65.7cm",
			"7.3Kg",
			null,
			null
		},
		{
			"7個月",
			"tw_7month.txt",
			null,
			null,
			null,
			null,
			"69.2cm",
			"8.3Kg",
			"67.3cm",
			"7.6Kg",
			null,
			null
		},
		{
			"8個月",
			"tw_8month.txt",
			null,
			null,
			null,
			null,
			"70.6cm",
			"8.6Kg",
			"68.7cm",
			"7.9Kg",
			null,
			null
		},
		{
			"9個月",
			"tw_9month.txt",
			null,
			null,
			null,
			null,
			"72.0cm",
			"8.9Kg",
			"70.1cm",
			"8.2Kg",
			null,
			null
		},
		{
			"10個月",
			"tw_10month.txt",
			null,
			null,
			null,
			null,
			"73.3cm",
			"9.2Kg",
			"71.5cm",
			"8.5Kg",
			null,
			null
		},
		{
			"11個月",
			"tw_11month.txt",
			null,
			null,
			null,
			null,
			"74.5cm",
			"9.4Kg",
			"72.8cm",
			"8.7Kg",
			null,
			null
		},
		{
			"12個月",
			"tw_12month.txt",
			null,
			null,
			null,
			null,
			"75.7cm",
			"9.6Kg",
			"74.0cm",
			"8.9Kg",
			null,
			null
		},
		{
			"13個月",
			"tw_13month.txt",
			null,
			null,
			null,
			null,
			"76.9cm",
			"9.9Kg",
			"75.2cm",
			"9.2Kg",
			null,
			null
		},
		{
			"14個月",
			"tw_14month.txt",
			null,
			null,
			null,
			null,
			"78.0cm",
			"10.1Kg",
			"76.4cm",
			"9.4Kg",
			null,
			null
		},
		{
			"15個月",
			"tw_15month.txt",
			null,
			null,
			null,
			null,
			"79.1cm",
			"10.3Kg",
			"77.5cm",
			"9.6Kg",
			null,
			null
		},
		{
			"16個月",
			"tw_16month.txt",
			null,
			null,
			null,
			null,
			"80.2cm",
			"10.5Kg",
			"78.6cm",
			"9.8Kg",
			null,
			null
		},
		{
			"17個月",
			"tw_17month.txt",
			null,
			null,
			null,
			null,
			"81.2cm",
			"10.7Kg",
			"79.7cm",
			"10.0Kg",
			null,
			null
		},
		{
			"18個月",
			"tw_18month.txt",
			null,
			null,
			null,
			null,
			"82.3cm",
			"10.9Kg",
			"80.7cm",
			"10.2Kg",
			null,
			null
		},
		{
			"19個月",
			"tw_19month.txt",
			null,
			null,
			null,
			null,
			"83.2cm",
			"11.1Kg",
			"81.7cm",
			"10.4Kg",
			null,
			null
		},
		{
			"20個月",
			"tw_20month.txt",
			null,
			null,
			null,
			null,
			"84.2cm",
			"11.3Kg",
			"82.7cm",
			"10.6Kg",
			null,
			null
		},
		{
			"21個月",
			"tw_20month.txt",
			null,
			null,
			null,
			null,
			"85.1cm",
			"11.5Kg",
			"83.7cm",
			"10.9Kg",
			null,
			null
		},
		{
			"22個月",
			"tw_20month.txt",
			null,
			null,
			null,
			null,
			"86.0cm",
			"11.8Kg",
			"84.6cm",
			"11.1Kg",
			null,
			null
		},
		{
			"23個月",
			"tw_20month.txt",
			null,
			null,
			null,
			null,
			"86.9cm",
			"12.0Kg",
			"85.5cm",
			"11.3Kg",
			null,
			null
		},
		{
			"2歲",
			"tw_2age.txt",
			null,
			null,
			null,
			null,
			"87~95cm",
			"12~14Kg",
			"85~94cm",
			"11~14Kg",
			null,
			null
		},
		{
			"3歲",
			"tw_3age.txt",
			null,
			null,
			null,
			null,
			"96~102cm",
			"14~16Kg",
			"95~101cm",
			"14~16Kg",
			null,
			null
		},
		{
			"4歲",
			"tw_4age.txt",
			null,
			null,
			null,
			null,
			"103~109cm",
			"16~19Kg",
			"101~107cm",
			"16~18Kg",
			null,
			null
		},
		{
			"5歲",
			"tw_5age.txt",
			null,
			null,
			null,
			null,
			"109~115cm",
			"19~21Kg",
			"108~114cm",
			"18~20Kg",
			null,
			null
		},
		{
			"6歲",
			"tw_6age.txt",
			null,
			null,
			null,
			null,
			"115~121cm",
			"21~24Kg",
			"114~120cm",
			"20~23Kg",
			null,
			null
		}
	};

	/**
	 * English fallback table with the same column layout as the Chinese one but its own
	 * measurement values. For example, row 0 gives "48.7cm" and "3Kg", where the other tables give
	 * "49.9cm" and "3.35Kg". Some weights have no decimal, such as "9Kg", and later rows use
	 * ranges such as "13.5~15Kg", so the string formats differ from row to row. Rows 21 to 23
	 * reuse en_20month.txt.
	 */
	public static final String data_en[][] = 
	{
		{
			"newborn",
			"en_0month.txt",
			null,
			null,
			null,
			null,
			"48.7cm",
			"3Kg",
			"48.3cm",
			"2.9Kg",
			null,
			null
		},
		{
			"1month",
			"en_1month.txt",
			null,
			null,
			null,
			null,
			"55.5cm",
			"4.7Kg",
			"54.5cm",
			"4.4Kg",
			null,
			null
		},
		{
			"2months",
			"en_2month.txt",
			null,
			null,
			null,
			null,
			"59.0cm",
			"5.7Kg",
			"57.8cm",
			"5.4Kg",
			null,
			null
		},
		{
			"3months",
			"en_3month.txt",
			null,
			null,
			null,
			null,
			"61.9cm",
			"6.6Kg",
			"60.6cm",
			"6.1Kg",
			null,
			null
		},
		{
			"4months",
			"en_4month.txt",
			null,
			null,
			null,
			null,
			"64.3cm",
			"7.2Kg",
			"62.9cm",
			"6.7Kg",
			null,
			null
		},
		{
			"5months",
			"en_5month.txt",
			null,
			null,
			null,
			null,
			"66.2cm",
			"7.6Kg",
			"64.8cm",
			"7.1Kg",
			null,
			null
		},
		{
			"6months",
			"en_6month.txt",
			null,
			null,
			null,
			null,
			"67.9cm",
			"7.9Kg",
			"66.4cm",
			"7.5Kg",
			null,
			null
		},
		{
			"7months",
			"en_7month.txt",
			null,
			null,
			null,
			null,
			"69.3cm",
			"8.3Kg",
			"67.9cm",
			"7.7Kg",
			null,
			null
		},
		{
			"8months",
			"en_8month.txt",
			null,
			null,
			null,
			null,
			"70.6cm",
			"8.5Kg",
			"69.1cm",
			"8.0Kg",
			null,
			null
		},
		{
			"9months",
			"en_9month.txt",
			null,
			null,
			null,
			null,
			"71.8cm",
			"8.7Kg",
			"70.3cm",
			"8.2Kg",
			null,
			null
		},
		{
			"10months",
			"en_10month.txt",
			null,
			null,
			null,
			null,
			"72.9cm",
			"8.9Kg",
			"71.3cm",
			"8.4Kg",
			null,
			null
		},
		{
			"11months",
			"en_11month.txt",
			null,
			null,
			null,
			null,
			"73.9cm",
			"9Kg",
			"72.3cm",
			"8.5Kg",
			null,
			null
		},
		{
			"12months",
			"en_12month.txt",
			null,
			null,
			null,
			null,
			"74.9cm",
			"9.2Kg",
			"73.3cm",
			"8.7Kg",
			null,
			null
		},
		{
			"13months",
			"en_13month.txt",
			null,
			null,
			null,
			null,
			"75.8cm",
			"9.4Kg",
			"74.3cm",
			"8.9Kg",
			null,
			null
		},
		{
			"14months",
			"en_14month.txt",
			null,
			null,
			null,
			null,
			"76.8cm",
			"9.6Kg",
			"75.3cm",
			"9.0Kg",
			null,
			null
		},
		{
			"15months",
			"en_15month.txt",
			null,
			null,
			null,
			null,
			"77.8cm",
			"9.8Kg",
			"76.3cm",
			"9.2Kg",
			null,
			null
		},
		{
			"16months",
			"en_16month.txt",
			null,
			null,
			null,
			null,
			"78.8cm",
			"10Kg",
			"77.2cm",
			"9.4Kg",
			null,
			null
		},
		{
			"17months",
			"en_17month.txt",
			null,
			null,
			null,
			null,
			"79.7cm",
			"10.2Kg",
			"78.2cm",
			"9.6Kg",
			null,
			null
		},
		{
			"18months",
			"en_18month.txt",
			null,
			null,
			null,
			null,
			"80.6cm",
			"10.4Kg",
			"79.2cm",
			"9.8Kg",
			null,
			null
		},
		{
			"19months",
			"en_19month.txt",
			null,
			null,
			null,
			null,
			"81.6cm",
			"10.6Kg",
			"80.1cm",
			"10Kg",
			null,
			null
		},
		{
			"20months",
			"en_20month.txt",
			null,
			null,
			null,
			null,
			"82.5cm",
			"10.8Kg",
			"81.1cm",
			"10.2Kg",
			null,
			null
		},
		{
			"21months",
			"en_20month.txt",
			null,
			null,
			null,
			null,
			"83.4cm",
			"11Kg",
			"82.0cm",
			"10.4Kg",
			null,
			null
		},
		{
			"22months",
			"en_20month.txt",
			null,
			null,
			null,
			null,
			"84.3cm",
			"11.2Kg",
			"82.9cm",
			"10.6Kg",
			null,
			null
		},
		{
			"23months",
			"en_20month.txt",
			null,
			null,
			null,
			null,
			"85.1cm",
			"11.4Kg",
			"83.8cm",
			"10.7Kg",
			null,
			null
		},
		{
			"2years old",
			"en_2age.txt",
			null,
			null,
			null,
			null,
			"86~94cm",
			"12~14Kg",
			"85~94cm",
			"11~13Kg",
			null,
			null
		},
		{
			"3years old",
			"en_3age.txt",
			null,
			null,
			null,
			null,
			"95~101cm",
			"14~16Kg",
			"94~101cm",
			"13.5~15Kg",
			null,
			null
		},
		{
			"4years old",
			"en_4age.txt",
			null,
			null,
			null,
			null,
			"102~108cm",
			"16~19Kg",
			"101~107cm",
			"15.5~17Kg",
			null,
			null
		},
		{
			"5years old",
			"en_5age.txt",
			null,
			null,
			null,
			null,
			"109~115cm",
			"19~21Kg",
			"107~114cm",
			"17.5~19.5Kg",
			null,
			null
		},
		{
			"6years old",
			"en_6age.txt",
			null,
			null,
			null,
			null,
			"115~121cm",
			"21~24Kg",
			"114~120cm",
			"19.6~22.5Kg",
			null,
			null
		}
	};
}
