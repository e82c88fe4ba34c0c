package princ.care.bwidget;

/**
 * Feeding guide for one age group: up to three sections, each a title and the name of the asset
 * text file shown under it. Group 0 is under 4 months, 1 to 4 are the three-month steps from 4 to
 * 15 months, 5 is everything after. Group 0 has one section only (sDesTitle2 and 3 stay null).
 */
class FoodData {
	String sDesTitle1;
	String sDes1;
	String sDesTitle2;
	String sDes2;
	String sDesTitle3;
	String sDes3;

	FoodData(int nGroup) {
		String[] row = data[nGroup];
		sDesTitle1 = row[0];
		sDes1 = row[1];
		sDesTitle2 = row[2];
		sDes2 = row[3];
		sDesTitle3 = row[4];
		sDes3 = row[5];
	}

	/** Per group: title 1, file 1, title 2, file 2, title 3, file 3. */
	static final String[][] data = {
		{ "Milk feeding", "food0_1.txt", null, null, null, null },
		{ "Starting solids", "food1_1.txt", "Foods to try", "food1_2.txt", "Feeding tips", "food1_3.txt" },
		{ "Mashed foods", "food2_1.txt", "Foods to try", "food2_2.txt", "Feeding tips", "food2_3.txt" },
		{ "Soft finger foods", "food3_1.txt", "Foods to try", "food3_2.txt", "Feeding tips", "food3_3.txt" },
		{ "Family meals", "food4_1.txt", "Foods to try", "food4_2.txt", "Feeding tips", "food4_3.txt" },
		{ "Toddler meals", "food5_1.txt", "Foods to try", "food5_2.txt", "Feeding tips", "food5_3.txt" },
	};
}
